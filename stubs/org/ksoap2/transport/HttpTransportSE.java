/*
 * Stand-in for ksoap2's HttpTransportSE (an outside library no registry serves): one SOAP 1.1
 * call over HTTP. It writes the envelope's bodyOut SoapObject as the Body element (one child
 * element per property, text content), POSTs it with HttpURLConnection and reads the reply with
 * XmlPullParser: the first element in the reply's Body becomes a SoapObject in bodyIn. A SOAP
 * Fault, or a non-2xx status, throws an IOException with the fault string or the status.
 */
package org.ksoap2.transport;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class HttpTransportSE {
    private static final int DEFAULT_TIMEOUT = 20000;
    private static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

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
        byte[] request = request(envelope).getBytes(StandardCharsets.UTF_8);

        URLConnection opened = new URL(url).openConnection();
        if (!(opened instanceof HttpURLConnection)) {
            throw new IOException("Not an HTTP URL: " + url);
        }
        HttpURLConnection connection = (HttpURLConnection) opened;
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
            boolean ok = status >= 200 && status < 300;
            byte[] reply;
            try (InputStream in = ok ? connection.getInputStream() : connection.getErrorStream()) {
                reply = in == null ? new byte[0] : readAll(in);
            }
            if (ok) {
                envelope.bodyIn = parse(reply);
                return;
            }
            // a server fault usually comes with status 500; parse() throws it with its fault string
            try {
                parse(reply);
            } catch (SoapFault fault) {
                throw fault;
            } catch (XmlPullParserException | IOException | RuntimeException notSoap) {
                // not a SOAP reply: the status is reported below
            }
            throw new IOException("HTTP request failed, HTTP status: " + status + " " + connection.getResponseMessage());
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

    private static String request(SoapEnvelope envelope) {
        boolean dotNet = envelope instanceof SoapSerializationEnvelope && ((SoapSerializationEnvelope) envelope).dotNet;
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        xml.append("<soapenv:Envelope xmlns:soapenv=\"").append(SoapEnvelope.ENV)
                .append("\" xmlns:xsi=\"").append(XSI).append("\"><soapenv:Body>");
        Object body = envelope.bodyOut;
        if (body instanceof SoapObject) {
            SoapObject object = (SoapObject) body;
            String namespace = object.getNamespace();
            if (namespace == null || namespace.isEmpty()) {
                xml.append("<").append(object.getName()).append(">");
                properties(xml, object);
                xml.append("</").append(object.getName()).append(">");
            } else if (dotNet) {
                // the default namespace puts the property elements in it too
                xml.append("<").append(object.getName()).append(" xmlns=\"").append(escape(namespace)).append("\">");
                properties(xml, object);
                xml.append("</").append(object.getName()).append(">");
            } else {
                xml.append("<n0:").append(object.getName()).append(" xmlns:n0=\"").append(escape(namespace)).append("\">");
                properties(xml, object);
                xml.append("</n0:").append(object.getName()).append(">");
            }
        } else if (body != null) {
            throw new IllegalArgumentException("bodyOut must be a SoapObject");
        }
        return xml.append("</soapenv:Body></soapenv:Envelope>").toString();
    }

    private static void properties(StringBuilder xml, SoapObject object) {
        for (int i = 0; i < object.getPropertyCount(); i++) {
            String name = object.getPropertyName(i);
            Object value = object.getProperty(i);
            if (value == null) {
                xml.append("<").append(name).append(" xsi:nil=\"true\"/>");
                continue;
            }
            xml.append("<").append(name).append(">");
            if (value instanceof SoapObject) {
                properties(xml, (SoapObject) value);
            } else {
                xml.append(escape(value.toString()));
            }
            xml.append("</").append(name).append(">");
        }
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

    /** A fault the server answered, thrown with its fault string. */
    private static class SoapFault extends IOException {
        SoapFault(String message) {
            super(message);
        }
    }

    /** The first element in Body as a SoapObject, or null for an empty Body. */
    private static SoapObject parse(byte[] reply) throws IOException, XmlPullParserException {
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setNamespaceAware(true);
        XmlPullParser parser = factory.newPullParser();
        parser.setInput(new ByteArrayInputStream(reply), null);

        parser.nextTag();
        parser.require(XmlPullParser.START_TAG, SoapEnvelope.ENV, "Envelope");
        while (parser.nextTag() == XmlPullParser.START_TAG && !isEnv(parser, "Body")) {
            skip(parser); // Header
        }
        parser.require(XmlPullParser.START_TAG, SoapEnvelope.ENV, "Body");
        if (parser.nextTag() == XmlPullParser.END_TAG) {
            return null;
        }
        boolean fault = isEnv(parser, "Fault");
        SoapObject result = (SoapObject) read(parser, true);
        if (fault) {
            String message = text(result, "faultstring");
            throw new SoapFault(message != null ? message : "SOAP Fault " + text(result, "faultcode"));
        }
        return result;
    }

    private static boolean isEnv(XmlPullParser parser, String name) {
        return SoapEnvelope.ENV.equals(parser.getNamespace()) && name.equals(parser.getName());
    }

    /** The element at the parser: a SoapObject if asked or if it has child elements, else its text (null if nil). */
    private static Object read(XmlPullParser parser, boolean object) throws IOException, XmlPullParserException {
        SoapObject result = new SoapObject(parser.getNamespace(), parser.getName());
        boolean nil = "true".equals(parser.getAttributeValue(XSI, "nil"));
        StringBuilder text = new StringBuilder();
        int event;
        while ((event = parser.next()) != XmlPullParser.END_TAG) {
            if (event == XmlPullParser.START_TAG) {
                String name = parser.getName();
                result.addProperty(name, read(parser, false));
            } else if (event == XmlPullParser.TEXT) {
                text.append(parser.getText());
            }
        }
        if (object || result.getPropertyCount() > 0) {
            return result;
        }
        return nil ? null : text.toString();
    }

    private static void skip(XmlPullParser parser) throws IOException, XmlPullParserException {
        int depth = 1;
        while (depth > 0) {
            int event = parser.next();
            if (event == XmlPullParser.START_TAG) {
                depth++;
            } else if (event == XmlPullParser.END_TAG) {
                depth--;
            }
        }
    }

    private static String text(SoapObject object, String name) {
        for (int i = 0; i < object.getPropertyCount(); i++) {
            if (name.equals(object.getPropertyName(i)) && object.getProperty(i) != null) {
                return object.getProperty(i).toString();
            }
        }
        return null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
