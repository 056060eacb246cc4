package com.brameria.fitness.home.view.wheelview;

import com.brameria.fitness.framework.widget.wheel.WheelView;

/**
 * Wheel scrolled listener interface.
 * 轮子被拖动的监听事件
 */
public interface OnWheelScrollListener {
	/**
	 * Callback method to be invoked when scrolling started.
	 * 当开始过动的时候被掉用 
	 * @param wheel the wheel view whose state has changed.
	 */
	void onScrollingStarted(WheelView wheel);
	
	/**
	 * Callback method to be invoked when scrolling ended.
	 * 当拖动结束的时候被调用
	 * @param wheel the wheel view whose state has changed.
	 */
	void onScrollingFinished(WheelView wheel);
}
