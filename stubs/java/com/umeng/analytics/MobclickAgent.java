/*
 * Stand-in for Umeng analytics (not served by any registry; an analytics service is not
 * rebuilt): records nothing and has no online parameters.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void updateOnlineConfig(Context context) {
	}

	/** No online parameter is ever set here, so every key reads empty. */
	public static String getConfigParams(Context context, String key) {
		return "";
	}
}
