/*
 * Stand-in for ksoap2's SoapSerializationEnvelope (an outside library no registry serves): an
 * envelope whose bodies are SoapObjects. Its caller sets dotNet false; the property elements are
 * written unqualified.
 */
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;

public class SoapSerializationEnvelope extends SoapEnvelope {
    /**
     * Never read in this stub, whereas ksoap2 reads dotNet when writing property elements.
     */
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }
}
