package com.brameria.fitness.framework.widget.wheel;

/**
 * Called with the previous and the new selected item index of the wheel that changed.
 */
public interface OnWheelChangedListener {
	/**
	 * 回调当滚轮项目改变
	 * @param wheel该轮（视图）进行更改
	 * @param oldValue此前选定的项目
	 * @param newValue选择项目
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
