package com.peldafen.nsp.commontest.exception;

/**
 * Checked exception for a check whose run cannot go on; its results are unknown.
 */
public class FatalException extends Exception {
	public FatalException(String message, Throwable cause) {
		super(message, cause);
	}
}
