/*
 * Fills in per-platform share content for the one-key share flow. The constructor stores the text,
 * title and image URL, and onShare is called with the target platform and its params object. It
 * writes all three values into the params and, for some platforms, appends extra text to the
 * message.
 */
package com.brameria.fitness.home.view;

import cn.sharesdk.framework.Platform;

import com.brameria.fitness.onkeyshare.ShareContentCustomizeCallback;

public class ShareContentCustomizeDemo implements ShareContentCustomizeCallback {
	private String shareText;
	private String shareTitle;
	private String shareImageUrl;

	public ShareContentCustomizeDemo(String shareText, String shareTitle, String shareImageUrl) {
		this.shareText = shareText;
		this.shareTitle = shareTitle;
		this.shareImageUrl = shareImageUrl;
	}

	@Override
	public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
		// Platforms are matched by their exact name string. A platform that matches none of these
		// branches leaves paramsToShare untouched.
		if ("Wechat".equals(platform.getName())) {
			String text = shareText ;
			paramsToShare.setText(text);
			paramsToShare.setTitle(shareTitle);
			paramsToShare.setImageUrl(shareImageUrl);
		}else if ("QQ".equals(platform.getName())) {
			String text = shareText ;
			paramsToShare.setText(text);
			paramsToShare.setTitle(shareTitle);
			paramsToShare.setImageUrl(shareImageUrl);
		}else if ("WechatMoments".equals(platform.getName())) {
			// From this branch on, a download link is appended to the text. The two branches above
			// send the text as given.
			String text = shareText + "http://www.fitness-share.example/download/download.html";
			paramsToShare.setText(text);
			paramsToShare.setTitle(shareTitle);
			paramsToShare.setImageUrl(shareImageUrl);
		}else if ("QZone".equals(platform.getName())) {
			String text = shareText +  "   下载[健身惠APP]查看详情" +"http://www.fitness-share.example/download/download.html";
			paramsToShare.setText(text);
			paramsToShare.setTitle(shareTitle);
			paramsToShare.setImageUrl(shareImageUrl);
		}else if ("SinaWeibo".equals(platform.getName())) {
			platform.getDb().getUserName();
			// If shareText is null, the Java concatenation starts the message with the literal
			// "null" rather than failing.
			String text = shareText+",电话："+"010-00000000"+  "   下载[健身惠APP]查看详情" +"http://www.fitness-share.example/download/download.html" +" 。"+"    @示例科技" ;
			paramsToShare.setText(text);
			paramsToShare.setTitle(shareTitle);
			paramsToShare.setImageUrl(shareImageUrl);
		}
	}

}
