// Stand-in for ksoap2-android's SoapSerializationEnvelope: writes a SoapObject request as SOAP 1.1 XML and reads the reply.
package org.ksoap2.serialization;

import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class SoapSerializationEnvelope extends SoapEnvelope {

    /** .NET style: the request element carries its namespace as the default xmlns. */
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    @Override
    public void write(Writer w) throws IOException {
        w.write("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        w.write("<v:Envelope xmlns:i=\"" + XSI + "\" xmlns:d=\"" + XSD + "\" xmlns:c=\"" + ENC
                + "\" xmlns:v=\"" + ENV + "\"><v:Header />");
        w.write(encodingStyle != null ? "<v:Body v:encodingStyle=\"" + escape(encodingStyle) + "\">" : "<v:Body>");
        if (bodyOut instanceof SoapObject) {
            SoapObject request = (SoapObject) bodyOut;
            if (dotNet) {
                w.write("<" + request.name + " xmlns=\"" + escape(request.namespace) + "\">");
                writeProperties(w, request, request.namespace);
                w.write("</" + request.name + ">");
            } else {
                w.write("<n0:" + request.name + " xmlns:n0=\"" + escape(request.namespace) + "\">");
                writeProperties(w, request, null);
                w.write("</n0:" + request.name + ">");
            }
        }
        w.write("</v:Body></v:Envelope>");
    }

    private void writeProperties(Writer w, SoapObject object, String defaultNamespace) throws IOException {
        for (PropertyInfo p : object.properties) {
            w.write("<" + p.name);
            if (p.namespace != null && !p.namespace.equals(defaultNamespace)) {
                w.write(" xmlns=\"" + escape(p.namespace) + "\"");
            }
            if (p.value == null) {
                w.write(" i:nil=\"true\" />");
            } else if (p.value instanceof SoapObject) {
                SoapObject child = (SoapObject) p.value;
                w.write(">");
                writeProperties(w, child, p.namespace != null ? p.namespace : defaultNamespace);
                w.write("</" + p.name + ">");
            } else {
                w.write(" i:type=\"d:" + xsdType(p.type != null ? p.type : p.value.getClass()) + "\">");
                w.write(escape(p.value.toString()));
                w.write("</" + p.name + ">");
            }
        }
    }

    /**
     * Any type other than these number and boolean classes is written as string, as is a value
     * with no type set; ksoap2 also checks registered class mappings and marshals.
     */
    private static String xsdType(Object type) {
        if (type == Integer.class || type == int.class) return "int";
        if (type == Long.class || type == long.class) return "long";
        if (type == Double.class || type == double.class) return "double";
        if (type == Float.class || type == float.class) return "float";
        if (type == Boolean.class || type == boolean.class) return "boolean";
        return "string";
    }

    private static String escape(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '&': sb.append("&amp;"); break;
                case '"': sb.append("&quot;"); break;
                case '\r': sb.append("&#13;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    @Override
    public void parse(InputStream in) throws IOException, XmlPullParserException {
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setNamespaceAware(true);
        XmlPullParser parser = factory.newPullParser();
        parser.setInput(in, null);
        parser.nextTag();
        parser.require(XmlPullParser.START_TAG, ENV, "Envelope");
        bodyIn = null;
        while (parser.nextTag() == XmlPullParser.START_TAG) {
            if (ENV.equals(parser.getNamespace()) && "Body".equals(parser.getName())) {
                if (parser.nextTag() == XmlPullParser.START_TAG) {
                    if (ENV.equals(parser.getNamespace()) && "Fault".equals(parser.getName())) {
                        bodyIn = readFault(parser);
                    } else {
                        bodyIn = readObject(parser);
                    }
                    skipToEnd(parser); // the rest of Body
                }
            } else {
                // Header content is skipped, not kept in headerIn as ksoap2 does.
                skipElement(parser); // Header
            }
        }
    }

    /** At a START_TAG; reads the element and its children, and ends on its END_TAG. */
    private static SoapObject readObject(XmlPullParser parser) throws IOException, XmlPullParserException {
        // Attributes of reply elements are not read, so id and href references are not resolved,
        // unlike ksoap2, which joins multiRef parts.
        SoapObject object = new SoapObject(parser.getNamespace(), parser.getName());
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                PropertyInfo p = new PropertyInfo();
                p.namespace = parser.getNamespace();
                p.name = parser.getName();
                p.value = readValue(parser);
                object.addProperty(p);
            }
        }
        return object;
    }

    /** A text element gives a SoapPrimitive, one with child elements a SoapObject, a nil one null. */
    private static Object readValue(XmlPullParser parser) throws IOException, XmlPullParserException {
        String namespace = parser.getNamespace();
        String name = parser.getName();
        boolean nil = "true".equals(parser.getAttributeValue(XSI, "nil"));
        StringBuilder text = new StringBuilder();
        SoapObject object = null;
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() == XmlPullParser.TEXT) {
                text.append(parser.getText());
            } else if (parser.getEventType() == XmlPullParser.START_TAG) {
                if (object == null) {
                    object = new SoapObject(namespace, name);
                }
                PropertyInfo p = new PropertyInfo();
                p.namespace = parser.getNamespace();
                p.name = parser.getName();
                p.value = readValue(parser);
                object.addProperty(p);
            }
        }
        if (object != null) return object;
        return nil ? null : new SoapPrimitive(namespace, name, text.toString());
    }

    /**
     * The detail element is kept only as its text (or the child object's toString); in ksoap2 a
     * fault's detail is an XML node.
     */
    private static SoapFault readFault(XmlPullParser parser) throws IOException, XmlPullParserException {
        SoapFault fault = new SoapFault();
        while (parser.nextTag() == XmlPullParser.START_TAG) {
            String name = parser.getName();
            Object value = readValue(parser);
            String text = value == null ? null : value.toString();
            if ("faultcode".equals(name)) fault.faultcode = text;
            else if ("faultstring".equals(name)) fault.faultstring = text;
            else if ("faultactor".equals(name)) fault.faultactor = text;
            else if ("detail".equals(name)) fault.detail = text;
        }
        return fault;
    }

    private static void skipElement(XmlPullParser parser) throws IOException, XmlPullParserException {
        int depth = 1;
        while (depth > 0) {
            int event = parser.next();
            if (event == XmlPullParser.START_TAG) depth++;
            else if (event == XmlPullParser.END_TAG) depth--;
        }
    }

    /** Skips the remaining content of the current element, ending on its END_TAG. */
    private static void skipToEnd(XmlPullParser parser) throws IOException, XmlPullParserException {
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() == XmlPullParser.START_TAG) skipElement(parser);
        }
    }
}
