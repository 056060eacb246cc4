/*
 * A ListView for use inside a ScrollView. It measures itself as tall as all its rows, so the outer
 * view does the scrolling.
 */
package com.brameria.fitness.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 放在ScrollView中的ListView：不自己滑动，高度为全部item的高度
 */
public class ForbidSildListView extends ListView {

	public ForbidSildListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 is the largest size that fits in a MeasureSpec, because the top
		// two bits hold the mode. With AT_MOST, the list measures every row and takes their total
		// height.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}

}
