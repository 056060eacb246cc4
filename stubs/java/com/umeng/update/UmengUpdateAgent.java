/*
 * Stand-in for Umeng update (not served by any registry; an update service is not rebuilt): every
 * check answers "no update" (status 1) to the listener.
 */
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {
	private static final int STATUS_LATEST = 1;
	private static UmengUpdateListener listener;

	public static void setUpdateListener(UmengUpdateListener updateListener) {
		listener = updateListener;
	}

	/**
	 * Answers at once, on the calling thread, with no online check.
	 */
	public static void update(Context context) {
		if (listener != null) {
			listener.onUpdateReturned(STATUS_LATEST, null);
		}
	}

	public static void forceUpdate(Context context) {
		update(context);
	}

	public static void showUpdateDialog(Context context, UpdateResponse updateInfo) {
	}
}
