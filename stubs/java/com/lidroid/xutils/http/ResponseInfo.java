/*
 * Replacement for xUtils 2's ResponseInfo (not served by any registry): the reply of a request.
 */
package com.lidroid.xutils.http;

public class ResponseInfo<T> {
	public final T result;

	public ResponseInfo(T result) {
		this.result = result;
	}
}
