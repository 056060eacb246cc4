/*
 * Stand-in for Umeng push's click tracking (not served by any registry): tracks nothing.
 */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UTrack {
	private static final UTrack INSTANCE = new UTrack();

	public static UTrack getInstance(Context context) {
		return INSTANCE;
	}

	public void trackMsgClick(UMessage msg) {
	}
}
