package com.peldafen.nsp.commontest.exception;

/**
 * Checked exception for a check that cannot be set up: configuration, database or ID card.
 */
public class CommonTestException extends Exception {
	public CommonTestException(String message) {
		super(message);
	}

	public CommonTestException(String message, Throwable cause) {
		super(message, cause);
	}
}
