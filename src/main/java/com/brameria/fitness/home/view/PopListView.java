/*
 * A ListView that shrinks and fades each child according to its vertical distance from the centre
 * of the padded content area, so children near the middle stand out. For each child, drawChild
 * fills the shared matrix m through getTransformationMatrix, then concatenates it onto a saved
 * canvas, draws, and restores. On API 15 or lower without hardware acceleration, children are
 * drawn unchanged.
 */
package com.brameria.fitness.home.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class PopListView extends ListView {
	Matrix m = new Matrix();
	float ratio = 0.4f;

	public PopListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public PopListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PopListView(Context context) {
		super(context);
	}

	@SuppressLint("NewApi")
	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		if (Build.VERSION.SDK_INT <= 15 && !isHardwareAccelerated()) {
			return super.drawChild(canvas, child, drawingTime);
		} else {
			getTransformationMatrix(child);
			int saveCount = canvas.save();
			canvas.concat(m);
			boolean flag = super.drawChild(canvas, child, drawingTime);
			canvas.restoreToCount(saveCount);
			return flag;
		}
	}

	@SuppressLint("NewApi")
	void getTransformationMatrix(View child) {
		int cCenter = getCenterOfCoverflow();
		int childCenter = getCenterOfView(child);
		int w = child.getWidth();
		int h = child.getHeight();
		float dWidth, dHeight, dx, dy;
		// p is the child's signed offset as a fraction of the centre position: a centre of 500 and
		// a child centre of 700 give p = 0.4. With cCenter at 0, the float division gives Infinity
		// or NaN, so the method returns before m is touched.
		float p = (childCenter - cCenter) / (float) cCenter;
		if (cCenter == 0) {
			return;
		}
		// children below the center are pushed further down
		boolean below = p > 0;
		p = Math.abs(p);
		// Example: with ratio 0.4 and p 0.5, s is 0.8. dx and dy re-centre the shrunk child, and
		// children below the centre are shifted down by eight times dy.
		float s = 1 - ratio * p;
		m.setScale(s, s);
		dWidth = w * s;
		dHeight = h * s;
		dx = (w - dWidth) / 2;
		dy = (h - dHeight) / 2;
		if (below) {
			m.postTranslate(dx, dy * 8);
		} else {
			m.postTranslate(dx, dy);
		}
		// Opacity drops as the distance grows: p 0.25 gives an alpha of 0.75.
		child.setAlpha(1 - p);
	}

	private int getCenterOfCoverflow() {
		// The shift by one halves the padded height, and the top padding is added back so the
		// centre uses the same coordinates as a child's getTop.
		return ((getHeight() - getPaddingTop() - getPaddingBottom()) >> 1) + getPaddingTop();
	}

	private int getCenterOfView(View view) {
		return view.getTop() + (view.getHeight() >> 1);
	}

}
