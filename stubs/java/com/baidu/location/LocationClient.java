/*
 * Stand-in for Baidu's LocationClient (not served by any registry; a location device is not
 * rebuilt): reports, on the main thread, the fix that the system property "fitness.location"
 * gives as "latitude,longitude", by default the app's default point (Tian'anmen, Beijing); set
 * empty, the device has no fix and reports none.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private static final String DEFAULT_FIX = "39.915191,116.403874";
	private static final float RADIUS = 30f;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	private final Runnable report = new Runnable() {
		public void run() {
			if (!started) {
				return;
			}
			String[] fix = System.getProperty("fitness.location", DEFAULT_FIX).split(",");
			if (fix.length < 2) {
				return;
			}
			BDLocation location = new BDLocation(Double.parseDouble(fix[0].trim()), Double.parseDouble(fix[1].trim()),
					RADIUS, null);
			for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
				listener.onReceiveLocation(location);
			}
			if (option.getScanSpan() >= 1000) {
				handler.postDelayed(this, option.getScanSpan());
			}
		}
	};

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		if (!started) {
			started = true;
			handler.post(report);
		}
	}

	public void stop() {
		started = false;
		handler.removeCallbacks(report);
	}
}
