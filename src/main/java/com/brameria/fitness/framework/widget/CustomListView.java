/*
 * A ForbidSildListView under another name. It adds no behaviour and keeps the full-height
 * measuring.
 */
package com.brameria.fitness.framework.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 放在ScrollView中、高度为全部item高度的ListView
 */
public class CustomListView extends ForbidSildListView {

	public CustomListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
