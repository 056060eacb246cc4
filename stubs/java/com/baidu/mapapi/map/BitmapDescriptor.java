/*
 * Stand-in for Baidu map SDK's BitmapDescriptor (not served by any registry; a map renderer is not rebuilt).
 */
package com.baidu.mapapi.map;

public class BitmapDescriptor {
	public void recycle() {
	}
}
