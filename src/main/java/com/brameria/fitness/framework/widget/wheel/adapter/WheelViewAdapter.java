package com.brameria.fitness.framework.widget.wheel.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Item source for a view-based wheel. convertView lets a recycled item view be reused instead of
 * inflated again, and data changes reach the wheel through registered DataSetObserver instances.
 */
public interface WheelViewAdapter {
	/**
	 * 获取项目
	 * @param index项目索引
	 * @param convertView的回收视图项目
	 * @param parent视图的父
	 * @return 项目视图
	 */
    public View getItem(int index, View convertView, ViewGroup parent);
    
    /**
     * 项目的获取计数
     * @return 项目的计数
     */
    public int getItemsCount();
    
    /**
     * 潜在空项目获取
     * @param convertView 回收视图项目
     * @param parent父
     * @return 空项目视图
     */
    public View getEmptyItem(View convertView, ViewGroup parent);
    
    /**
     * 注册一个观察员
     * @param observer要注册新的观察者
     */
    public void registerDataSetObserver(DataSetObserver observer);
    
    /**
     * 注销一个观察者
     * @param observer要注销的观察员
     */
    public void unregisterDataSetObserver(DataSetObserver observer);
}
