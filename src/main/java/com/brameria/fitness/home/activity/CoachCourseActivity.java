/*
 * Shows one coach's courses for a chosen day and that coach's crowdfunding list, both in a single
 * XListView under a shared header with two tabs. The calendar strip starts from the server's
 * current date: onResume calls turnToCoachCourse, which first fetches that date, then
 * initCalendarView builds the day strip and getCoachCourse loads courses for curDate. Both tabs
 * share the list view and swap adapters, and curTab decides which request refresh, load-more and
 * item clicks use. Each tab keeps its own page counter. HeaderClass must be built after myInflater
 * is set, and ContentClass.inject needs the content view and headerClass.headerView to exist.
 */
package com.brameria.fitness.home.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.brameria.fitness.R;
import com.brameria.fitness.framework.activity.BaseActivity;
import com.brameria.fitness.framework.application.SoftApplication;
import com.brameria.fitness.framework.bean.SubBaseResponse;
import com.brameria.fitness.framework.cacheimage.NetWorkImageView;
import com.brameria.fitness.framework.contant.Constants;
import com.brameria.fitness.framework.network.HttpRequestAsyncTask;
import com.brameria.fitness.framework.network.Request;
import com.brameria.fitness.framework.network.RequestMaker;
import com.brameria.fitness.framework.util.MyUtil;
import com.brameria.fitness.framework.widget.xlistview.XListView;
import com.brameria.fitness.home.adapter.CenterCourseAdapter;
import com.brameria.fitness.home.adapter.CrowdfundingListAdapter2;
import com.brameria.fitness.home.view.FakeCalendarView;
import com.brameria.fitness.home.view.TopTabView;
import com.brameria.fitness.model.bean.CourseBean;
import com.brameria.fitness.model.response.CoachCourseResponse;
import com.brameria.fitness.model.response.CrowdfundingResponse;
import com.brameria.fitness.model.response.ServerDateResponse;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 教练的课程
 */
public class CoachCourseActivity extends BaseActivity implements CenterCourseAdapter.CourseAdapterListener {

	/**
	 * Key of a String array extra that must hold at least three entries: index 0 is the coach id,
	 * index 1 is the header image loaded in HeaderClass.inject, and index 2 is passed to
	 * dealBack2.
	 */
	public static final String EXTRAKEY = "id_bg_name";
	public static String tranlateKeyword = "%E7%94%B5%E8%AF%9D";
	public static String imsi = "204046330839890";;
	public static String defaultCode = "0";
	public static String keyword = "电话";

	ContentClass contentClass;
	HeaderClass headerClass;

	CrowdfundingListAdapter2 crowdfundingAdapter;
	CenterCourseAdapter courseAdapter;

	/**
	 * The selected day as yyyy-MM-dd, sent with every course request. It stays null until the
	 * server date is parsed, and turnToCoachCourse uses that null to fetch the date first.
	 */
	public String curDate;
	/**
	 * The strip holds the start day plus the next 59 days.
	 */
	private final int maxShowDayNum = 60;

	/**
	 * Page numbers start at 1: refresh resets them to 1, load-more increments them before the
	 * request, and the first-load checks compare against 1.
	 */
	private int course_page_no = 1;
	private int crowdfunding_page_no = 1;

	String[] extras;
	public String coachId = "";

	LayoutInflater myInflater;

	/** 1=课程,2=众筹. */
	private int curTab = 1;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.coach_course);
		extras = getIntent().getStringArrayExtra(EXTRAKEY);
		// If the extra is missing, getStringArrayExtra returns null and this line throws.
		coachId = extras[0];
		dealBack2(this, extras[2]);
	}

	@Override
	public void dealLogicBeforeInitView() {
		myInflater = getLayoutInflater();
		contentClass = new ContentClass();
		headerClass = new HeaderClass();
		// Passing this as the listener routes the adapter's add-to-cart action to
		// addCourseToShopcart.
		courseAdapter = new CenterCourseAdapter(this, this, Constants.TAGTYPE.coach);
		crowdfundingAdapter = new CrowdfundingListAdapter2(this);
	}

	@Override
	public void initView() {
		headerClass.inject(this);
		contentClass.inject(this);
	}

	@Override
	public void dealLogicAfterInitView() {
	}

	@Override
	public void onClickEvent(View v) {
		// Tab clicks from HeaderClass.inject arrive here; only the course tab shows the calendar,
		// and each branch sets curTab before loading so later callbacks pick the right tab.
		switch (v.getId()) {
		case R.id.rb1:
			curTab = 1;
			headerClass.ll_calendar.setVisibility(View.VISIBLE);
			turnToCoachCourse();
			break;
		case R.id.rb2:
			curTab = 2;
			headerClass.ll_calendar.setVisibility(View.GONE);
			turnToCrowdfunding();
			break;

		default:
			break;
		}
	}

	/**
	 * Parses startDate with the same pattern used for every entry. On a parse failure the strip
	 * starts from the device's current date and curDate keeps its old value.
	 */
	private void initCalendarView(LinearLayout ll_calendar, String startDate) {
		FakeCalendarView calendarView = new FakeCalendarView(this);
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Calendar calendar = Calendar.getInstance();
		try {
			calendar.setTime(simpleDateFormat.parse(startDate));
			curDate = startDate;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		final List<FakeCalendarView.DataModel> dataModels = new ArrayList<FakeCalendarView.DataModel>();
		// Each pass formats the day and then advances it, so entry 0 is startDate itself and entry
		// 59 is startDate plus 59 days.
		for (int i = 0; i < maxShowDayNum; i++) {
			// DataModel is an inner class of FakeCalendarView, so it needs an instance to be
			// created.
			FakeCalendarView.DataModel dataModel = calendarView.new DataModel();
			dataModel.date = simpleDateFormat.format(calendar.getTime());
			dataModel.week = MyUtil.getWeek(dataModel.date);
			calendar.add(Calendar.DATE, 1);
			dataModels.add(dataModel);
		}
		calendarView.setCalendarViewData(dataModels);
		calendarView.setCalendarViewClickListener(new FakeCalendarView.CalendarViewClickListener() {
			@Override
			public void implClick(int position) {
				String dateStr = dataModels.get(position).date;
				curDate = dateStr;
				// Resetting the page means a later load-more on the new day asks for page 2
				// instead of continuing the old day's count.
				course_page_no = 1;
				// Another day starts empty: a day without courses leaves no rows of the day before.
				courseAdapter.getData().clear();
				courseAdapter.notifyDataSetChanged();
				getCoachCourse();
			}
		});
		ll_calendar.addView(calendarView);
	}

	private void turnToCrowdfunding() {
		contentClass.xlistview.setAdapter(crowdfundingAdapter);
		// Loads only on the first visit, so switching tabs back and forth keeps the rows already
		// fetched.
		if (crowdfunding_page_no == 1 && crowdfundingAdapter.getData().size() == 0) {
			getCoachCrowdfunding();
		}
	}

	private void getCoachCrowdfunding() {
		Request request = RequestMaker.getInstance().getCoachCrowdfundingRequest(coachId, crowdfunding_page_no);
		getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<CrowdfundingResponse>() {

			@Override
			public void onComplete(CrowdfundingResponse result, String resultString) {
				// The refresh indicator is stopped before filterData, so it also ends when the
				// response is rejected.
				contentClass.xlistview.stopRefresh();
				filterData(new UseDataInterface() {

					@Override
					public void useData() {
						// Page-1 results replace the whole list, while getCoachCrowdfundingMore
						// appends.
						crowdfundingAdapter.setData(result.data);
						crowdfundingAdapter.notifyDataSetChanged();
					}
				}, result, null == result ? null : result.data, contentClass.xlistview,
						crowdfunding_page_no);
			}
		});
	}

	private void getCoachCrowdfundingMore() {
		// crowdfunding_page_no was already incremented by onLoadMore, so this asks for the next
		// page.
		Request request = RequestMaker.getInstance().getCoachCrowdfundingRequest(coachId, crowdfunding_page_no);
		getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<CrowdfundingResponse>() {

			@Override
			public void onComplete(CrowdfundingResponse result, String resultString) {
				contentClass.xlistview.stopLoadMore();
				filterData(new UseDataInterface() {

					@Override
					public void useData() {
						crowdfundingAdapter.getData().addAll(result.data);
						crowdfundingAdapter.notifyDataSetChanged();
					}
				}, result, null == result ? null : result.data, contentClass.xlistview,
						crowdfunding_page_no);
			}
		});
	}

	private void turnToCoachCourse() {
		contentClass.xlistview.setAdapter(courseAdapter);
		// The first course page is fetched only while the list is empty, so onResume and tab
		// switches keep the courses already loaded; the server date is fetched only once.
		if (course_page_no == 1 && courseAdapter.getData().size() == 0) {
			if (null == curDate) {
				getServerCurrentDate();
			} else {
				getCoachCourse();
			}
		}
	}

	private void getServerCurrentDate() {
		Request request = RequestMaker.getInstance().getServerCurrentDate();
		getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<ServerDateResponse>() {

			@Override
			public void onComplete(ServerDateResponse result, String resultString) {
				filterData(new UseDataInterface() {

					@Override
					public void useData() {
						// serviceTime must be in yyyy-MM-dd form to be parsed; building the
						// calendar first sets curDate before the course request below uses it.
						initCalendarView(headerClass.ll_calendar, result.serviceTime);
						getCoachCourse();
					}
				}, result);
			}
		});
	}

	/**
	 * Called by the first load, a calendar day click and pull-to-refresh; it always replaces the
	 * course list with the page for curDate.
	 */
	public void getCoachCourse() {
		Request request = RequestMaker.getInstance().getCoachCourseRequest(curDate, coachId,
				course_page_no);
		getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<CoachCourseResponse>() {

			@Override
			public void onComplete(CoachCourseResponse result, String resultString) {
				contentClass.xlistview.stopRefresh();
				filterData(new UseDataInterface() {

					@Override
					public void useData() {
						courseAdapter.setData(result.courseList);
						courseAdapter.notifyDataSetChanged();
					}
				}, result, null == result ? null : result.courseList, contentClass.xlistview,
						course_page_no);
			}
		});
	}

	public void getCoachCourseMore() {
		Request request = RequestMaker.getInstance().getCoachCourseRequest(curDate, coachId,
				course_page_no);
		getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<CoachCourseResponse>() {

			@Override
			public void onComplete(CoachCourseResponse result, String resultString) {
				contentClass.xlistview.stopLoadMore();
				filterData(new UseDataInterface() {

					@Override
					public void useData() {
						// Appends the next page to the rows already shown; course_page_no was
						// raised by onLoadMore beforehand.
						courseAdapter.getData().addAll(result.courseList);
						courseAdapter.notifyDataSetChanged();
					}
				}, result, null == result ? null : result.courseList, contentClass.xlistview,
						course_page_no);
			}
		});
	}

	@Override
	public void addCourseToShopcart(CourseBean courseBean) {
		String userId = SoftApplication.softApplication.getUserInfo().id;
		// The coach id is sent as the seller id, with an empty price, a quantity of one and the
		// optional image, fee, unit and spec fields left null.
		String comId = coachId;
		String proId = courseBean.id;
		String proType = Constants.COMMODITY_TYPE.course;
		String proName = courseBean.curName;
		String currFee = "";
		String proCount = "1";
		String proImage = null;
		String originalFee = null;
		String unit = null;
		String spec = null;
		addToShopcart(userId, comId, proId, proType, proName, currFee, proCount, proImage, originalFee, unit, spec);
	}

	public void addToShopcart(String userId, String comId, String proId, String proType, String proName,
			String currFee, String proCount, String proImage, String originalFee, String unit, String spec) {
		// The dialog is shown before the request is sent.
		showProgressDialog();
		Request request = RequestMaker.getInstance().getAddShopcartRequest(userId, comId, proId, proType, proName,
				currFee, proCount, proImage, originalFee, unit, spec);
		getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {

			@Override
			public void onComplete(SubBaseResponse result, String resultString) {
				filterData(new UseDataInterface() {
					@Override
					public void useData() {
						// Shows the server's message only when a response object came back.
						if (null != result) {
							showToast(result.msg);
						}
					}
				}, result);
			}
		});
	}

	protected void turnToCourseDetail(CourseBean courseBean) {
		// Navigates only when the course has a non-empty id, which the detail screen receives as
		// "courseId".
		if (null != courseBean && MyUtil.isNotNullOrEmpty(courseBean.id)) {
			Intent intent = new Intent(this, CourseDetailActivity.class);
			intent.putExtra("courseId", courseBean.id);
			startActivity(intent);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The dialog is shown only when turnToCoachCourse sends a request.
		if (course_page_no == 1 && courseAdapter.getData().size() == 0) {
			showProgressDialog();
		}
		// Runs on every resume, but turnToCoachCourse only sends a request while the course list
		// is still empty.
		turnToCoachCourse();
	}

	/**
	 * Holds the header views, which are inflated apart from the content layout and later added as
	 * a list header, so they scroll with the rows.
	 */
	class HeaderClass {
		View headerView;

		@ViewInject(R.id.iv_header)
		NetWorkImageView iv_header;

		@ViewInject(R.id.ll_calendar)
		LinearLayout ll_calendar;

		@ViewInject(R.id.topTabView)
		TopTabView topTabView;

		public HeaderClass() {
			headerView = myInflater.inflate(R.layout.coach_course_header, null);
		}

		public void inject(View.OnClickListener listener) {
			// Fills the @ViewInject fields from headerView; the fields below are null until this
			// call.
			ViewUtils.inject(headerClass, headerView);

			iv_header.loadBitmap(extras[1], R.drawable.empty_photo, true);
			ll_calendar.setVisibility(View.VISIBLE);

			// Both tab buttons send clicks to the activity's onClickEvent.
			RadioButton[] tabs = topTabView.produceTabs(new String[] { "课程信息", "众筹信息" });
			for (RadioButton tab : tabs) {
				tab.setOnClickListener(CoachCourseActivity.this);
			}

		}
	}

	/**
	 * Binds the list view and wires its item clicks, pull-to-refresh and load-more, choosing
	 * behaviour by curTab at the time of the event.
	 */
	class ContentClass {
		@ViewInject(R.id.xlistview)
		XListView xlistview;

		public int flag = 1;

		public ContentClass() {

		}

		public void inject(CoachCourseActivity activity) {
			// Injects from the activity's content view, so setContentView must already have run.
			ViewUtils.inject(contentClass, activity);

			// The header is added here, before either turn method sets an adapter.
			xlistview.addHeaderView(headerClass.headerView);
			xlistview.setPullLoadEnable(CoachCourseActivity.this, false, false);
			xlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Only course rows open a detail screen; crowdfunding rows ignore clicks.
					switch (curTab) {
					case 1:
						if (null != courseAdapter && null != courseAdapter.getData()) {
							// Treats the first two list positions as non-course rows, one of them
							// being the header added above; for example position 2 maps to course
							// 0, and the range check skips any other extra rows.
							int index = position - 2;
							if (index >= 0 && index < courseAdapter.getData().size()) {
								turnToCourseDetail(courseAdapter.getData().get(index));
							}
						}
						break;
					default:
						break;
					}
				}
			});

			contentClass.xlistview.setXListViewListener(new XListView.IXListViewListener() {

				@Override
				public void onRefresh() {
					// Refresh restarts the active tab at page 1 and replaces its rows.
					switch (curTab) {
					case 1:
						course_page_no = 1;
						getCoachCourse();
						break;
					case 2:
						crowdfunding_page_no = 1;
						getCoachCrowdfunding();
						break;
					default:
						break;
					}
				}

				@Override
				public void onLoadMore() {
					switch (curTab) {
					case 1:
						// The page is raised before the request so the More method fetches and
						// appends the following page.
						course_page_no++;
						getCoachCourseMore();
						break;
					case 2:
						crowdfunding_page_no++;
						getCoachCrowdfundingMore();
						break;
					default:
						break;
					}
				}
			});
		}
	}

	private static final char[] hexDigits = "0123456789abcdef".toCharArray();

}
