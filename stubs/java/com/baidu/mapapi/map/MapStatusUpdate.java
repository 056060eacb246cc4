/*
 * Stand-in for Baidu map SDK's MapStatusUpdate (not served by any registry; a map renderer is not rebuilt).
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** A new centre and/or zoom for the map. */
public class MapStatusUpdate {
	private final LatLng center;
	private final float zoom;

	MapStatusUpdate(LatLng center, float zoom) {
		this.center = center;
		this.zoom = zoom;
	}

	void applyTo(Projection projection) {
		if (center != null) {
			projection.setCenter(center);
		}
		projection.setZoom(zoom);
	}
}
