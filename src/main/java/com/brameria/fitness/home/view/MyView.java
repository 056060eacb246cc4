/*
 * A list view that adds nothing to ForbidSildListView beyond the constructor used when it is
 * inflated from layout XML.
 */
package com.brameria.fitness.home.view;

import android.content.Context;
import android.util.AttributeSet;

import com.brameria.fitness.framework.widget.ForbidSildListView;

/**
 * 放在ScrollView中、高度为全部item高度的ListView
 */
public class MyView extends ForbidSildListView {

	public MyView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
