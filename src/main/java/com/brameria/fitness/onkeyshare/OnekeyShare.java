/*
 * Shares a title, text and image through ShareSDK, either straight to a platform set beforehand or
 * to one the user picks from a dialog, and reports the result as a toast. The setters only store
 * values, and each show call reads the fields as they are at that moment, so the setters must come
 * before show. share builds the parameters, lets the optional callback change them for the chosen
 * platform, attaches a result listener and sends.
 */
package com.brameria.fitness.onkeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import java.util.HashMap;

/**
 * 一键分享：选择平台(或直接用指定的平台)，按平台定制内容后分享，结果用Toast提示
 */
public class OnekeyShare {
	/**
	 * Kept index for index with PLATFORM_NAMES: the dialog shows the names, and share gets the
	 * entry at the same index. For example, item 4 "新浪微博" sends "SinaWeibo", so both arrays must
	 * keep the same length and order.
	 */
	private static final String[] PLATFORMS = { "Wechat", "WechatMoments", "QQ", "QZone", "SinaWeibo" };
	private static final String[] PLATFORM_NAMES = { "微信好友", "微信朋友圈", "QQ", "QQ空间", "新浪微博" };

	private String title;
	private String text;
	private String imageUrl;
	private String platform;
	private ShareContentCustomizeCallback customizeCallback;

	/** 分享时通知栏的图标和标题；分享结果直接用Toast提示 */
	public void setNotification(int icon, String title) {
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	/** 标题的链接，链接已由ShareContentCustomizeCallback写在分享内容中 */
	public void setTitleUrl(String titleUrl) {
	}

	public void setUrl(String url) {
	}

	public void setSite(String site) {
	}

	public void setSiteUrl(String siteUrl) {
	}

	/** 不显示编辑页，直接分享；本分享没有编辑页 */
	public void setSilent(boolean silent) {
	}

	public void disableSSOWhenAuthorize() {
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
		this.customizeCallback = callback;
	}

	public void show(final Context context) {
		// A platform set through setPlatform skips the dialog entirely.
		if (platform != null) {
			share(context, platform);
			return;
		}
		new AlertDialog.Builder(context).setTitle("分享到").setItems(PLATFORM_NAMES, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				share(context, PLATFORMS[which]);
			}
		}).show();
	}

	private void share(final Context context, String platformName) {
		Platform plat = ShareSDK.getPlatform(context, platformName);
		Platform.ShareParams params = new Platform.ShareParams();
		params.setTitle(title);
		params.setText(text);
		params.setImageUrl(imageUrl);
		// The callback runs after the defaults are filled in, so whatever it sets on params
		// replaces the title, text and image.
		if (customizeCallback != null) {
			customizeCallback.onShare(plat, params);
		}
		plat.setPlatformActionListener(new PlatformActionListener() {
			public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
				toast(context, "分享成功");
			}

			public void onError(Platform platform, int action, Throwable t) {
				toast(context, "分享失败");
			}

			public void onCancel(Platform platform, int action) {
				toast(context, "取消分享");
			}
		});
		plat.share(params);
	}

	private static void toast(final Context context, final String msg) {
		// Posting to the main looper lets the toast show whichever thread the listener is called
		// on.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}

}
