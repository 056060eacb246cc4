/*
 * Replacement for Baidu search's reverse geocoding option (not served by any registry).
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class ReverseGeoCodeOption {
	private LatLng location;

	public ReverseGeoCodeOption location(LatLng location) {
		this.location = location;
		return this;
	}

	public LatLng getLocation() {
		return location;
	}
}
