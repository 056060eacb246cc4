/*
 * Replacement for xUtils 2's HttpHandler (not served by any registry): the running request.
 */
package com.lidroid.xutils.http;

public class HttpHandler<T> {
}
