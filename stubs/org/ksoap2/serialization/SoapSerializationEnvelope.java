/*
 * Stand-in for ksoap2's SoapSerializationEnvelope (an outside library no registry serves): an
 * envelope whose bodies are SoapObjects. With dotNet set, the property elements are written in
 * the body element's namespace; otherwise they are unqualified.
 */
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;

public class SoapSerializationEnvelope extends SoapEnvelope {
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }
}
