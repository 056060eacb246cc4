/*
 * A TextView that opens the one-key share dialog when tapped. Each constructor stores the context
 * and registers the view as its own click listener. onClick calls showShare with silent off and no
 * fixed platform. showShare copies the ShareData fields into an OnekeyShare and attaches a
 * ShareContentCustomizeDemo built from the same text, title and image, so per-platform adjustments
 * are applied when a share runs. setShareData must be called before a tap; otherwise the tap only
 * logs an error.
 */
package com.brameria.fitness.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.brameria.fitness.R;
import com.brameria.fitness.onkeyshare.OnekeyShare;
import com.lidroid.xutils.util.LogUtils;

public class ShareTextView extends TextView implements View.OnClickListener{

	private ShareData shareData = null ;
	Context context;
	public ShareTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	public ShareTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public ShareTextView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	TextView tv_share ;
	private void init(){
		setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Clicks reported for any other view passed to this listener are ignored.
		if (v instanceof ShareTextView) {
			showShare(false, null);
		}
	}

	public void setShareData(ShareData shareData){
		this.shareData = shareData ;
	}

	private void showShare(boolean silent, String platform) {
		if (shareData == null) {
			LogUtils.e("shareData为null");
		}else{
			// The SDK is initialised on every tap, just before the dialog is built.
			ShareSDK.initSDK(context);
			OnekeyShare oks = new OnekeyShare();
			oks.setNotification(R.drawable.logo_new, context.getString(R.string.app_name));
			oks.setTitle(shareData.shareTitle);
			oks.setText(shareData.shareText);
			oks.setImageUrl(shareData.shareImageUrl);
			oks.setTitleUrl(shareData.address);
			oks.setUrl(shareData.address);
			oks.setSite("健身惠");
			oks.setSiteUrl(shareData.address);
			oks.setSilent(silent);
			// 在自动授权时可以禁用SSO方式
			oks.disableSSOWhenAuthorize();
			if (platform != null) {
				oks.setPlatform(platform);
			}

			oks.setShareContentCustomizeCallback(new ShareContentCustomizeDemo(shareData.shareText,shareData.shareTitle, shareData.shareImageUrl));

			oks.show(context);
		}
	}

	/**
	 * ShareData is a non-static inner class, so creating one needs an enclosing ShareTextView
	 * instance. address keeps its default download page unless the four-argument constructor
	 * replaces it. It supplies the title URL, URL and site URL.
	 */
	public class ShareData{
		String address = "http://www.fitness-share.example/download/download.html";
		String shareText ;
		String shareTitle ;
		String shareImageUrl ;
		public ShareData(String shareText, String shareTitle,
				String shareImageUrl) {
			this.shareText = shareText;
			this.shareTitle = shareTitle;
			this.shareImageUrl = shareImageUrl;
		}
		public ShareData(String shareText, String shareTitle,
				String shareImageUrl, String address) {
			super();
			this.shareText = shareText;
			this.shareTitle = shareTitle;
			this.shareImageUrl = shareImageUrl;
			this.address = address;
		}
		/**
		 * Leaves text, title and image null; only address keeps its default.
		 */
		public ShareData() {
			
		}
	}
}
