/*
 * Shows one fitness plan's detail for a chosen day and lets a logged-in user favorite it or start
 * using it. The plan id is read from the intent before the views are built, and so is the plan's
 * cycle count when the array form is used. initView then gets the server's current date, either
 * from the GlobalValue cache or by request. It builds a calendar of seven-day cycles covering the
 * plan; building it also loads the detail for the current date. Tapping a day loads that day's
 * sport, food and note text, which also refreshes the favorite star.
 */
package com.brameria.fitness.home.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brameria.fitness.R;
import com.brameria.fitness.framework.activity.BaseActivity;
import com.brameria.fitness.framework.application.SoftApplication;
import com.brameria.fitness.framework.bean.SubBaseResponse;
import com.brameria.fitness.framework.contant.Constants;
import com.brameria.fitness.framework.contant.GlobalValue;
import com.brameria.fitness.framework.network.HttpRequestAsyncTask;
import com.brameria.fitness.framework.network.Request;
import com.brameria.fitness.framework.network.RequestMaker;
import com.brameria.fitness.framework.util.MyUtil;
import com.brameria.fitness.home.view.PlanDetailWeekView;
import com.brameria.fitness.model.bean.PlanDetailBean;
import com.brameria.fitness.model.response.PlanDetailResponse;
import com.brameria.fitness.model.response.ServerDateResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PlanDetailActivity extends BaseActivity {

	LayoutInflater myInflater;

	private ImageView tv_collect;

	private TextView sport, food, notice, title;

	private ImageView iv_back;

	private Button bt_use_plan;// 使用该计划

	/**
	 * Intent key for the plan id. It holds a plain String when EXTRAKEY_MY is non-empty, and
	 * otherwise a String array of the id and the cycle count.
	 */
	public static String EXTRAKEY = "id_totalCycValue";

	/**
	 * Only whether this extra is non-empty matters; it selects the single-id form of EXTRAKEY.
	 */
	public static String EXTRAKEY_MY = "flag";

	/**
	 * Number of days from the calendar's first cell back from the current date, as given by
	 * MyUtil.getDaysOfWeek7ToToday. It is static, so each calendar build overwrites it.
	 */
	public static int daysFromWeek7ToToday;

	String cycValue = "1";

	String itemValue = "1";

	private String curDate = "";

	/**
	 * Number of calendar cells, equal to totalCycValue times 7. getStartAndEnd sets it before the
	 * loop in initCalendarView reads it.
	 */
	private int totalDays;

	/**
	 * Plan length in seven-day cycles, as a decimal string. It stays 1 when the single-id intent
	 * form is used.
	 */
	private String totalCycValue = "1";

	private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

	public static String imsi = "204046330839890";

	public static String p = "0";

	public static String keyword = "电话";

	public static String tranlateKeyword = "%E7%94%B5%E8%AF%9D";

	/**
	 * Local favorite state. Each loaded detail sets it, and each successful collect request flips
	 * it.
	 */
	private boolean isFavorites = false;

	private String planId;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.plan_detail);
	}

	@Override
	public void dealLogicBeforeInitView() {
		String id_totalCycValue = getIntent().getStringExtra(EXTRAKEY_MY);
		if (!TextUtils.isEmpty(id_totalCycValue)) {
			planId = getIntent().getStringExtra(EXTRAKEY);
		} else {
			// This is the array form sent by PlanListPageActivity: index 0 is the plan id and
			// index 1 the plan's cycle value.
			String[] arr = getIntent().getStringArrayExtra(EXTRAKEY);
			planId = arr[0];
			totalCycValue = arr[1];
		}
	}

	@Override
	public void initView() {
		myInflater = getLayoutInflater();
		tv_collect = (ImageView) findViewById(R.id.tv_collect);
		sport = (TextView) findViewById(R.id.tv_plan_detail_sport);
		food = (TextView) findViewById(R.id.tv_plan_detail_food);
		notice = (TextView) findViewById(R.id.tv_plan_detail_notice);
		title = (TextView) findViewById(R.id.tv_plan_detail_title);
		iv_back = (ImageView) findViewById(R.id.bar_back);
		bt_use_plan = (Button) findViewById(R.id.bt_use_plan);

		tv_collect.setOnClickListener(this);
		iv_back.setOnClickListener(this);
		bt_use_plan.setOnClickListener(this);
		// The calendar is built only once the server date is known, so with no cached date it
		// appears after the request completes.
		getServerCurrentDate();
	}

	private void initCalendarView(String curDate) {
		final PlanDetailWeekView fakeCalendar = (PlanDetailWeekView) this.findViewById(R.id.fakeCalendarView);
		final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		this.curDate = curDate;
		// This must run before the loop, because it sets totalDays and returns the calendar
		// positioned at the first cell's date.
		Calendar c = getStartAndEnd(curDate, format);

		final List<PlanDetailWeekView.DataModel> dataModels = new ArrayList<PlanDetailWeekView.DataModel>();
		for (int i = 0; i < totalDays; i++) {
			// DataModel is an inner class of PlanDetailWeekView, so it is created through the view
			// instance.
			PlanDetailWeekView.DataModel dataModel = fakeCalendar.new DataModel();
			dataModel.date = format.format(c.getTime());
			dataModel.week = MyUtil.getWeek(dataModel.date);
			// Cell i maps to cycle i/7+1 and item i%7. For example, i=9 gives cycle 2, item 2, and
			// i=0 gives cycle 1, item 0.
			dataModel.cycValue = String.valueOf(i / 7 + 1);
			dataModel.itemValue = String.valueOf(i % 7);
			// One day per cell, so the cells hold consecutive dates.
			c.add(Calendar.DATE, 1);
			dataModels.add(dataModel);
		}

		fakeCalendar.setCalendarViewData(dataModels);
		fakeCalendar.setCalendarViewClickListener(new PlanDetailWeekView.CalendarViewClickListener() {
			@Override
			public void implClick(int pos) {
				// pos indexes dataModels, so it must lie in 0..totalDays-1.
				PlanDetailWeekView.DataModel data = dataModels.get(pos);
				getPlanDetailById(data.cycValue, data.itemValue);
			}
		});
	}

	private Calendar getStartAndEnd(String curDate, SimpleDateFormat format) {
		daysFromWeek7ToToday = MyUtil.getDaysOfWeek7ToToday(curDate);
		// Loads the detail for the current date at once, as cycle 1, item daysFromWeek7ToToday.
		// This matches the cell built for that date while the count is below 7.
		getPlanDetailById("1", String.valueOf(daysFromWeek7ToToday));

		Calendar c = Calendar.getInstance();
		// A parse failure is only printed. c then keeps the device's current time, and totalDays
		// keeps its previous value (0 on first use), so the calendar gets no cells.
		try {
			c.setTime(format.parse(curDate));
			c.add(Calendar.DATE, -daysFromWeek7ToToday);

			// For example, totalCycValue "4" gives 28 cells.
			totalDays = Integer.parseInt(totalCycValue) * 7;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return c;
	}

	private void getServerCurrentDate() {
		// After the first fetch the server date is kept process-wide in GlobalValue, so later
		// visits skip the request.
		if (GlobalValue.serverCurrentDate == null) {
			Request request = RequestMaker.getInstance().getServerCurrentDate();
			getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<ServerDateResponse>() {
				@Override
				public void onComplete(final ServerDateResponse result, String resultString) {
					filterData(new UseDataInterface() {
						@Override
						public void useData() {
							GlobalValue.serverCurrentDate = result.serviceTime;
							initCalendarView(result.serviceTime);
						}
					}, result);
				}
			});
		} else {
			initCalendarView(GlobalValue.serverCurrentDate);
		}
	}

	@Override
	public void dealLogicAfterInitView() {

	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.bar_back:// 左上角返回键
			finish();
			break;
		case R.id.tv_collect:// 收藏
			// The action is passed as a callback to MyUtil.IfUnLoginToLoginElseStartActivity
			// rather than called directly, because it needs the logged-in user's id.
			MyUtil.IfUnLoginToLoginElseStartActivity(this, new MyUtil.ITodoAfterLogin() {
				@Override
				public void todoAfterLogin() {
					turnToCollect();
				}
			});
			break;
		case R.id.bt_use_plan:// 使用该计划
			MyUtil.IfUnLoginToLoginElseStartActivity(this, new MyUtil.ITodoAfterLogin() {
				@Override
				public void todoAfterLogin() {
					turnToUsePlan();
				}
			});
			break;
		default:
			break;
		}
	}

	private void turnToCollect() {
		// Reached only through the login callback in onClickEvent, since getUserInfo().id is read
		// without a check.
		String userid = SoftApplication.softApplication.getUserInfo().id;
		showProgressDialog();
		// The same add-collect request is sent whatever the current state; on success the local
		// flag is simply toggled.
		Request request = RequestMaker.getInstance().getAddCollectRequest(userid, planId,
				Constants.TAGTYPE.plan);
		getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {
			@Override
			public void onComplete(final SubBaseResponse result, String resultString) {
				// Dismissed before filtering, so the dialog also closes when the response is
				// rejected.
				dismissProgressDialog();
				filterData(new UseDataInterface() {
					@Override
					public void useData() {
						isFavorites = !isFavorites;
						setCollectTextView(isFavorites);
						showToast(result.msg);
					}
				}, result);
			}
		});
	}

	private void getPlanDetailById(String cycValue, String itemValue) {
		showProgressDialog();
		Request request = RequestMaker.getInstance().getPlanDetailByIdRequest(
				softApplication.getUserInfo().id, planId, cycValue, itemValue);
		getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<PlanDetailResponse>() {
			@Override
			public void onComplete(final PlanDetailResponse result, String resultString) {
				filterData(new UseDataInterface() {
					@Override
					public void useData() {
						// A response without plandetail leaves the previous day's text on screen.
						if (result.plandetail != null) {
							setTextValue(result.plandetail);
						}
					}
				}, result);
			}
		});
	}

	private void setTextValue(PlanDetailBean detail) {
		if (detail != null) {
			sport.setText(detail.sport);
			food.setText(detail.food);
			notice.setText(detail.note);
			// The server's flag replaces the local toggle each time a day is loaded.
			isFavorites = isCollect(detail.isFavorites);
			setCollectTextView(isFavorites);
		}
	}

	/**
	 * Only "1", compared without case, counts as favorited; null or any other value gives false.
	 */
	public boolean isCollect(String isFavorites) {
		boolean isCollect = false;
		if (isFavorites != null) {
			if (isFavorites.equalsIgnoreCase("1")) {
				isCollect = true;
			} else {
				isCollect = false;
			}
		}
		return isCollect;
	}

	/**
	 * Switches the star drawable to pressed when favorited and to normal otherwise.
	 */
	private void setCollectTextView(boolean isCollect) {
		if (isCollect) {
			tv_collect.setImageResource(R.drawable.star_press);
		} else {
			tv_collect.setImageResource(R.drawable.star_normal);
		}
	}

	private void turnToUsePlan() {
		showProgressDialog();
		// Only the server message is shown; using a plan changes no local state.
		Request request = RequestMaker.getInstance().getUsePlanRequest(
				softApplication.getUserInfo().id, planId);
		getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {
			@Override
			public void onComplete(final SubBaseResponse result, String resultString) {
				filterData(new UseDataInterface() {
					@Override
					public void useData() {
						showToast(result.msg);
					}
				}, result);
			}
		});
	}

}
