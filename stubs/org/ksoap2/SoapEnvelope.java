// Stand-in for ksoap2-android's SoapEnvelope: the body going out and the body that came back of one SOAP 1.1 exchange.
package org.ksoap2;

import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Abstract here; ksoap2's SoapEnvelope is a concrete class.
 */
public abstract class SoapEnvelope {

    public static final int VER11 = 110;
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    public static final String ENC = "http://schemas.xmlsoap.org/soap/encoding/";
    public static final String XSD = "http://www.w3.org/2001/XMLSchema";
    public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

    /** The parsed reply body: the response object, or a SoapFault. */
    public Object bodyIn;
    /** The request body to send. */
    public Object bodyOut;
    /** Written as the encodingStyle attribute of the Body element when set. */
    public String encodingStyle;

    public final int version;

    public SoapEnvelope(int version) {
        this.version = version;
    }

    /** Writes the whole request envelope. */
    public abstract void write(Writer writer) throws IOException;

    /** Reads a whole reply envelope into bodyIn. */
    public abstract void parse(InputStream in) throws IOException, XmlPullParserException;
}
