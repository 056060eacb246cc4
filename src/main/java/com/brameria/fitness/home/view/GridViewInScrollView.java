/*
 * A GridView for use inside a scrolling parent that measures to the full height of all its cells
 * instead of scrolling them itself.
 */
package com.brameria.fitness.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 放在ScrollView中的GridView：不自己滑动，高度为全部格子的高度
 */
public class GridViewInScrollView extends GridView {

	public GridViewInScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Shifting by two keeps the size within a measure spec's size bits, and AT_MOST with that
		// bound lets GridView report every row's height.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}

}
