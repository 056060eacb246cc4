/*
 * Stand-in for Umeng push (not served by any registry; a push service is not rebuilt): keeps the
 * handlers it is given; no message ever arrives.
 */
package com.umeng.message;

import android.content.Context;

public class PushAgent {
	private static PushAgent instance;
	private UmengMessageHandler messageHandler;
	private UmengNotificationClickHandler notificationClickHandler;

	public static synchronized PushAgent getInstance(Context context) {
		if (instance == null) {
			instance = new PushAgent();
		}
		return instance;
	}

	public void setDebugMode(boolean debugMode) {
	}

	public void setMessageHandler(UmengMessageHandler messageHandler) {
		this.messageHandler = messageHandler;
	}

	public void setNotificationClickHandler(UmengNotificationClickHandler notificationClickHandler) {
		this.notificationClickHandler = notificationClickHandler;
	}

	public void onAppStart() {
	}

	public void enable() {
	}
}
