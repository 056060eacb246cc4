/*
 * Stand-in for ShareSDK's authorization page adapter (not served by any registry): the hooks a
 * customized sign-in page overrides.
 */
package cn.sharesdk.framework.authorize;

import android.app.Activity;
import android.view.KeyEvent;

public class AuthorizeAdapter {
	private Activity activity;

	/**
	 * Always null in this stub; in ShareSDK it is the sign-in page's activity.
	 */
	public Activity getActivity() {
		return activity;
	}

	public void onCreate() {
	}

	public boolean onFinish() {
		return false;
	}

	public void onPause() {
	}

	public void onStop() {
	}

	public boolean onKeyEvent(int keyCode, KeyEvent event) {
		return false;
	}
}
