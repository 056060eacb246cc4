/*
 * Shows the gyms, coaches and courses near the user's stored location, and opens the map or a
 * detail screen from them. Loading is a chain. The center request's callback starts the coach
 * request, and the coach callback starts the course request, so the three sections fill in that
 * order after the single progress dialog is shown. The page numbers and coordinates are fields
 * shared by the requests and by the list listener, which advances a page number before a load-more
 * fetch. The center list is kept so that the map screen can be built from it later.
 */
package com.brameria.fitness.nearby.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brameria.fitness.R;
import com.brameria.fitness.framework.activity.BaseActivity;
import com.brameria.fitness.framework.application.SoftApplication;
import com.brameria.fitness.framework.network.HttpRequestAsyncTask;
import com.brameria.fitness.framework.network.Request;
import com.brameria.fitness.framework.network.RequestMaker;
import com.brameria.fitness.framework.util.MyUtil;
import com.brameria.fitness.home.activity.CenterDetailPageActivity;
import com.brameria.fitness.home.activity.CoachDetailActivity;
import com.brameria.fitness.home.activity.CourseDetailActivity;
import com.brameria.fitness.main.PrepareData;
import com.brameria.fitness.model.bean.CenterBean;
import com.brameria.fitness.model.bean.CoachBean;
import com.brameria.fitness.model.bean.CourseBean;
import com.brameria.fitness.model.bean.DictionaryItemBean;
import com.brameria.fitness.model.response.CenterListResponse;
import com.brameria.fitness.model.response.CoachCourseResponse;
import com.brameria.fitness.model.response.CoachListResponse;
import com.brameria.fitness.nearby.activity.GetMoreActivity;
import com.brameria.fitness.nearby.activity.NearbyMapActivity;
import com.brameria.fitness.nearby.model.NearbyMapViewModel;
import com.brameria.fitness.nearby.view.NearbyListPageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NearbyFragment extends Fragment implements View.OnClickListener {
	private TextView tv_show_map;
	/**
	 * Each counter is sent as the page number of its section's request. Only coursePageNo is set
	 * back to 1 on refresh.
	 */
	int centerPageNo = 1; // 列表的页数
	int coachPageNo = 1; // 列表的页数
	int coursePageNo = 1; // 列表的页数

	/**
	 * Coordinates are kept as strings, the form the request builders take. Both stay "0" when no
	 * location was stored at view creation.
	 */
	String longitude = "0";
	String latitude = "0";
	private NearbyListPageView nearbyListPageView;
	private BaseActivity parentActivity;
	/**
	 * Holds the last center list handed to the center adapter. It stays null until the first
	 * center response is used, and turnToShowMap builds its map entries from it.
	 */
	private List<CenterBean> centerList;
	private PrepareData pd;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The hosting activity must be a BaseActivity, or this cast throws ClassCastException. Its
		// network and progress helpers are used by every fetch below.
		parentActivity = (BaseActivity) getActivity();
		// 初始化界面
		View contentView = inflater.inflate(R.layout.nearby_fragment, null);
		nearbyListPageView = (NearbyListPageView) contentView.findViewById(R.id.nearby_list_page_view);
		nearbyListPageView.setOnListPageViewListener(new MyOnListPageViewListener());
		// The type passed to GetMoreActivity is 1, 2 or 3, one for each header "more" link.
		nearbyListPageView.setGetMoreListener(new NearbyListPageView.GetMoreListener() {

			@Override
			public void getMore(int type) {
				Intent intent = new Intent();
				intent.putExtra("type", type);
				intent.setClass(getActivity(), GetMoreActivity.class);
				startActivity(intent);
			}
		});

		tv_show_map = (TextView) contentView.findViewById(R.id.tv_show_map);
		tv_show_map.setOnClickListener(this);

		// 为界面的经纬度初始化变量并赋值
		if (SoftApplication.locationInfoBean != null) {
			// The location is read only here, so one that arrives later is not used until the view
			// is created again.
			longitude = String.valueOf(SoftApplication.locationInfoBean.longitude);
			latitude = String.valueOf(SoftApplication.locationInfoBean.latitude);
		}
		// 获取数据
		parentActivity.showProgressDialog();
		// Starts the chain with the center request. The coach and course requests follow from its
		// callbacks.
		setNearbyListPageInitData();
		return contentView;
	}

	/**
	 * 设置nearByListPage初始化数据
	 */
	private void setNearbyListPageInitData() {
		// 获取健身房数据
		getNearbyCenterData(4);
	}

	/**
	 * 获取附近课程
	 */
	private void getnearbyCourseData() {
		// Loads page coursePageNo of courses and replaces the course list, so it serves both the
		// first load and pull-to-refresh. This longer filterData call also receives the list view
		// and the page number.
		Request request3 = RequestMaker.getInstance().getNearbyCourseRequest(longitude, latitude, coursePageNo);
		parentActivity.getNetWorkData(request3, new HttpRequestAsyncTask.OnCompleteListener<CoachCourseResponse>() {
			@Override
			public void onComplete(final CoachCourseResponse result, String resultString) {
				// 下拉刷新完成
				nearbyListPageView.xListView.stopRefresh();
				// The adapter update runs inside the callback given to filterData, so it happens
				// only if filterData calls useData. A null response passes a null list instead of
				// failing on result.courseList.
				parentActivity.filterData(new BaseActivity.UseDataInterface() {

					@Override
					public void useData() {
						nearbyListPageView.courseAdapter.setData(result.courseList);
					}
				}, result, result == null ? null : result.courseList, nearbyListPageView.xListView, coursePageNo);
			}
		});
	}

	/**
	 * 获取附近课程的更多
	 */
	private void getnearbyCourseDataMore() {
		// Sends the same request as getnearbyCourseData but appends the results instead of
		// replacing them. onLoadMore has already advanced coursePageNo, for example from 1 to 2,
		// before this runs.
		Request request3 = RequestMaker.getInstance().getNearbyCourseRequest(longitude, latitude, coursePageNo);
		parentActivity.getNetWorkData(request3, new HttpRequestAsyncTask.OnCompleteListener<CoachCourseResponse>() {
			@Override
			public void onComplete(final CoachCourseResponse result, String resultString) {
				// 加载更多完成
				nearbyListPageView.xListView.stopLoadMore();
				parentActivity.filterData(new BaseActivity.UseDataInterface() {

					@Override
					public void useData() {
						nearbyListPageView.courseAdapter.addData(result.courseList);
					}
				}, result, result == null ? null : result.courseList, nearbyListPageView.xListView, coursePageNo);
			}
		});
	}

	/**
	 * 获取附近教练
	 */
	private void getNearbyCoachData() {
		// Coaches are requested four at a time, the same page size setNearbyListPageInitData asks
		// for centers.
		int pageSize = 4;
		Request request2 = RequestMaker.getInstance().getNearbyCoachRequest(longitude, latitude, coachPageNo, pageSize);
		parentActivity.getNetWorkData(request2, new HttpRequestAsyncTask.OnCompleteListener<CoachListResponse>() {

			@Override
			public void onComplete(final CoachListResponse result, String resultString) {

				// The course request starts before this response is used and regardless of the
				// result, so a failed coach load still lets the course list load.
				getnearbyCourseData();
				parentActivity.filterData(new BaseActivity.UseDataInterface() {

					@Override
					public void useData() {
						nearbyListPageView.coachAdapter.setData(result.coachList);
					}
				}, result, result == null ? null : result.coachList);
			}
		});
	}

	/**
	 * 获取附近健身房数据
	 */
	private void getNearbyCenterData(int pageSize) {
		// This is the head of the load chain. pageSize is sent along with centerPageNo.
		Request request1 = RequestMaker.getInstance().getNearbyCenterRequest(longitude, latitude, centerPageNo, pageSize);
		parentActivity.getNetWorkData(request1, new HttpRequestAsyncTask.OnCompleteListener<CenterListResponse>() {

			@Override
			public void onComplete(final CenterListResponse result, String resultString) {

				// Starts the coach request unconditionally, before the center data is filtered.
				getNearbyCoachData();
				parentActivity.filterData(new BaseActivity.UseDataInterface() {

					@Override
					public void useData() {
						// Saved together with the adapter update so the map button reuses exactly
						// the list shown.
						centerList = result.centerList;
						nearbyListPageView.centerAdapter.setData(result.centerList);
					}
				}, result, result == null ? null : result.centerList);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_show_map:
			turnToShowMap();
			break;

		default:
			break;
		}
	}

	private void turnToShowMap() {
		// Builds one map entry per loaded center, labels each with a company-type name looked up
		// in the cached dictionary, and passes them as a JSON string together with the fragment's
		// own coordinates.
		Intent intent = new Intent(getActivity(), NearbyMapActivity.class);
		String comTypetmp = "";
		// 读取缓存数据
		SharedPreferences sp = SoftApplication.softApplication.getSharedPreferences("sp_dictionary_data", Context.MODE_PRIVATE);
		// The dictionary is a JSON array stored under "comType". fastjson turns it into
		// DictionaryItemBean objects.
		String jArrayStr = sp.getString("comType", "");
		List<DictionaryItemBean> dictionaryItemBeans1 = JSONObject.parseArray(jArrayStr, DictionaryItemBean.class);
		ArrayList<NearbyMapViewModel> data = new ArrayList<NearbyMapViewModel>();

		// 数据尚未加载或字典未缓存时跳过
		if (centerList != null) {
			for (CenterBean centerBean : centerList) {
				if (dictionaryItemBeans1 != null) {
					for (DictionaryItemBean bean : dictionaryItemBeans1) {
						// When several dictionary entries match a center's comType, the name of
						// the last one is used.
						if (centerBean.comType.equals(bean.code)) {
							comTypetmp = String.valueOf(bean.name);
						}
					}
				}

				// Center coordinates arrive as strings and are parsed here. Double.parseDouble
				// throws on null or non-numeric text.
				NearbyMapViewModel p = new NearbyMapViewModel(Double.parseDouble(centerBean.longitude), Double.parseDouble(centerBean.latitude),
						centerBean.nameCn, comTypetmp, centerBean.address);
				data.add(p);
			}
		}
		// With no centers loaded, the list is empty and an empty JSON array is still sent, so the
		// map screen still opens.
		String jsonStr = JSONObject.toJSONString(data);
		intent.putExtra("data", jsonStr);
		// The fragment's coordinates are passed under the map activity's own extra keys.
		intent.putExtra(NearbyMapActivity.EXTRA_LON, longitude);
		intent.putExtra(NearbyMapActivity.EXTRA_LAT, latitude);
		startActivity(intent);
	}

	@Override
	public void onResume() {
		// Makes the map button clickable again on every resume, undoing the disable done in
		// onStop.
		tv_show_map.setClickable(true);
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		// While the fragment is stopped, the map button ignores taps until onResume enables it
		// again.
		tv_show_map.setClickable(false);
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * NearListPageView的点击事件监听
	 * */
	class MyOnListPageViewListener implements NearbyListPageView.OnListPageViewListener {

		/**
		 * 当listview的item被点击时调用
		 * 
		 * @param itemBean
		 *            点击的item对应的数据
		 * @param whichView
		 *            点击的是哪一个页面上的listview
		 */
		@Override
		public void onListPageViewItemClick(Serializable itemBean, int whichView) {
			// whichView decides how itemBean is cast: center, coach or course. Each case opens its
			// detail screen only when the bean has a non-empty id, which is passed under the
			// matching key.
			switch (whichView) {
			case NearbyListPageView.FIRSTVIEW:
				CenterBean centerBean = (CenterBean) itemBean;
				// 点击了附近的健身房,观看健身房的详情页面
				if (centerBean != null && MyUtil.isNotNullOrEmpty(centerBean.id)) {
					MyUtil.startActivity(parentActivity, CenterDetailPageActivity.class, "centerId", centerBean.id);
				}
				break;
			case NearbyListPageView.SECONDVIEW:
				CoachBean coachBean = (CoachBean) itemBean;
				// 点击了热门教练, 观看教练的详情页面
				if (coachBean != null && MyUtil.isNotNullOrEmpty(coachBean.id)) {
					MyUtil.startActivity(parentActivity, CoachDetailActivity.class, "coachId", coachBean.id);
				}

				break;
			case NearbyListPageView.THIRDVIEW:
				CourseBean courseBean = (CourseBean) itemBean;
				// 点击了附近的课程，观看课程的详情页面
				if (courseBean != null && MyUtil.isNotNullOrEmpty(courseBean.id)) {
					MyUtil.startActivity(parentActivity, CourseDetailActivity.class, "courseId", courseBean.id);
				}
				break;
			default:
				break;
			}
		}

		@Override
		public void onRefresh(int whichView) {
			// 下拉刷新
			coursePageNo = 1;
			// Reruns the whole chain from the center request, so all three sections reload. Only
			// the course page counter is set back to 1.
			setNearbyListPageInitData();
		}

		@Override
		public void onLoadMore(int whichView) {
			// The list view reports only THIRDVIEW. The other two cases just advance their
			// counters, and only the course case fetches, using the page number it has just
			// incremented.
			switch (whichView) {
			case NearbyListPageView.FIRSTVIEW:
				centerPageNo++;
				break;
			case NearbyListPageView.SECONDVIEW:
				coachPageNo++;
				break;
			case NearbyListPageView.THIRDVIEW:
				coursePageNo++;
				getnearbyCourseDataMore();
				break;
			default:
				break;
			}
		}
	}
}
