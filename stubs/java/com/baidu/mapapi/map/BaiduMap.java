/*
 * Stand-in for Baidu map SDK's BaiduMap (not served by any registry; a map renderer is not rebuilt).
 */
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

/** Keeps the overlays, the status and the location data it is given. */
public class BaiduMap {
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final Projection projection = new Projection();
	private boolean myLocationEnabled;
	private MyLocationData myLocationData;
	private MyLocationConfiguration myLocationConfiguration;
	private OnMarkerClickListener onMarkerClickListener;
	private InfoWindow infoWindow;

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	public void setMyLocationData(MyLocationData data) {
		myLocationData = data;
	}

	public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
		myLocationConfiguration = configuration;
	}

	public void setMapStatus(MapStatusUpdate update) {
		update.applyTo(projection);
	}

	/**
	 * Applies at once; Baidu's animates.
	 */
	public void animateMapStatus(MapStatusUpdate update) {
		update.applyTo(projection);
	}

	public Overlay addOverlay(OverlayOptions options) {
		Overlay overlay = options.createOverlay();
		overlays.add(overlay);
		return overlay;
	}

	/**
	 * Kept but never called here; Baidu's map calls it when a marker is tapped.
	 */
	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		onMarkerClickListener = listener;
	}

	public void showInfoWindow(InfoWindow window) {
		infoWindow = window;
	}

	public void hideInfoWindow() {
		infoWindow = null;
	}

	public void clear() {
		overlays.clear();
		infoWindow = null;
	}

	public Projection getProjection() {
		return projection;
	}
}
