/*
 * Stand-in for Baidu map SDK's InfoWindow (not served by any registry; a map renderer is not rebuilt).
 */
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {
	public interface OnInfoWindowClickListener {
		void onInfoWindowClick();
	}

	/**
	 * Keeps nothing; Baidu's shows the view at the position.
	 */
	public InfoWindow(View view, LatLng position, OnInfoWindowClickListener listener) {
	}
}
