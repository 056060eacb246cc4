/*
 * Holds one class shown in WeekView: an id, a name, a start and end time, and a block color.
 * WeekView reads the year, day of year, hour and minute of the two times to place the block.
 */
package com.brameria.fitness.centerdetail;

import java.util.Calendar;

/**
 * 周视图中的一个事件(一节课)
 */
public class WeekViewEvent {
	public long mId;
	private String mName;
	private Calendar mStartTime;
	private Calendar mEndTime;
	/**
	 * Stays 0 unless setColor is called. As an Android color, 0 is fully transparent.
	 */
	private int mColor;

	public WeekViewEvent(long id, String name, Calendar startTime, Calendar endTime) {
		this.mId = id;
		this.mName = name;
		// The Calendars are kept by reference, so changing them later moves the drawn block.
		this.mStartTime = startTime;
		this.mEndTime = endTime;
	}

	public String getName() {
		return mName;
	}

	public Calendar getStartTime() {
		return mStartTime;
	}

	public Calendar getEndTime() {
		return mEndTime;
	}

	public int getColor() {
		return mColor;
	}

	public void setColor(int color) {
		this.mColor = color;
	}

}
