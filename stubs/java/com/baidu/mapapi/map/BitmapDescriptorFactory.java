/*
 * Stand-in for Baidu map SDK's BitmapDescriptorFactory (not served by any registry; a map renderer is not rebuilt).
 */
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {
	/**
	 * Ignores the id; Baidu's loads that image.
	 */
	public static BitmapDescriptor fromResource(int resourceId) {
		return new BitmapDescriptor();
	}
}
