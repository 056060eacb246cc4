/*
 * Wraps android.util.Log behind one constant switch. With isLog false, every overload returns
 * without logging.
 */
package com.brameria.fitness.framework.util;

import android.util.Log;

public class LogUtil {

	private static final String DEFAULT_TAG = "callback";

	private static final boolean isLog = false;

	public static void log(String msg) {
		if (isLog) {
			Log.i(DEFAULT_TAG, msg);
		}

	}

	/**
	 * level is an android.util.Log priority such as Log.INFO, and it is passed straight to
	 * Log.println.
	 */
	public static void log(String tag, int level, String msg) {
		if (isLog) {
			Log.println(level, tag, msg);
		}

	}

	public static void log(String tag, int level, String msg, Throwable tr) {
		if (isLog) {
			Log.i(tag, msg, tr);
		}

	}

}
