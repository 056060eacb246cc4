/*
 * Stand-in for Baidu map SDK's Projection (not served by any registry; a map renderer is not rebuilt).
 */
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

/** A flat projection around the map's centre: 2^zoom pixels a degree. */
public class Projection {
	private LatLng center = new LatLng(0, 0);
	private float zoom = 12f;

	void setCenter(LatLng center) {
		this.center = center;
	}

	void setZoom(float zoom) {
		this.zoom = zoom;
	}

	public Point toScreenLocation(LatLng latLng) {
		double scale = Math.pow(2, zoom);
		return new Point((int) Math.round((latLng.longitude - center.longitude) * scale),
				(int) Math.round((center.latitude - latLng.latitude) * scale));
	}

	public LatLng fromScreenLocation(Point point) {
		double scale = Math.pow(2, zoom);
		return new LatLng(center.latitude - point.y / scale, center.longitude + point.x / scale);
	}
}
