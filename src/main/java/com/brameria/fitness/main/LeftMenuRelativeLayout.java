/*
 * Content layout for the side-menu screen. While its LeftMenuDragLayout is not closed, it takes
 * every touch away from its children, and lifting a finger closes the menu. setDragLayout must be
 * called before any touch arrives, because both handlers read mDragLayout.
 */
package com.brameria.fitness.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * 侧滑app自定义布局
 */
public class LeftMenuRelativeLayout extends LinearLayout {
	private LeftMenuDragLayout mDragLayout;

	public LeftMenuRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LeftMenuRelativeLayout(Context context) {
		super(context);
	}

	public void setDragLayout(LeftMenuDragLayout layout) {
		this.mDragLayout = layout;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Intercepting sends the rest of the gesture to onTouchEvent below instead of to the child
		// views.
		if (mDragLayout.getStatus() != LeftMenuDragLayout.Status.Close) { // 打开的时候拦截
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mDragLayout.getStatus() != LeftMenuDragLayout.Status.Close) { // 打开的时候处理事件
			// Only ACTION_UP closes the menu, so a tap anywhere on the content closes it. Down and
			// move events are still consumed by returning true.
			if (event.getAction() == MotionEvent.ACTION_UP) {// 如果抬起
				mDragLayout.close(); // 关闭菜单
			}
			return true;
		}
		return super.onTouchEvent(event);
	}
}
