package com.peldafen.nsp.dgws.client.exception;

/**
 * Checked exception for a request or a signing that the DGWS client could not carry out.
 */
public class DGWSClientException extends Exception {
    public DGWSClientException(String message) {
        super(message);
    }

    public DGWSClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
