package com.peldafen.nsp.commontest.exception;

/**
 * Checked exception for a web service request that failed or was answered with an error.
 */
public class WebServiceException extends Exception {
	public WebServiceException(Throwable cause) {
		super(cause);
	}
}
