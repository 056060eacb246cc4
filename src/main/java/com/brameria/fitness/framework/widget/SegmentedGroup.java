/*
 * A RadioGroup with only the XML constructor; its segmented look comes from the buttons'
 * backgrounds.
 */
package com.brameria.fitness.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * 分段选择的RadioGroup，样式由布局中的按钮背景给出
 */
public class SegmentedGroup extends RadioGroup {

	public SegmentedGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
