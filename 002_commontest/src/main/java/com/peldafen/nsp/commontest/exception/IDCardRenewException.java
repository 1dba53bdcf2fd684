/*
 * Checked exception for a failed ID-card renewal; SecurityHelper wraps a subject setup failure in
 * it.
 */
package com.peldafen.nsp.commontest.exception;

public class IDCardRenewException extends Exception {
	public IDCardRenewException() {
	}

	public IDCardRenewException(String message) {
		super(message);
	}

	public IDCardRenewException(String message, Throwable cause) {
		super(message, cause);
	}

	public IDCardRenewException(Throwable cause) {
		super(cause);
	}
}
