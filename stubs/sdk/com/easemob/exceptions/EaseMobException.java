/*
 * Stand-in for the Easemob chat SDK's exception: a chat operation failed (e.g. nobody logged in).
 */
package com.easemob.exceptions;

public class EaseMobException extends Exception {

	private static final long serialVersionUID = 1L;

	public EaseMobException(String message) {
		super(message);
	}
}
