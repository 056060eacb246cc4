/*
 * Converts density-independent pixels to pixels using the screen density.
 */
package com.brameria.fitness.framework.util;

import android.content.Context;

/**
 * dp和px转换
 */
public class DensityUtil {

	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the cast rounds to the nearest pixel. For example, 15dp at density 1.5
		// gives 22.5 + 0.5, which is 23px.
		return (int) (dpValue * scale + 0.5f);
	}

}
