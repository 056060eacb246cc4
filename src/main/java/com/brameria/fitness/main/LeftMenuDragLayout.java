/*
 * Lets the main view slide right to uncover a menu beneath it, by dragging or through open and
 * close. A ViewDragHelper drags only the second child, within 0 to 60% of the width, and mainLeft
 * keeps that offset across relayouts. Every move goes through dispatchDragEvent, which updates the
 * status and tells the listener the open fraction and any change to fully open or fully closed.
 */
package com.brameria.fitness.main;

import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 侧滑菜单：第一个子view是左边的菜单，第二个是主界面(LeftMenuRelativeLayout)。
 * 向右拖动主界面或调用open()打开菜单
 */
public class LeftMenuDragLayout extends FrameLayout {
	/** 菜单打开时主界面右移的比例 */
	private static final float RANGE_RATIO = 0.6f;

	private ViewDragHelper dragHelper;
	private LeftMenuRelativeLayout vgMain;
	/**
	 * Current left offset of the main view in pixels, from 0 when closed to the range when open.
	 */
	private int mainLeft;
	private Status status = Status.Close;
	private DragListener dragListener;

	public enum Status {
		Drag, Open, Close
	}

	public interface DragListener {
		public void onOpen();

		public void onClose();

		public void onDrag(float percent);
	}

	public LeftMenuDragLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
			@Override
			public boolean tryCaptureView(View child, int pointerId) {
				// Only the main view is dragged; touches on the menu are not captured.
				return child == vgMain;
			}

			@Override
			public int getViewHorizontalDragRange(View child) {
				// A non-zero range lets the helper take over horizontal drags even over clickable
				// children.
				return getRange();
			}

			@Override
			public int clampViewPositionHorizontal(View child, int left, int dx) {
				// With a width of 1080 the range is 648, so the main view stays between 0 and 648.
				return Math.max(0, Math.min(left, getRange()));
			}

			@Override
			public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
				mainLeft = left;
				dispatchDragEvent();
			}

			@Override
			public void onViewReleased(View releasedChild, float xvel, float yvel) {
				// A rightward fling opens and a leftward one closes. With no velocity it opens
				// past half: released at 400 of 648 it opens, since 400 > 324.
				if (xvel > 0 || (xvel == 0 && mainLeft > getRange() / 2)) {
					open();
				} else {
					close();
				}
			}
		});
	}

	private int getRange() {
		return (int) (getWidth() * RANGE_RATIO);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The layout must have the main view as its second child, and of this type, or this cast
		// fails.
		vgMain = (LeftMenuRelativeLayout) getChildAt(1);
		vgMain.setDragLayout(this);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// FrameLayout lays the child back at 0 on every layout pass, so the stored offset is
		// reapplied to keep an open menu open.
		vgMain.offsetLeftAndRight(mainLeft - vgMain.getLeft());
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return dragHelper.shouldInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		dragHelper.processTouchEvent(event);
		// Returning true keeps the rest of the gesture coming here.
		return true;
	}

	public void setDragListener(DragListener dragListener) {
		this.dragListener = dragListener;
	}

	public Status getStatus() {
		return status;
	}

	public void open() {
		moveMainTo(getRange());
	}

	public void close() {
		moveMainTo(0);
	}

	private void moveMainTo(int left) {
		// Jumps straight to the position without animation.
		vgMain.offsetLeftAndRight(left - vgMain.getLeft());
		mainLeft = left;
		dispatchDragEvent();
	}

	private void dispatchDragEvent() {
		int range = getRange();
		Status lastStatus = status;
		// Status is tracked even when no listener is set.
		status = mainLeft <= 0 ? Status.Close : mainLeft >= range ? Status.Open : Status.Drag;
		if (dragListener == null) {
			return;
		}
		// Open fraction: 324 of 648 gives 0.5. Before the view has a width the range is 0, and 0
		// is sent.
		dragListener.onDrag(range == 0 ? 0 : (float) mainLeft / range);
		// onOpen and onClose fire only on entering that state, not on every move within it.
		if (status != lastStatus) {
			if (status == Status.Close) {
				dragListener.onClose();
			} else if (status == Status.Open) {
				dragListener.onOpen();
			}
		}
	}

}
