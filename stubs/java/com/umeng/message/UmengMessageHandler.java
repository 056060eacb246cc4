/*
 * Stand-in for Umeng push's message handler (not served by any registry): the default
 * notification carries the message's title and text.
 */
package com.umeng.message;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

	public void dealWithCustomMessage(Context context, UMessage msg) {
	}

	@SuppressWarnings("deprecation")
	public Notification getNotification(Context context, UMessage msg) {
		return new Notification.Builder(context).setContentTitle(msg.title).setContentText(msg.text)
				.setSmallIcon(getSmallIconId(context, msg)).build();
	}

	public Bitmap getLargeIcon(Context context, UMessage msg) {
		return BitmapFactory.decodeResource(context.getResources(), getSmallIconId(context, msg));
	}

	public int getSmallIconId(Context context, UMessage msg) {
		return context.getApplicationInfo().icon;
	}
}
