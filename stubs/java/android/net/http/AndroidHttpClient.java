/*
 * Replacement for android.net.http.AndroidHttpClient, which SDK 23 removed: an HttpClient that
 * hands every call on to httpclient 4.5's DefaultHttpClient.
 */
package android.net.http;

import java.io.IOException;

import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HttpContext;

@SuppressWarnings("deprecation")
public final class AndroidHttpClient implements HttpClient {
	private final DefaultHttpClient delegate = new DefaultHttpClient();

	/**
	 * Only the user agent is set. Android's AndroidHttpClient also turned redirects off and used a
	 * thread-safe connection manager, which DefaultHttpClient's defaults don't.
	 */
	private AndroidHttpClient(String userAgent) {
		HttpProtocolParams.setUserAgent(delegate.getParams(), userAgent);
	}

	public static AndroidHttpClient newInstance(String userAgent) {
		return new AndroidHttpClient(userAgent);
	}

	public void close() {
		delegate.getConnectionManager().shutdown();
	}

	public HttpParams getParams() {
		return delegate.getParams();
	}

	public ClientConnectionManager getConnectionManager() {
		return delegate.getConnectionManager();
	}

	public HttpResponse execute(HttpUriRequest request) throws IOException, ClientProtocolException {
		return delegate.execute(request);
	}

	public HttpResponse execute(HttpUriRequest request, HttpContext context) throws IOException, ClientProtocolException {
		return delegate.execute(request, context);
	}

	public HttpResponse execute(HttpHost target, HttpRequest request) throws IOException, ClientProtocolException {
		return delegate.execute(target, request);
	}

	public HttpResponse execute(HttpHost target, HttpRequest request, HttpContext context)
			throws IOException, ClientProtocolException {
		return delegate.execute(target, request, context);
	}

	public <T> T execute(HttpUriRequest request, ResponseHandler<? extends T> handler)
			throws IOException, ClientProtocolException {
		return delegate.execute(request, handler);
	}

	public <T> T execute(HttpUriRequest request, ResponseHandler<? extends T> handler, HttpContext context)
			throws IOException, ClientProtocolException {
		return delegate.execute(request, handler, context);
	}

	public <T> T execute(HttpHost target, HttpRequest request, ResponseHandler<? extends T> handler)
			throws IOException, ClientProtocolException {
		return delegate.execute(target, request, handler);
	}

	public <T> T execute(HttpHost target, HttpRequest request, ResponseHandler<? extends T> handler,
			HttpContext context) throws IOException, ClientProtocolException {
		return delegate.execute(target, request, handler, context);
	}
}
