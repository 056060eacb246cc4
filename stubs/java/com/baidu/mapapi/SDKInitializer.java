/*
 * Stand-in for Baidu map SDK's initializer (not served by any registry; a map renderer is not
 * rebuilt).
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

	/**
	 * Does nothing; Baidu's loads the map engine.
	 */
	public static void initialize(Context context) {
	}
}
