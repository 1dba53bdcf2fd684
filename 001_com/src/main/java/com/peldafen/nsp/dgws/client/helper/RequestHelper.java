package com.peldafen.nsp.dgws.client.helper;

import com.peldafen.nsp.dgws.client.exception.DGWSClientException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Sends a SOAP envelope over HTTP.
 */
public class RequestHelper {
    /**
     * Posts the request as text/xml with the SOAPAction header and returns the answer's body.
     * With failOnError set, an HTTP status other than 200 throws, holding the status and the
     * answer. I/O errors always throw.
     */
    public static String sendRequest(String url, String soapAction, String request, boolean failOnError) throws DGWSClientException {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            connection.setRequestProperty("SOAPAction", soapAction);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(request.getBytes(StandardCharsets.UTF_8));
            }

            int status = connection.getResponseCode();
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            String response = "";
            if (in != null) {
                try (InputStream stream = in) {
                    response = new String(stream.readAllBytes(), StandardCharsets.UTF_8);
                }
            }
            if (failOnError && status != HttpURLConnection.HTTP_OK) {
                throw new DGWSClientException("HTTP status " + status + " from " + url + ": " + response);
            }
            return response;
        } catch (IOException e) {
            throw new DGWSClientException("Request to " + url + " failed: " + e.getMessage(), e);
        }
    }
}
