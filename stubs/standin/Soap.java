// Stand-in of the school's service: SOAP 1.1 envelopes in (operation + parameters by element name) and out.
package standin;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.util.Map;
import java.util.TreeMap;

import javax.xml.parsers.DocumentBuilderFactory;

/** Reads an ASMX-style request and writes the matching response or fault. */
final class Soap {

    static final String NS = "http://tempuri.org/";

    /** One call: the operation and its parameters (names matched ignoring case; xsi:type ignored). */
    static final class Call {
        final String op;
        final Map<String, String> params;

        Call(String op, Map<String, String> params) {
            this.op = op;
            this.params = params;
        }
    }

    /** A SOAP fault to send back (HTTP 500). */
    static final class Fault extends Exception {
        final String code;

        Fault(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /**
     * The operation is the first element in the Body (namespaces read loosely, by local name); the
     * SOAPAction header ("http://tempuri.org/Op") is used when the body names none.
     */
    static Call parse(byte[] body, String soapAction) throws Fault {
        Document doc;
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            f.setExpandEntityReferences(false);
            f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            doc = f.newDocumentBuilder().parse(new ByteArrayInputStream(body));
        } catch (Exception e) {
            throw new Fault("soap:Client", "Malformed SOAP request: " + e.getMessage());
        }
        Element env = doc.getDocumentElement();
        if (!"Envelope".equals(local(env))) throw new Fault("soap:Client", "No SOAP Envelope");
        Element bodyEl = child(env, "Body");
        if (bodyEl == null) throw new Fault("soap:Client", "No SOAP Body");
        Element opEl = firstChild(bodyEl);
        String op = opEl != null ? local(opEl) : actionOp(soapAction);
        if (op == null || op.isEmpty()) throw new Fault("soap:Client", "No operation in the SOAP Body");
        Map<String, String> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        if (opEl != null) {
            for (Node n = opEl.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n.getNodeType() != Node.ELEMENT_NODE) continue;
                Element p = (Element) n;
                boolean nil = "true".equals(p.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "nil"));
                params.put(local(p), nil ? null : p.getTextContent());
            }
        }
        return new Call(op, params);
    }

    static String actionOp(String soapAction) {
        if (soapAction == null) return null;
        String a = soapAction.trim().replace("\"", "");
        int i = a.lastIndexOf('/');
        return i >= 0 ? a.substring(i + 1) : a;
    }

    static String response(String op, String result) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
                + " xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"><soap:Body>"
                + "<" + op + "Response xmlns=\"" + NS + "\">"
                + "<" + op + "Result>" + escape(result) + "</" + op + "Result>"
                + "</" + op + "Response></soap:Body></soap:Envelope>";
    }

    static String fault(Fault f) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                + "<soap:Fault><faultcode>" + f.code + "</faultcode><faultstring>" + escape(f.getMessage())
                + "</faultstring><detail/></soap:Fault></soap:Body></soap:Envelope>";
    }

    static String escape(String s) {
        if (s == null) return "";
        StringBuilder b = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '<': b.append("&lt;"); break;
                case '>': b.append("&gt;"); break;
                case '&': b.append("&amp;"); break;
                default: b.append(c);
            }
        }
        return b.toString();
    }

    private static String local(Node n) {
        String l = n.getLocalName();
        if (l != null) return l;
        String name = n.getNodeName();
        int i = name.indexOf(':');
        return i >= 0 ? name.substring(i + 1) : name;
    }

    private static Element child(Element parent, String localName) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
            if (n.getNodeType() == Node.ELEMENT_NODE && localName.equals(local(n))) return (Element) n;
        return null;
    }

    private static Element firstChild(Element parent) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
            if (n.getNodeType() == Node.ELEMENT_NODE) return (Element) n;
        return null;
    }
}
