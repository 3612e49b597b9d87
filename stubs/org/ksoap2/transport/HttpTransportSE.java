// Stand-in for ksoap2-android's HttpTransportSE: POSTs a SOAP 1.1 envelope over HttpURLConnection and parses the reply.
package org.ksoap2.transport;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParserException;

public class HttpTransportSE {

    private static final int TIMEOUT = 20000;

    private final String url;
    /** Logs each request and reply envelope. */
    public boolean debug;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    /**
     * Sends envelope.bodyOut with the given SOAPAction and leaves the parsed reply in
     * envelope.bodyIn (a SoapObject, or a SoapFault). An HTTP error without a SOAP reply throws
     * IOException.
     */
    public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
        ByteArrayOutputStream request = new ByteArrayOutputStream();
        Writer writer = new OutputStreamWriter(request, StandardCharsets.UTF_8);
        envelope.write(writer);
        writer.flush();
        byte[] requestData = request.toByteArray();
        // With debug set, ksoap2 keeps both envelopes in requestDump and responseDump; this stub
        // only writes them to the log.
        if (debug) {
            Log.d("HttpTransportSE", "request: " + new String(requestData, StandardCharsets.UTF_8));
        }

        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("User-Agent", "ksoap2-android/2.6.0+");
            connection.setRequestProperty("SOAPAction", soapAction == null ? "\"\"" : soapAction);
            // Always SOAP 1.1's text/xml, whatever the envelope's version; ksoap2 sends
            // application/soap+xml for SOAP 1.2 envelopes.
            connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
            connection.setRequestProperty("Connection", "close");
            connection.setFixedLengthStreamingMode(requestData.length);
            OutputStream out = connection.getOutputStream();
            out.write(requestData);
            out.close();

            int status = connection.getResponseCode();
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            byte[] reply = in == null ? new byte[0] : readAll(in);
            if (debug) {
                Log.d("HttpTransportSE", "reply " + status + ": " + new String(reply, StandardCharsets.UTF_8));
            }
            try {
                envelope.parse(new ByteArrayInputStream(reply));
            } catch (XmlPullParserException | IOException e) {
                if (status >= 400) {
                    throw new IOException("HTTP request failed, HTTP status: " + status);
                }
                throw e;
            }
        } finally {
            connection.disconnect();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int n;
            while ((n = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
            return buffer.toByteArray();
        } finally {
            in.close();
        }
    }
}
