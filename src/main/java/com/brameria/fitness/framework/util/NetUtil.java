/*
 * Reads network state from ConnectivityManager and gives a device identifier. The checks return
 * false when there is no service or no active network.
 */
package com.brameria.fitness.framework.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * 网络和设备信息
 */
public class NetUtil {

	/** 是否有可用的网络设备 */
	public static boolean isNetDeviceAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		// Available only means the network could be used. isNetworkConnected also requires a live
		// connection.
		return info != null && info.isAvailable();
	}

	/** 网络是否已连接 */
	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** 设备IMEI，取不到时用ANDROID_ID */
	public static String getIMEI(Context context) {
		String imei = null;
		try {
			imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (imei == null) {
			imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		// Never returns null. If both sources fail, the result is an empty string.
		return imei == null ? "" : imei;
	}

}
