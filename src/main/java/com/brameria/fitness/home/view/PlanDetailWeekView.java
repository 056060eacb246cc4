/*
 * Shows a plan's week as a row of radio-button cells, using the same mechanism as the calendar
 * row. Each model shows only its weekday label, and weekend labels get the weekend background. The
 * cell checked at first is the one at index PlanDetailActivity.daysFromWeek7ToToday, a value read
 * each time data is set. A click checks only that cell and reports its index through
 * CalendarViewClickListener.
 */
package com.brameria.fitness.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.brameria.fitness.R;
import com.brameria.fitness.framework.util.MyUtil;
import com.brameria.fitness.home.activity.PlanDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class PlanDetailWeekView extends LinearLayout {
	LayoutInflater myInflater;
	LinearLayout ll_calendar;
	View calendarView;
	/**
	 * Cleared only once a cell has actually been pre-checked. If daysFromWeek7ToToday is outside 0
	 * to size-1, no cell is checked and the flag stays true for the next call.
	 */
	private boolean isFirst = true;

	public class DataModel {
		public String date;
		public String week;// 星期几
		public String cycValue = "1";// 周期1
		public String itemValue = "1";// 计划内容1

	}

	public interface CalendarViewClickListener {
		public void implClick(int position);
	}

	CalendarViewClickListener calendarViewClickListener;

	public void setCalendarViewClickListener(
			CalendarViewClickListener calendarViewClickListener) {
		this.calendarViewClickListener = calendarViewClickListener;
	}

	public PlanDetailWeekView(Context context) {
		super(context);
		myInflater = LayoutInflater.from(context);
		init();
	}

	public PlanDetailWeekView(Context context, AttributeSet attrs) {
		super(context, attrs);
		myInflater = LayoutInflater.from(context);
		init();
	}

	private void init() {
		calendarView = myInflater.inflate(R.layout.calendar, null);
		ll_calendar = (LinearLayout) calendarView
				.findViewById(R.id.ll_calendar);
		addView(calendarView);
	}

	private List<RadioButton> rbList;

	public void setCalendarViewData(List<DataModel> dataModels) {
		ll_calendar.removeAllViews();
		rbList = new ArrayList<RadioButton>();
		for (int i = 0; i < dataModels.size(); i++) {
			View view = myInflater.inflate(R.layout.plan_detail_weekview_item,
					null);
			ll_calendar.addView(view);
			final RadioButton rb_time = (RadioButton) view
					.findViewById(R.id.rb_time);
			try {
				rb_time.setText(dataModels.get(i).week);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Only the weekday string decides the background, through MyUtil.getWeekIsWeekend.
			if (MyUtil.getWeekIsWeekend(dataModels.get(i).week)) {
				rb_time.setBackgroundResource(R.drawable.selector_rb_bg_calendar_item6_7);
			} else {
				rb_time.setBackgroundResource(R.drawable.selector_rb_bg_calendar_item1_5);
			}
			// Example: with 7 models and daysFromWeek7ToToday equal to 3, the fourth cell starts
			// checked, but only on the first call that reaches that index.
			if (i == PlanDetailActivity.daysFromWeek7ToToday) {// 只第一次
				if(isFirst){
					rb_time.setChecked(true);
					isFirst = false;
				}
				
			}
			rbList.add(rb_time);
			// The position tag is what implClick reports, so it matches the index in dataModels.
			rb_time.setTag(i);
			rb_time.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View view) {
					setCheckThis(rb_time, rbList);
					if (calendarViewClickListener != null) {
						calendarViewClickListener.implClick((Integer) rb_time
								.getTag());
					}
				}
			});
		}
		LayoutParams params = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		calendarView.setLayoutParams(params);
	}

	/**
	 * Unchecks every cell in the current list, then checks the tapped one, because the cells are
	 * not in a shared RadioGroup.
	 */
	private void setCheckThis(RadioButton rb_time, List<RadioButton> rbList) {
		for (RadioButton temp : rbList) {
			temp.setChecked(false);
		}
		rb_time.setChecked(true);
	}

}
