/*
 * Stand-in for Baidu map SDK's MyLocationConfiguration (not served by any registry; a map renderer is not rebuilt).
 */
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
	public enum LocationMode {
		NORMAL, FOLLOWING, COMPASS
	}

	public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
	}
}
