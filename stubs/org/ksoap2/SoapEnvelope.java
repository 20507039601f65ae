/*
 * Stand-in for ksoap2's SoapEnvelope (an outside library no registry serves): the request body
 * to send (bodyOut) and the reply body read back (bodyIn) of a SOAP call.
 */
package org.ksoap2;

public class SoapEnvelope {
    public static final int VER11 = 110;
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    public Object bodyIn;
    public Object bodyOut;
    public int version;

    public SoapEnvelope(int version) {
        this.version = version;
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }
}
