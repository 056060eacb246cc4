/*
 * A plain View with only the XML constructor, adding no drawing, state or listeners of its own.
 */
package com.brameria.fitness.framework.widget.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 滚轮选择控件，其监听见OnWheelChangedListener、OnWheelClickedListener、OnWheelScrollListener
 */
public class WheelView extends View {

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
