/*
 * Replacement for xUtils 2's HttpUtils (not served by any registry): posts RequestParams as a
 * multipart body with httpclient 4.5's DefaultHttpClient (as AndroidHttpClient here) on a
 * background thread and reports to the callback on the main thread.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public class HttpUtils {
	private final int timeout;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public HttpUtils(int connTimeout) {
		this.timeout = connTimeout;
	}

	/**
	 * The method is ignored: every request is a multipart POST of the params.
	 */
	public <T> HttpHandler<T> send(HttpRequest.HttpMethod method, final String url, final RequestParams params,
			final RequestCallBack<T> callBack) {
		callBack.onStart();
		new Thread(new Runnable() {
			@SuppressWarnings("unchecked")
			public void run() {
				try {
					MultipartEntityBuilder builder = MultipartEntityBuilder.create()
							.setMode(HttpMultipartMode.BROWSER_COMPATIBLE).setCharset(Charset.forName("UTF-8"));
					for (Map.Entry<String, String> text : params.getTexts().entrySet()) {
						builder.addTextBody(text.getKey(), text.getValue(), ContentType.create("text/plain", "UTF-8"));
					}
					for (Map.Entry<String, File> file : params.getFiles().entrySet()) {
						builder.addBinaryBody(file.getKey(), file.getValue());
					}
					final HttpEntity entity = builder.build();
					HttpPost post = new HttpPost(url);
					post.setEntity(entity);
					// Posts a single onLoading before sending, with total and current both the
					// body length. xUtils reports progress as the upload runs.
					handler.post(new Runnable() {
						public void run() {
							callBack.onLoading(entity.getContentLength(), entity.getContentLength(), true);
						}
					});
					DefaultHttpClient client = new DefaultHttpClient();
					HttpConnectionParams.setConnectionTimeout(client.getParams(), timeout);
					HttpConnectionParams.setSoTimeout(client.getParams(), timeout);
					try {
						HttpResponse response = client.execute(post);
						final int status = response.getStatusLine().getStatusCode();
						final String body = EntityUtils.toString(response.getEntity(), "UTF-8");
						handler.post(new Runnable() {
							public void run() {
								if (status < 300) {
									callBack.onSuccess(new ResponseInfo<T>((T) body));
								} else {
									callBack.onFailure(new HttpException(new Exception("HTTP " + status)), body);
								}
							}
						});
					} finally {
						client.getConnectionManager().shutdown();
					}
				} catch (final Exception e) {
					handler.post(new Runnable() {
						public void run() {
							callBack.onFailure(new HttpException(e), e.getMessage());
						}
					});
				}
			}
		}).start();
		// The returned handler is empty and cannot cancel the request, unlike xUtils.
		return new HttpHandler<T>();
	}
}
