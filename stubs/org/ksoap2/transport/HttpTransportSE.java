/*
 * Stand-in for ksoap2's HttpTransportSE (an outside library no registry serves): one SOAP 1.1
 * call over HTTP. It writes the envelope's bodyOut SoapObject as the Body element in its
 * namespace (one child element per property, text content), POSTs it with HttpURLConnection and
 * reads the reply with XmlPullParser: the first element in the reply's Body becomes a SoapObject
 * in bodyIn, its child elements' texts its properties. A non-2xx status throws an IOException
 * with the status.
 */
package org.ksoap2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class HttpTransportSE {
    private static final int DEFAULT_TIMEOUT = 20000;

    private final String url;
    private final int timeout;

    public HttpTransportSE(String url) {
        this(url, DEFAULT_TIMEOUT);
    }

    /** The timeout in milliseconds is used both to connect and to wait for the reply. */
    public HttpTransportSE(String url, int timeout) {
        this.url = url;
        this.timeout = timeout;
    }

    /** A null soapAction sends the empty SOAPAction "". */
    public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
        envelope.bodyIn = null;
        byte[] request = request((SoapObject) envelope.bodyOut).getBytes(StandardCharsets.UTF_8);

        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            connection.setRequestProperty("SOAPAction", quoted(soapAction));
            connection.setFixedLengthStreamingMode(request.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(request);
            }

            int status = connection.getResponseCode();
            if (status < 200 || status >= 300) {
                throw new IOException("HTTP request failed, HTTP status: " + status + " " + connection.getResponseMessage());
            }
            try (InputStream in = connection.getInputStream()) {
                envelope.bodyIn = parse(in);
            }
        } finally {
            connection.disconnect();
        }
    }

    private static String quoted(String soapAction) {
        if (soapAction == null) {
            return "\"\"";
        }
        return soapAction.startsWith("\"") ? soapAction : "\"" + soapAction + "\"";
    }

    // --- writing the request ---

    private static String request(SoapObject object) {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        xml.append("<soapenv:Envelope xmlns:soapenv=\"").append(SoapEnvelope.ENV).append("\"><soapenv:Body>");
        xml.append("<n0:").append(object.getName()).append(" xmlns:n0=\"").append(escape(object.getNamespace())).append("\">");
        for (int i = 0; i < object.getPropertyCount(); i++) {
            String name = object.getPropertyName(i);
            xml.append("<").append(name).append(">").append(escape(object.getProperty(i).toString()))
                    .append("</").append(name).append(">");
        }
        xml.append("</n0:").append(object.getName()).append(">");
        return xml.append("</soapenv:Body></soapenv:Envelope>").toString();
    }

    private static String escape(String text) {
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&': out.append("&amp;"); break;
                case '<': out.append("&lt;"); break;
                case '>': out.append("&gt;"); break;
                case '"': out.append("&quot;"); break;
                case '\r': out.append("&#13;"); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }

    // --- reading the reply ---

    /** The first element in Body as a SoapObject, its child elements' texts its properties. */
    private static SoapObject parse(InputStream reply) throws IOException, XmlPullParserException {
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setNamespaceAware(true);
        XmlPullParser parser = factory.newPullParser();
        parser.setInput(reply, null);

        parser.nextTag();
        parser.require(XmlPullParser.START_TAG, SoapEnvelope.ENV, "Envelope");
        parser.nextTag();
        parser.require(XmlPullParser.START_TAG, SoapEnvelope.ENV, "Body");
        parser.nextTag();
        // A SOAP Fault in Body becomes a SoapObject named Fault here, while ksoap2 throws it as a
        // SoapFault.
        SoapObject result = new SoapObject(parser.getNamespace(), parser.getName());
        while (parser.nextTag() == XmlPullParser.START_TAG) {
            String name = parser.getName();
            // nextText throws XmlPullParserException for a child that has elements of its own,
            // where ksoap2 would build a nested SoapObject.
            result.addProperty(name, parser.nextText());
        }
        return result;
    }
}
