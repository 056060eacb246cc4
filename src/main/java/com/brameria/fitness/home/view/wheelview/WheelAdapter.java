package com.brameria.fitness.home.view.wheelview;

/**
 * Wheel adapter interface
 * 轮子的适配器接口
 */
public interface WheelAdapter {
    /**
     * Gets items count
     * @return the count of wheel items
     * 获取轮子的数量
     */
    public int getItemsCount();
    
    /**
     * Gets a wheel item by index.
     * 
     * @param index the item index
     * @return the wheel item text or null
     * 根据轮子的位置，获取字符窜
     */
    public String getItem(int index);
    
    /**
     * Gets maximum item length. It is used to determine the wheel width. 
     * If -1 is returned there will be used the default wheel width.
     * 
     * @return the maximum item length or -1
     * 获取轮子的最长长度
     */
    public int getMaximumLength();
}
