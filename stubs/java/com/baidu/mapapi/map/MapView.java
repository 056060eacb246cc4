/*
 * Stand-in for Baidu map SDK's MapView (not served by any registry; a map renderer is not rebuilt).
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/** Holds a BaiduMap and draws nothing. */
public class MapView extends ViewGroup {
	private final BaiduMap map = new BaiduMap();

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaiduMap getMap() {
		return map;
	}

	public void onResume() {
	}

	public void onPause() {
	}

	/**
	 * Only clears the map; Baidu's also frees the map's native resources.
	 */
	public void onDestroy() {
		map.clear();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
	}
}
