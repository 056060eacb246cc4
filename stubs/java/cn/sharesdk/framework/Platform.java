/*
 * Stand-in for ShareSDK's Platform (not served by any registry; a sign-in and share service is
 * not rebuilt). No platform's client is on this machine: a sign-in or a share answers as the
 * account that the system property "fitness.sharesdk.user" names, and fails without one. The
 * answer comes on the main thread.
 */
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {
	public static final int ACTION_USER_INFOR = 8;
	public static final int SHARE = 9;

	private final String name;
	private final PlatformDb db = new PlatformDb();
	private PlatformActionListener listener;

	Platform(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public PlatformDb getDb() {
		return db;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	public void showUser(String account) {
		answer(ACTION_USER_INFOR);
	}

	/**
	 * The params are ignored, unlike ShareSDK's share, which sends them to the platform.
	 */
	public void share(ShareParams params) {
		answer(SHARE);
	}

	private void answer(final int action) {
		final String user = System.getProperty("fitness.sharesdk.user");
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listener == null) {
					return;
				}
				if (user == null) {
					listener.onError(Platform.this, action, new IllegalStateException(name + " is not installed"));
				} else {
					db.setUser(name + "_" + user, user);
					listener.onComplete(Platform.this, action, new HashMap<String, Object>());
				}
			}
		});
	}

	public static class ShareParams {
		private String text;
		private String title;
		private String imageUrl;

		public void setText(String text) {
			this.text = text;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
		}
	}
}
