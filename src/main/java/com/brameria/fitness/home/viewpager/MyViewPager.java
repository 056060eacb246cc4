/*
 * A ViewPager that can advance itself on a timer and reports single taps with the current page
 * index. A GestureDetector sees every touch before normal paging. startCycle and stopCycle post
 * and remove one self-repeating task.
 */
package com.brameria.fitness.home.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 轮播广告的ViewPager：自动翻页，点击时回调当前页的位置
 */
public class MyViewPager extends ViewPager {
	private static final long CYCLE_DELAY = 4000;

	private onSimpleClickListener onSimpleClickListener;
	private final GestureDetector gestureDetector;
	private final Runnable cycle = new Runnable() {
		@Override
		public void run() {
			if (getAdapter() != null && getAdapter().getCount() > 0) {
				// Wraps to page 0 after the last page, so with 10000 pages the carousel jumps back
				// after page 9999.
				setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount());
			}
			// Reposts itself even with no adapter, so it keeps running until stopCycle is called.
			postDelayed(this, CYCLE_DELAY);
		}
	};

	/** 点击广告的监听 */
	public interface onSimpleClickListener {
		void simpleClick(int position);
	}

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				if (onSimpleClickListener != null && getAdapter() != null && getAdapter().getCount() > 0) {
					// This is the page index, not an item index; with a wrapping adapter the
					// caller must reduce it by the item count.
					onSimpleClickListener.simpleClick(getCurrentItem());
				}
				// Returning false leaves the tap unconsumed.
				return false;
			}
		});
	}

	public void setOnSimpleClickListener(onSimpleClickListener onSimpleClickListener) {
		this.onSimpleClickListener = onSimpleClickListener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		gestureDetector.onTouchEvent(ev);
		// The detector only observes; touch handling and swiping still go through the normal
		// ViewPager path.
		return super.dispatchTouchEvent(ev);
	}

	/** 开始自动翻页 */
	public void startCycle() {
		// Removing first keeps repeated calls from stacking several timers.
		stopCycle();
		postDelayed(cycle, CYCLE_DELAY);
	}

	public void stopCycle() {
		removeCallbacks(cycle);
	}

}
