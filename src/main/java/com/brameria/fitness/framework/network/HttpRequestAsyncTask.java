/*
 * Runs one HTTP call per task in the background and hands the result to a listener on the UI
 * thread. doInBackground builds a client, sends a GET or a form-encoded POST, parses a 200 body
 * with the request's own parser, and returns null on any other outcome. The raw body is kept in
 * resultString so that onPostExecute can pass it beside the parsed object.
 */
package com.brameria.fitness.framework.network;

import android.net.http.AndroidHttpClient;
import android.os.AsyncTask;

import com.brameria.fitness.framework.bean.BaseResponse;
import com.brameria.fitness.framework.contant.Constants;
import com.brameria.fitness.framework.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.ClientPNames;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * 提交数据和获取数据异步线程
 * 
 */
public class HttpRequestAsyncTask extends AsyncTask<Request, Void, Object> {

	/**
	 * Both values are in milliseconds: the connect timeout and the socket read timeout.
	 */
	private static final int REQUEST_TIME_OUT = 6000;
	private static final int RESPONSE_TIME_OUT = 6000;

	String tag = "HttpRequestAsyncTask";
	int level = 4;// 日志打印的等级
	private OnCompleteListener onCompleteListener;
	private String resultString;

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	/**
	 * 创建HttpClient对象
	 */
	public synchronized AndroidHttpClient buildHttpClient() {
		// A new client is built on each call and must be closed; doInBackground closes it on both
		// the success path and the exception path.
		AndroidHttpClient httpClient = AndroidHttpClient.newInstance("Linux; Android");
		HttpParams httpParameters = httpClient.getParams();
		httpParameters.setParameter(ClientPNames.HANDLE_REDIRECTS, true);
		HttpConnectionParams.setConnectionTimeout(httpParameters, REQUEST_TIME_OUT);// 请求超时时间
		HttpConnectionParams.setSoTimeout(httpParameters, RESPONSE_TIME_OUT);// 获取响应超时时间
		return httpClient;
	}

	@Override
	protected Object doInBackground(Request... params) {
		AndroidHttpClient httpClient = buildHttpClient();
		BaseResponse parse = null;
		try {
			Request request = params[0];
			HttpGet httpget = null;
			HttpPost httpPost = null;

			// 服务器地址可由系统属性fitness.server.url设置
			String url = System.getProperty("fitness.server.url", "http://www.fitness-service.example/");

			HttpResponse response = null;

			if (request.getServerInterfaceDefinition().getOpt().equals(ServerInterfaceDefinition.GETAPPDATA.getOpt())
					|| request.getServerInterfaceDefinition().getOpt()
							.equals(ServerInterfaceDefinition.DOWNLOAD.getOpt())) {
				// The base URL comes from the fitness.server.url system property, falling back to
				// a built-in default, and is followed by the operation name.
				StringBuffer buffer = new StringBuffer(url + request.getServerInterfaceDefinition().getOpt() + "?");
				for (Map.Entry<String, String> entry : request.getParamsMap().entrySet()) {
					buffer.append(entry.getKey());
					buffer.append('=');
					// Values are form-encoded, for example a=x y becomes a=x+y; a null value
					// throws, and the task then returns null.
					buffer.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
					buffer.append('&');
					LogUtil.log("参数：" + entry.getKey() + "值：" + entry.getValue());
				}
				// Removes the trailing '&', so ...?a=1&b=2& becomes ...?a=1&b=2; with no
				// parameters it removes the '?' instead.
				buffer.deleteCharAt(buffer.length() - 1);
				httpget = new HttpGet(buffer.toString());
				response = httpClient.execute(httpget);
				LogUtil.log("get地址=" + buffer.toString());
			} else {
				httpPost = new HttpPost(url + request.getServerInterfaceDefinition().getOpt());
				ArrayList<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
				for (Map.Entry<String, String> entry : request.getParamsMap().entrySet()) {
					nameValuePairs.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
					LogUtil.log("参数：" + entry.getKey() + "值：" + entry.getValue());
				}
				httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
				response = httpClient.execute(httpPost);
				LogUtil.log("post地址=" + nameValuePairs.toString());
			}

			// Any non-200 status aborts the request and leaves parse null, so the listener
			// receives (null, null).
			if (response.getStatusLine().getStatusCode() != 200) {
				LogUtil.log("服务器返回getStatusCode=" + response.getStatusLine().getStatusCode());
				if (httpget != null) {
					httpget.abort();
				}
				if (httpPost != null) {
					httpPost.abort();
				}
			} else {
				HttpEntity resEntity = response.getEntity();
				resultString = EntityUtils.toString(resEntity, HTTP.UTF_8);
				LogUtil.log(" 服务器返回resultString=" + resultString);

				try {
					// Writes a copy of the body to network_data.txt in the platform default
					// charset, overwriting it on each response; any failure is only logged, so
					// parsing still happens.
					File file1 = new File(Constants.FILE_PATH_TEMP);
					if (!file1.exists()) {
						file1.mkdirs();
					}
					File tempPincheFile = new File(Constants.FILE_PATH_TEMP, "network_data.txt");
					FileOutputStream fout = new FileOutputStream(tempPincheFile);
					byte[] bytes = resultString.getBytes();
					fout.write(bytes);
					fout.flush();
					fout.close();

				} catch (Exception e) {
					e.printStackTrace();
				}

				// A parser exception is caught by the outer catch, so the task returns null
				// instead of crashing.
				parse = request.getJsonParser().parse(resultString);
				LogUtil.log("经过parser之后request.getJsonParser().parse(resultString)=====" + parse);
			}
			httpClient.close();
		} catch (Exception e) {
			e.printStackTrace();
			if (httpClient != null) {

				httpClient.close();
			}
		}
		return parse;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		if (onCompleteListener != null) {
			LogUtil.log("onPostExecute--resultString=" + result);
			if (result == null) {
				onCompleteListener.onComplete(null, null);
			} else {
				// resultString is written on the background thread and read here; AsyncTask
				// ensures doInBackground has finished before this runs.
				LogUtil.log("onPostExecute--resultString=" + resultString);
				onCompleteListener.onComplete(result, resultString);
			}
		}
	}

	public OnCompleteListener getOnCompleteListener() {
		return onCompleteListener;
	}

	public void setOnCompleteListener(OnCompleteListener onCompleteListener) {
		this.onCompleteListener = onCompleteListener;
	}

	/**
	 * The task holds the listener as a raw type, so the parsed Object reaches T through an
	 * unchecked call.
	 */
	public interface OnCompleteListener<T> {
		public void onComplete(T result, String string);
	}

}
