/*
 * Keeps one process-wide OnGetLocationListener in a static field. A caller registers an instance
 * with setOnGetLocationListener, and other code fetches it with getOnGetLocationListener to hand a
 * location string to setLocationTextView. Only the last registered instance is kept, and the
 * getter returns null until one is set.
 */
package com.brameria.fitness.home.listener;

public abstract class OnGetLocationListener {
	private static OnGetLocationListener onGetLocationListener;

	public abstract void setLocationTextView(String string);

	public static OnGetLocationListener getOnGetLocationListener() {
		return onGetLocationListener;
	}

	public static void setOnGetLocationListener(OnGetLocationListener onGetLocationListener) {
		OnGetLocationListener.onGetLocationListener = onGetLocationListener;
	}

}
