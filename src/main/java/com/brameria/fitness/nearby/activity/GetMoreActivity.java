/*
 * Shows a paged list of nearby fitness centers, coaches or courses, chosen by the integer "type"
 * extra (1, 2 or 3). The overrides build three adapters, read the type and the stored location,
 * wire the list and its listeners, and then set the title and load page one.
 * dealLogicAfterInitView needs initView to have run first, because it uses bar_title and
 * xListView. Refresh resets pageNo to 1 and reloads, while load-more increments it and appends.
 * Each request hands its result to filterData with a callback that installs or extends the adapter
 * for the current type.
 */
package com.brameria.fitness.nearby.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.brameria.fitness.R;
import com.brameria.fitness.framework.activity.BaseActivity;
import com.brameria.fitness.framework.application.SoftApplication;
import com.brameria.fitness.framework.network.HttpRequestAsyncTask;
import com.brameria.fitness.framework.network.Request;
import com.brameria.fitness.framework.network.RequestMaker;
import com.brameria.fitness.framework.util.MyUtil;
import com.brameria.fitness.framework.widget.xlistview.XListView;
import com.brameria.fitness.home.activity.CenterDetailPageActivity;
import com.brameria.fitness.home.activity.CoachDetailActivity;
import com.brameria.fitness.home.activity.CourseDetailActivity;
import com.brameria.fitness.home.adapter.CenterListPagerAdapter;
import com.brameria.fitness.home.adapter.CoachListAdapter;
import com.brameria.fitness.model.bean.CenterBean;
import com.brameria.fitness.model.bean.CoachBean;
import com.brameria.fitness.model.bean.CourseBean;
import com.brameria.fitness.model.response.CenterListResponse;
import com.brameria.fitness.model.response.CoachCourseResponse;
import com.brameria.fitness.model.response.CoachListResponse;
import com.brameria.fitness.nearby.adapter.GetMoreAdapter;

import java.util.List;

/**
 * 获取更多
 */
public class GetMoreActivity extends BaseActivity {

	/** 获取更多类型（1：中心，2：教练，3：课程） */
	private int type;

	/** 每页数据个数 */
	private int pageSize = 20;
	/** 页码 */
	private int pageNo = 1;

	private TextView bar_title;

	public XListView xListView;
	/**
	 * adapter serves only courses. Centers and coaches have their own adapters, which are swapped
	 * into the list when their first page arrives.
	 */
	GetMoreAdapter adapter;
	CenterListPagerAdapter centerAdapter;
	CoachListAdapter coachesAdapter;
	/**
	 * Only the first load shows the progress dialog. onRefresh clears this flag and nothing sets
	 * it back, so every later first-page load skips the dialog too.
	 */
	private boolean isShowDialog = true;

	/**
	 * The coordinates sent with every request stay "0" when SoftApplication holds no location.
	 */
	String longitude = "0";
	String latitude = "0";

	@Override
	public void setContentLayout() {
		setContentView(R.layout.get_more_layout);
		centerAdapter = new CenterListPagerAdapter(this);
		centerAdapter.cardId = "1";
		coachesAdapter = new CoachListAdapter(this);
		// The course adapter is the one attached in initView, until a center or coach first page
		// replaces it.
		adapter = new GetMoreAdapter();

	}

	@Override
	public void dealLogicBeforeInitView() {
		type = getIntent().getIntExtra("type", 0);
		if (SoftApplication.locationInfoBean != null) {
			longitude = SoftApplication.locationInfoBean.longitude + "";
			latitude = SoftApplication.locationInfoBean.latitude + "";
		}
	}

	@Override
	public void initView() {
		findViewById(R.id.bar_back).setOnClickListener(this);
		bar_title = ((TextView) findViewById(R.id.bar_title));
		xListView = (XListView) findViewById(R.id.xlistview);
		// Load-more is switched off here and again before each first-page load. Nothing in this
		// class turns it back on; the list view is handed to filterData with every result.
		xListView.setPullLoadEnable(this, false, false);
		xListView.setAdapter(adapter);
		xListView.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				// Pull-to-refresh restarts from page one without a dialog, so the first-page
				// method replaces the adapter contents.
				isShowDialog = false;
				pageNo = 1;
				switch (type) {
				case 1:// 获取中心数据
					getNearbyCenterData();
					break;
				case 2:// 获取教练数据
					getNearbyCoachData();
					break;
				case 3:// 获取课程数据
					getnearbyCourseData();
					break;
				default:
					break;
				}
			}

			@Override
			public void onLoadMore() {
				// The request uses the new value, e.g. pageNo 1 becomes 2 for the second page.
				pageNo++;
				switch (type) {
				case 1:// 获取中心数据
					getNearbyCenterDataMore();
					break;
				case 2:// 获取教练数据
					getNearbyCoachDataMore();
					break;
				case 3:// 获取课程数据
					getnearbyCourseDataMore();
					break;
				default:
					break;
				}
			}
		});

		// 设置传递数据给详细页面
		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The casts below rely on the adapter installed for type: center beans for 1,
				// coach beans for 2 and course beans for 3.
				Object bean = (Object) parent.getAdapter().getItem(position);
				switch (type) {
				case 1: {
					CenterBean centerBean = (CenterBean) bean;
					// The center detail screen receives both the center id and its contract flag.
					MyUtil.startActivity_nearby(GetMoreActivity.this, CenterDetailPageActivity.class, "centerId",
							centerBean.id, "iscontract", centerBean.isContract);
					break;
				}
				case 2: {
					CoachBean coachBean = (CoachBean) bean;
					MyUtil.startActivity(GetMoreActivity.this, CoachDetailActivity.class, "coachId", coachBean.id);
					break;
				}
				case 3: {
					CourseBean courseBean = (CourseBean) bean;
					MyUtil.startActivity(GetMoreActivity.this, CourseDetailActivity.class, "courseId", courseBean.id);
					break;
				}
				default:
					break;
				}
			}
		});
	}

	@Override
	public void dealLogicAfterInitView() {
		// An unknown type leaves the title unset and loads nothing.
		switch (type) {
		case 1:// 获取中心数据
			bar_title.setText("附近健身中心");
			getNearbyCenterData();
			break;
		case 2:// 获取教练数据
			bar_title.setText("附近健身教练");
			getNearbyCoachData();
			break;
		case 3:// 获取课程数据
			bar_title.setText("附近健身课程");
			getnearbyCourseData();
			break;
		default:
			break;
		}
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.bar_back:
			finish();
			break;
		default:
			break;
		}
	}

	// 获取健身中心更多数据
	private void getNearbyCenterDataMore() {
		// Later pages skip the progress dialog and the load-more reset that first-page loads
		// perform.
		Request request1 = RequestMaker.getInstance().getNearbyCenterRequest(longitude, latitude, pageNo, pageSize);
		getNetWorkData(request1, new HttpRequestAsyncTask.OnCompleteListener<CenterListResponse>() {
			@Override
			public void onComplete(final CenterListResponse result, String resultString) {
				xListView.stopRefresh();
				filterData(new UseDataInterface() {

					@Override
					public void useData() {
						// A page is appended only when the adapter already holds a list from a
						// first page and the new page is non-null.
						if (centerAdapter.getCenters() != null && result.centerList != null) {
							centerAdapter.getCenters().addAll(result.centerList);
							centerAdapter.notifyDataSetChanged();
						}
					}
				}, result, result == null ? null : result.centerList, xListView, pageNo);
			}

		});
	}

	// 获取健身中心列表数据
	private void getNearbyCenterData() {
		if (isShowDialog) {
			showProgressDialog();
		}
		xListView.setPullLoadEnable(this, false, false);
		Request request1 = RequestMaker.getInstance().getNearbyCenterRequest(longitude, latitude, pageNo, pageSize);
		getNetWorkData(request1, new HttpRequestAsyncTask.OnCompleteListener<CenterListResponse>() {
			@Override
			public void onComplete(final CenterListResponse result, String resultString) {
				xListView.stopRefresh();
				// The list passed alongside is null when result is null, so filterData never
				// dereferences a missing result.
				filterData(new UseDataInterface() {

					@Override
					public void useData() {
						// The center adapter is installed only once data arrives, replacing
						// whatever adapter the list held before.
						xListView.setAdapter(centerAdapter);
						centerAdapter.setCenters(result.centerList);
					}
				}, result, result == null ? null : result.centerList, xListView, pageNo);
			}
		});
	}

	// 获取教练列表更多数据
	private void getNearbyCoachDataMore() {
		Request request2 = RequestMaker.getInstance().getNearbyCoachRequest(longitude, latitude, pageNo, pageSize);
		getNetWorkData(request2, new HttpRequestAsyncTask.OnCompleteListener<CoachListResponse>() {

			@Override
			public void onComplete(final CoachListResponse result, String resultString) {
				xListView.stopRefresh();
				filterData(new UseDataInterface() {

					@Override
					public void useData() {
						// As with centers, coaches are appended only when the adapter already
						// holds a list and the new page is non-null.
						if (coachesAdapter.getData() != null && result.coachList != null) {
							coachesAdapter.getData().addAll(result.coachList);
							coachesAdapter.notifyDataSetChanged();
						}
					}
				}, result, result == null ? null : result.coachList, xListView, pageNo);
			}
		});
	}

	// 获取教练列表数据
	private void getNearbyCoachData() {
		if (isShowDialog) {
			showProgressDialog();
		}
		xListView.setPullLoadEnable(this, false, false);
		Request request2 = RequestMaker.getInstance().getNearbyCoachRequest(longitude, latitude, pageNo, pageSize);
		getNetWorkData(request2, new HttpRequestAsyncTask.OnCompleteListener<CoachListResponse>() {

			@Override
			public void onComplete(final CoachListResponse result, String resultString) {
				xListView.stopRefresh();
				filterData(new UseDataInterface() {

					@Override
					public void useData() {
						// Installing the coach adapter here replaces the course adapter set in
						// initView.
						xListView.setAdapter(coachesAdapter);
						coachesAdapter.setData(result.coachList);
					}
				}, result, result == null ? null : result.coachList, xListView, pageNo);
			}
		});
	}

	// 获取课程列表更多数据
	private void getnearbyCourseDataMore() {
		// 请求参数 经度/纬度/页码
		Request request3 = RequestMaker.getInstance().getNearbyCourseRequest(longitude, latitude, pageNo);
		// The course request sends only the coordinates and page number, with no page size.
		getNetWorkData(request3, new HttpRequestAsyncTask.OnCompleteListener<CoachCourseResponse>() {
			@Override
			public void onComplete(final CoachCourseResponse result, String resultString) {
				xListView.stopLoadMore();
				filterData(new UseDataInterface() {

					@Override
					public void useData() {
						// The type 3 here matches the setData call made when the first page
						// loaded.
						List<CourseBean> courseList = (List) adapter.getData(3);
						courseList.addAll(result.courseList);
						adapter.notifyDataSetChanged();
					}
				}, result, result == null ? null : result.courseList, xListView, pageNo);
			}
		});
	}

	// 获取课程列表数据
	private void getnearbyCourseData() {
		if (isShowDialog) {
			showProgressDialog();
		}
		xListView.setPullLoadEnable(this, false, false);
		// 请求参数 经度/纬度/页码
		Request request3 = RequestMaker.getInstance().getNearbyCourseRequest(longitude, latitude, pageNo);
		getNetWorkData(request3, new HttpRequestAsyncTask.OnCompleteListener<CoachCourseResponse>() {
			@Override
			public void onComplete(final CoachCourseResponse result, String resultString) {
				// The course first-page load dismisses the progress dialog itself before filtering
				// the result.
				dismissProgressDialog();
				xListView.stopRefresh();
				filterData(new UseDataInterface() {

					@Override
					public void useData() {
						// The course list is stored under type 3, which getData(3) reads back when
						// appending pages.
						adapter.setData(result.courseList, 3, GetMoreActivity.this);
						adapter.notifyDataSetChanged();
					}
				}, result, result == null ? null : result.courseList, xListView, pageNo);
			}
		});
	}

}
