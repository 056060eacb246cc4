/*
 * Draws one week of classes as a grid that the user can drag up and down. It has a weekday header
 * row, a column of hour labels, and one block per event in its day's column. Events come from
 * MonthChangeListener and are cached in mEvents until notifyDatasetChanged clears them. onDraw
 * lays out the blocks and records their rects in mEventRects and mDrawnEvents. Taps and long
 * presses are checked against those rects through the GestureDetector.
 */
package com.brameria.fitness.centerdetail;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.brameria.fitness.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 一周的课程表：上面是日期行，左边是小时列，课程按开始、结束时间画在当天的列中。
 * 课程由MonthChangeListener按月提供，可上下滑动，点击或长按课程时回调
 */
public class WeekView extends View {
	private static final String[] WEEK_NAMES = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };

	private int mHourHeight;
	private int mTextSize;
	private int mEventTextSize;
	private int mColumnGap;
	private int mNumberOfVisibleDays;
	private int mHeaderColumnTextColor;
	private int mDayBackgroundColor;
	private int mHourSeparatorColor;
	private int mTodayBackgroundColor;
	private int mEventTextColor;
	private int mEventPadding;

	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final GestureDetector mGestureDetector;
	/**
	 * Vertical scroll offset in pixels. It is clamped in onScroll between 0 and the grid height
	 * minus the visible height.
	 */
	private float mScrollY;
	private List<WeekViewEvent> mEvents;
	/**
	 * Kept in parallel with mDrawnEvents: index i in both lists is the same drawn block. Both are
	 * refilled on every draw.
	 */
	private final List<RectF> mEventRects = new ArrayList<RectF>();
	private final List<WeekViewEvent> mDrawnEvents = new ArrayList<WeekViewEvent>();

	private EventClickListener mEventClickListener;
	private EventLongPressListener mEventLongPressListener;
	private MonthChangeListener mMonthChangeListener;

	public interface EventClickListener {
		public void onEventClick(WeekViewEvent event, RectF eventRect);
	}

	public interface EventLongPressListener {
		public void onEventLongPress(WeekViewEvent event, RectF eventRect);
	}

	public interface MonthChangeListener {
		/** newMonth从1开始 */
		public List<WeekViewEvent> onMonthChange(int newYear, int newMonth);
	}

	public WeekView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WeekView);
		mHourHeight = a.getDimensionPixelSize(R.styleable.WeekView_hourHeight, (int) (50 * density));
		mTextSize = a.getDimensionPixelSize(R.styleable.WeekView_text_Size, (int) (12 * density));
		mEventTextSize = a.getDimensionPixelSize(R.styleable.WeekView_eventTextSize, (int) (12 * density));
		mColumnGap = a.getDimensionPixelSize(R.styleable.WeekView_columnGap, (int) (2 * density));
		mNumberOfVisibleDays = a.getInteger(R.styleable.WeekView_noOfVisibleDays, 7);
		mHeaderColumnTextColor = a.getColor(R.styleable.WeekView_headerColumnTextColor, Color.BLACK);
		mDayBackgroundColor = a.getColor(R.styleable.WeekView_dayBackgroundColor, Color.rgb(245, 245, 245));
		mHourSeparatorColor = a.getColor(R.styleable.WeekView_hourSeparatorColor, Color.rgb(230, 230, 230));
		mTodayBackgroundColor = a.getColor(R.styleable.WeekView_todayBackgroundColor, Color.rgb(239, 247, 254));
		mEventTextColor = a.getColor(R.styleable.WeekView_eventTextColor, Color.WHITE);
		mEventPadding = a.getDimensionPixelSize(R.styleable.WeekView_eventPadding, (int) (4 * density));
		a.recycle();
		mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Claims the down event, so the detector also receives the scroll, tap and
				// long-press events that follow.
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// Example: hourHeight 50px, header 36px, view height 800px. Then max = 1200 + 36 -
				// 800 = 436. If the view is taller than the grid, max is 0 and scrolling is
				// locked.
				float max = Math.max(0, 24 * mHourHeight + getHeaderHeight() - getHeight());
				mScrollY = Math.max(0, Math.min(max, mScrollY + distanceY));
				invalidate();
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				int index = findEvent(e);
				if (index >= 0 && mEventClickListener != null) {
					mEventClickListener.onEventClick(mDrawnEvents.get(index), mEventRects.get(index));
				}
				// Reports the tap as handled only when it landed on an event, even if no listener
				// is set.
				return index >= 0;
			}

			@Override
			public void onLongPress(MotionEvent e) {
				int index = findEvent(e);
				if (index >= 0 && mEventLongPressListener != null) {
					mEventLongPressListener.onEventLongPress(mDrawnEvents.get(index), mEventRects.get(index));
				}
			}
		});
	}

	public void setOnEventClickListener(EventClickListener listener) {
		mEventClickListener = listener;
	}

	public void setEventLongPressListener(EventLongPressListener listener) {
		mEventLongPressListener = listener;
	}

	public void setMonthChangeListener(MonthChangeListener listener) {
		mMonthChangeListener = listener;
	}

	public void setColumnGap(int columnGap) {
		mColumnGap = columnGap;
		invalidate();
	}

	public void setTextSize(int textSize) {
		mTextSize = textSize;
		invalidate();
	}

	public void setEventTextSize(int eventTextSize) {
		mEventTextSize = eventTextSize;
		invalidate();
	}

	/** 课程数据变了：下次绘制时重新取本月的课程 */
	public void notifyDatasetChanged() {
		mEvents = null;
		invalidate();
	}

	private int getHeaderHeight() {
		// The header row is three text heights tall. Weekday names sit on its baseline at two text
		// heights.
		return mTextSize * 3;
	}

	/** 本周第一天(周一) */
	private Calendar getFirstVisibleDay() {
		Calendar day = Calendar.getInstance();
		day.set(Calendar.HOUR_OF_DAY, 0);
		day.set(Calendar.MINUTE, 0);
		day.set(Calendar.SECOND, 0);
		day.set(Calendar.MILLISECOND, 0);
		// Maps DAY_OF_WEEK to days since Monday. Sunday (1) gives 6, Monday (2) gives 0, Wednesday
		// (4) gives 2. Stepping back by that amount always lands on this week's Monday at
		// midnight.
		int offset = (day.get(Calendar.DAY_OF_WEEK) + 5) % 7;
		day.add(Calendar.DATE, -offset);
		return day;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Calendar firstDay = getFirstVisibleDay();
		// Events are fetched only when the cache is empty. If the last visible day falls in the
		// next month, that month is also fetched and appended. A null second list keeps just the
		// first month's events.
		if (mEvents == null && mMonthChangeListener != null) {
			mEvents = mMonthChangeListener.onMonthChange(firstDay.get(Calendar.YEAR), firstDay.get(Calendar.MONTH) + 1);
			Calendar lastDay = (Calendar) firstDay.clone();
			lastDay.add(Calendar.DATE, mNumberOfVisibleDays - 1);
			if (lastDay.get(Calendar.MONTH) != firstDay.get(Calendar.MONTH)) {
				List<WeekViewEvent> nextEvents = mMonthChangeListener.onMonthChange(lastDay.get(Calendar.YEAR),
						lastDay.get(Calendar.MONTH) + 1);
				if (nextEvents != null) {
					List<WeekViewEvent> allEvents = new ArrayList<WeekViewEvent>();
					if (mEvents != null) {
						allEvents.addAll(mEvents);
					}
					allEvents.addAll(nextEvents);
					mEvents = allEvents;
				}
			}
		}
		mPaint.setTextSize(mTextSize);
		// The hour column is wide enough for the widest label plus padding on both sides.
		float headerColumnWidth = mPaint.measureText("00:00") + 2 * mEventPadding;
		// Example: width 1080px, hour column 100px, gap 2px, 7 days. Then (1080 - 100 - 12) / 7 is
		// about 138.3px per day.
		float dayWidth = (getWidth() - headerColumnWidth - mColumnGap * (mNumberOfVisibleDays - 1)) / mNumberOfVisibleDays;
		// Scrolling moves the whole grid up. The header text is drawn at fixed y positions, so it
		// does not scroll.
		float top = getHeaderHeight() - mScrollY;
		Calendar today = Calendar.getInstance();
		// Hit testing must match what is on screen, so the rects are cleared before this frame
		// refills them.
		mEventRects.clear();
		mDrawnEvents.clear();
		for (int i = 0; i < mNumberOfVisibleDays; i++) {
			Calendar day = (Calendar) firstDay.clone();
			day.add(Calendar.DATE, i);
			float left = headerColumnWidth + i * (dayWidth + mColumnGap);
			boolean isToday = day.get(Calendar.YEAR) == today.get(Calendar.YEAR)
					&& day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
			mPaint.setColor(isToday ? mTodayBackgroundColor : mDayBackgroundColor);
			canvas.drawRect(left, top, left + dayWidth, top + 24 * mHourHeight, mPaint);
			if (mEvents != null) {
				drawEvents(canvas, day, left, top, dayWidth);
			}
			mPaint.setColor(mHeaderColumnTextColor);
			mPaint.setTextSize(mTextSize);
			canvas.drawText(WEEK_NAMES[day.get(Calendar.DAY_OF_WEEK) - 1], left + mEventPadding, mTextSize * 2, mPaint);
		}
		for (int hour = 0; hour < 24; hour++) {
			float y = top + hour * mHourHeight;
			mPaint.setColor(mHourSeparatorColor);
			canvas.drawLine(headerColumnWidth, y, getWidth(), y, mPaint);
			// A label is drawn only when its baseline (y + text size) is below the header row.
			if (y > getHeaderHeight() - mTextSize) {
				mPaint.setColor(mHeaderColumnTextColor);
				canvas.drawText(String.format("%02d:00", hour), mEventPadding, y + mTextSize, mPaint);
			}
		}
	}

	/**
	 * Events whose start is not on this day are skipped. A block runs from its start to its end
	 * hour and minute on that same day. Example: 9:30 to 10:45 with hourHeight 50 gives top + 475
	 * to top + 537.5.
	 */
	private void drawEvents(Canvas canvas, Calendar day, float left, float top, float dayWidth) {
		for (WeekViewEvent event : mEvents) {
			Calendar start = event.getStartTime();
			if (start.get(Calendar.YEAR) != day.get(Calendar.YEAR)
					|| start.get(Calendar.DAY_OF_YEAR) != day.get(Calendar.DAY_OF_YEAR)) {
				continue;
			}
			Calendar end = event.getEndTime();
			RectF rect = new RectF(left,
					top + (start.get(Calendar.HOUR_OF_DAY) + start.get(Calendar.MINUTE) / 60f) * mHourHeight, left + dayWidth,
					top + (end.get(Calendar.HOUR_OF_DAY) + end.get(Calendar.MINUTE) / 60f) * mHourHeight);
			mPaint.setColor(event.getColor());
			canvas.drawRect(rect, mPaint);
			mPaint.setColor(mEventTextColor);
			mPaint.setTextSize(mEventTextSize);
			canvas.drawText(event.getName(), rect.left + mEventPadding, rect.top + mEventTextSize + mEventPadding, mPaint);
			mEventRects.add(rect);
			mDrawnEvents.add(event);
		}
	}

	private int findEvent(MotionEvent e) {
		// Searches from the end, so where blocks overlap, the one drawn last (on top) is the one
		// hit.
		for (int i = mEventRects.size() - 1; i >= 0; i--) {
			if (mEventRects.get(i).contains(e.getX(), e.getY())) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return mGestureDetector.onTouchEvent(event);
	}

}
