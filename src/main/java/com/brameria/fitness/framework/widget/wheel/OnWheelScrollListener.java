/*
 * Receives a wheel's scroll start and scroll finish notifications.
 */
package com.brameria.fitness.framework.widget.wheel;

public interface OnWheelScrollListener {
	/**
	 * 回调当滚动开始时
	 */
	void onScrollingStarted(WheelView wheel);
	
	/**
	 * 滚动结束时的回调
	 */
	void onScrollingFinished(WheelView wheel);
}
