/*
 * Reports through a listener whether the scroll has reached the top, the bottom or lies between
 * them. getView must be called once the child is in place, or no callbacks fire.
 */
package com.brameria.fitness.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * 滑到顶部、滑动中、滑到底部时回调的ScrollView
 */
public class MyScrollView extends ScrollView {
	private OnScrollListener onScrollListener;
	private View contentView;

	public interface OnScrollListener {
		void onTop();

		void onScroll();

		void onBottom();
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 取得滑动的内容view，判断是否到底用 */
	public void getView() {
		contentView = getChildAt(0);
	}

	public void setOnScrollListener(OnScrollListener onScrollListener) {
		this.onScrollListener = onScrollListener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// Until both a listener and the content view are set, scrolling reports nothing.
		if (onScrollListener == null || contentView == null) {
			return;
		}
		if (t <= 0) {
			onScrollListener.onTop();
		} else if (t + getHeight() >= contentView.getMeasuredHeight()) {
			onScrollListener.onBottom();
		} else {
			onScrollListener.onScroll();
		}
	}

}
