/*
 * Full-screen dialog that loads one web page in a WebView under a title bar whose back button
 * dismisses it. The constructors store the url and title, and the longer ones append userId
 * together with mobile or inviteCode as query parameters. onCreate then loads the result,
 * optionally on another server.
 */
package com.brameria.fitness.regist.dialog;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.brameria.fitness.R;

/**
 * 全屏显示一个网页的对话框（用户协议、活动页等），带上用户id、手机号、邀请码参数
 */
public class RegistAgreementDialog extends Dialog {
	private String url;
	private String title;

	public RegistAgreementDialog(Context context, String url) {
		this(context, url, "用户协议");
	}

	public RegistAgreementDialog(Context context, String url, String title) {
		super(context, R.style.regist_agreement);
		this.url = url;
		this.title = title;
	}

	public RegistAgreementDialog(Context context, String url, String userId, String mobile, String title) {
		this(context, url, title);
		// This runs after this(...), so it replaces the stored url with the one carrying
		// parameters. Empty values are left out, so "a.html" with userId "7" and an empty mobile
		// becomes "a.html?userId=7".
		this.url = appendParam(appendParam(url, "userId", userId), "mobile", mobile);
	}

	public RegistAgreementDialog(Context context, String url, String adUrl, String userId, String inviteCode,
			String title) {
		this(context, url, title);
		this.url = appendParam(appendParam(url, "userId", userId), "inviteCode", inviteCode);
	}

	private static String appendParam(String url, String key, String value) {
		if (TextUtils.isEmpty(url) || TextUtils.isEmpty(value)) {
			return url;
		}
		// Uses "&" when the url already has a query and encodes the value: "a.html?x=1" with key
		// userId and value "7 8" gives "a.html?x=1&userId=7%208".
		return url + (url.contains("?") ? "&" : "?") + key + "=" + Uri.encode(value);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.regist_agreement);
		((TextView) findViewById(R.id.bar_title)).setText(title);
		findViewById(R.id.bar_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		WebView webView = (WebView) findViewById(R.id.wv_content);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		// 网页服务器地址可由系统属性fitness.web.url设置，替换网址中的服务器部分
		String web = System.getProperty("fitness.web.url");
		webView.loadUrl(web == null ? url : url.replaceFirst("^https?://[^/]+/", web));
	}

}
