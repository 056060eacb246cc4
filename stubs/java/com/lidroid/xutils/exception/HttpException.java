/*
 * Replacement for xUtils 2's HttpException (not served by any registry).
 */
package com.lidroid.xutils.exception;

public class HttpException extends Exception {
	private static final long serialVersionUID = 1L;

	public HttpException(Throwable cause) {
		super(cause);
	}
}
