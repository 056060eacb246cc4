package com.brameria.fitness.framework.widget.wheel;

/**
 * Called with the index of the wheel item that was clicked.
 */
public interface OnWheelClickedListener {
	/**
	 * 当滚轮项目的回调点击
	 * @param wheel    wheel被点击
	 * @param itemIndex索引项目被点击
	 */
	void onItemClicked(WheelView wheel, int itemIndex);
}
