/*
 * Shows a row of radio-button date cells, each inflated from calendar_item into the container
 * taken from the calendar layout. setCalendarViewData rebuilds the row from a list of date and
 * weekday models and gives weekend cells their own background. A click checks only that cell and
 * sends its index to the registered CalendarViewClickListener. Both constructors run init, so the
 * container exists before any data is set.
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

import java.util.ArrayList;
import java.util.List;

public class FakeCalendarView extends LinearLayout {
	LayoutInflater myInflater;
	LinearLayout ll_calendar;
	View calendarView;
	/**
	 * Cleared once the first cell has been pre-checked, so later calls to setCalendarViewData
	 * leave every cell unchecked until the user taps one.
	 */
	private boolean isFirst = true;

	public class DataModel {
		public String date;
		public String week;// 星期几
	}

	public interface CalendarViewClickListener {
		public void implClick(int position);
	}

	CalendarViewClickListener calendarViewClickListener;

	public void setCalendarViewClickListener(
			CalendarViewClickListener calendarViewClickListener) {
		this.calendarViewClickListener = calendarViewClickListener;
	}

	public FakeCalendarView(Context context) {
		super(context);
		myInflater = LayoutInflater.from(context);
		init();
	}

	public FakeCalendarView(Context context, AttributeSet attrs) {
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

	/**
	 * Replaced on each setCalendarViewData call, so click handlers only uncheck buttons from the
	 * current set of cells.
	 */
	private List<RadioButton> rbList;

	public void setCalendarViewData(List<DataModel> dataModels) {
		ll_calendar.removeAllViews();
		rbList = new ArrayList<RadioButton>();
		for (int i = 0; i < dataModels.size(); i++) {
			View view = myInflater.inflate(R.layout.calendar_item, null);
			ll_calendar.addView(view);
			final RadioButton rb_time = (RadioButton) view
					.findViewById(R.id.rb_time);
			try {
				// substring(5) drops the first five characters of date, so a 10-character date
				// keeps only its last five. A null date or one shorter than five characters
				// throws, the exception is caught, and the cell keeps whatever text the layout
				// gave it.
				rb_time.setText(dataModels.get(i).date.substring(5) + "\n"
						+ dataModels.get(i).week);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (MyUtil.getWeekIsWeekend(dataModels.get(i).week)) {
				rb_time.setBackgroundResource(R.drawable.selector_rb_bg_calendar_item6_7);
			} else {
				rb_time.setBackgroundResource(R.drawable.selector_rb_bg_calendar_item1_5);
			}
			if (i == 0) {// 只第一次
				if(isFirst){
					rb_time.setChecked(true);
					isFirst = false;
				}
				
			}
			rbList.add(rb_time);
			// implClick receives this tag, so the reported index always matches the model's
			// position in dataModels.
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
	 * Works as a single-choice group by hand, because each button is inflated into its own item
	 * view: every button in the list is unchecked first, then the tapped one is checked.
	 */
	private void setCheckThis(RadioButton rb_time, List<RadioButton> rbList) {
		for (RadioButton temp : rbList) {
			temp.setChecked(false);
		}
		rb_time.setChecked(true);
	}
}
