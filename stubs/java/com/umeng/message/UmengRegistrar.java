/*
 * Stand-in for Umeng push's registrar (not served by any registry): this device never registers,
 * so its registration id is empty.
 */
package com.umeng.message;

import android.content.Context;

public class UmengRegistrar {

	public static String getRegistrationId(Context context) {
		return "";
	}
}
