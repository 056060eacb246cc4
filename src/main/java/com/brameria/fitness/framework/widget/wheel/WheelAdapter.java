package com.brameria.fitness.framework.widget.wheel;

/**
 * Item source for a text wheel, where each item is a plain string looked up by index.
 */
public interface WheelAdapter {
	/**
	 * 获取项目
	 * @param index项目索引
	 * @return 项目资料字符串
	 */
    public String getItem(int index);
    
    /**
     * 项目的获取计数
     * @return 项目的计数
     */
    public int getItemsCount();
    
    /**
     * 返回的最大的长度
     * @return 最大长度
     */
    public int getMaximumLength();
}
