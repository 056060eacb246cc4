/*
 * Replacement for Baidu's reverse geocoder (not served by any registry): answers, on the main
 * thread, with the nearest place of a small table, or "not found" when none lies within half a
 * degree.
 */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

public class GeoCoder {
	private static final double MAX_DISTANCE = 0.5;
	/** province, city, district, address, latitude, longitude */
	private static final String[][] PLACES = {
			{ "北京市", "北京市", "东城区", "北京市东城区东长安街", "39.915191", "116.403874" },
			{ "北京市", "北京市", "朝阳区", "北京市朝阳区建国路", "39.921", "116.486" },
			{ "北京市", "北京市", "海淀区", "北京市海淀区中关村大街", "39.983", "116.316" },
			{ "上海市", "上海市", "黄浦区", "上海市黄浦区南京东路", "31.240", "121.490" },
			{ "广东省", "广州市", "天河区", "广东省广州市天河区天河路", "23.137", "113.330" },
			{ "广东省", "深圳市", "福田区", "广东省深圳市福田区深南大道", "22.543", "114.064" } };

	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetGeoCoderResultListener listener;

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	/** Releases the coder: an answer still pending is not delivered. */
	public void destroy() {
		listener = null;
	}

	public boolean reverseGeoCode(ReverseGeoCodeOption option) {
		// Finds the answer at once, on the calling thread, and posts only the callback. The Baidu
		// SDK asks its online service instead.
		final ReverseGeoCodeResult result = find(option.getLocation());
		handler.post(new Runnable() {
			public void run() {
				if (listener != null) {
					listener.onGetReverseGeoCodeResult(result);
				}
			}
		});
		return true;
	}

	private static ReverseGeoCodeResult find(LatLng location) {
		String[] nearest = null;
		double nearestDistance = MAX_DISTANCE;
		for (String[] place : PLACES) {
			double distance = Math.hypot(Double.parseDouble(place[4]) - location.latitude,
					Double.parseDouble(place[5]) - location.longitude);
			if (distance <= nearestDistance) {
				nearest = place;
				nearestDistance = distance;
			}
		}
		if (nearest == null) {
			return new ReverseGeoCodeResult(null, null);
		}
		ReverseGeoCodeResult.AddressComponent component = new ReverseGeoCodeResult.AddressComponent();
		component.province = nearest[0];
		component.city = nearest[1];
		component.district = nearest[2];
		return new ReverseGeoCodeResult(nearest[3], component);
	}
}
