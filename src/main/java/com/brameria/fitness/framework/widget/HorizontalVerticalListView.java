/*
 * Shows every adapter item in one strip, laid out side by side or stacked according to
 * android:orientation, and scrolls that strip by finger drag. A GestureDetector turns drags into
 * scrollByOffset, which clamps mOffset and asks for a layout. onLayout then rebuilds all children
 * from the adapter, shifts them back by mOffset and records the total length that the next clamp
 * uses. Taps are matched against child bounds and reported through performItemClick. Adapter
 * changes reach the view through mDataObserver, which also just requests a layout.
 */
package com.brameria.fitness.framework.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.brameria.fitness.R;

/**
 * 可横向或纵向(android:orientation)滑动的列表
 */
public class HorizontalVerticalListView extends AdapterView<ListAdapter> {
	private ListAdapter mAdapter;
	private boolean mHorizontal = true;
	private int mOffset; // 已滑动的距离
	/**
	 * Written only at the end of onLayout, so it is 0 before the first layout and any scroll then
	 * clamps to offset 0.
	 */
	private int mContentLength; // 全部item的总长度
	private final GestureDetector mGestureDetector;

	/**
	 * Both callbacks only request a layout; onLayout re-reads the adapter from scratch, so no
	 * other state needs updating here.
	 */
	private final DataSetObserver mDataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			requestLayout();
		}

		@Override
		public void onInvalidated() {
			requestLayout();
		}
	};

	/** item的宽高 */
	public static class LayoutParams extends android.view.ViewGroup.LayoutParams {
		public LayoutParams(int width, int height) {
			super(width, height);
		}
	}

	public HorizontalVerticalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HorizontalVerticalListView);
		// Any orientation other than HORIZONTAL, including VERTICAL, makes the list vertical; a
		// missing attribute means horizontal.
		mHorizontal = a.getInt(R.styleable.HorizontalVerticalListView_android_orientation,
				LinearLayout.HORIZONTAL) == LinearLayout.HORIZONTAL;
		a.recycle();
		mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// True on down makes mGestureDetector.onTouchEvent report the down as handled, so
				// dispatchTouchEvent returns true and this view keeps getting the rest of the
				// gesture.
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// The distance is the previous position minus the current one, so moving the
				// finger 30 px left gives +30 and brings later items into view.
				scrollByOffset((int) (mHorizontal ? distanceX : distanceY));
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				// onLayout adds one child per adapter item starting at index 0, so the child index
				// is also the adapter position passed to performItemClick and getItemId.
				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					if (e.getX() >= child.getLeft() && e.getX() < child.getRight() && e.getY() >= child.getTop()
							&& e.getY() < child.getBottom()) {
						performItemClick(child, i, mAdapter.getItemId(i));
						return true;
					}
				}
				return false;
			}
		});
	}

	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mDataObserver);
		}
		mAdapter = adapter;
		if (mAdapter != null) {
			mAdapter.registerDataSetObserver(mDataObserver);
		}
		// New data always starts scrolled to the beginning.
		mOffset = 0;
		requestLayout();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	private void scrollByOffset(int delta) {
		int visible = mHorizontal ? getWidth() : getHeight();
		// Example: content 1000 px in a 400 px wide view allows offsets 0 to 600, so 580 + 50
		// becomes 600; content of 300 px gives an upper bound of -100, which max turns into 0.
		mOffset = Math.max(0, Math.min(mOffset + delta, mContentLength - visible));
		requestLayout();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// Every layout discards all children and calls getView with a null convertView for every
		// item, so no views are recycled.
		removeAllViewsInLayout();
		if (mAdapter == null) {
			return;
		}
		int position = 0;
		for (int i = 0; i < mAdapter.getCount(); i++) {
			View child = mAdapter.getView(i, null, this);
			android.view.ViewGroup.LayoutParams params = child.getLayoutParams();
			if (params == null) {
				// Children without their own params are measured as WRAP_CONTENT on both axes.
				params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			}
			addViewInLayout(child, -1, params, true);
			// Each axis is measured against this view's full width or height, not against the
			// space left after earlier items.
			child.measure(childSpec(params.width, right - left), childSpec(params.height, bottom - top));
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			if (mHorizontal) {
				// Example: with items 100 px wide and an offset of 150, the second item spans -50
				// to 50 and the first is fully off screen.
				child.layout(position - mOffset, 0, position - mOffset + w, h);
				position += w;
			} else {
				child.layout(0, position - mOffset, w, position - mOffset + h);
				position += h;
			}
		}
		mContentLength = position;
	}

	/**
	 * A fixed size gives EXACTLY that size, MATCH_PARENT gives EXACTLY the parent size, and any
	 * other negative value such as WRAP_CONTENT gives AT_MOST the parent size.
	 */
	private static int childSpec(int size, int parentSize) {
		if (size >= 0) {
			return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
		}
		return size == LayoutParams.MATCH_PARENT ? MeasureSpec.makeMeasureSpec(parentSize, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(parentSize, MeasureSpec.AT_MOST);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The detector sees every event first; whenever it reports the event handled, super is
		// skipped and children never receive that event.
		return mGestureDetector.onTouchEvent(ev) || super.dispatchTouchEvent(ev);
	}

}
