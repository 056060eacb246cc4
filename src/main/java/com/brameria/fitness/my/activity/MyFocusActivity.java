/*
 * Lists the user's followed coaches and fitness centers in one paged XListView and switches
 * between them with two tabs. The favType field selects the branch: 200 uses CoachListAdapter and
 * CoachListResponse, 100 uses CenterListPagerAdapter and CenterListResponse, and the attached
 * adapter must match it. The first load and each tab click go through turnToCoachCollect or
 * turnToCenterCollect, which reset index and swap the adapter, and then through getOnRefreshData.
 * Load-more raises index and appends to whichever adapter is current, and item clicks open the
 * coach or center detail page by id.
 */
package com.brameria.fitness.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;

import com.brameria.fitness.R;
import com.brameria.fitness.framework.activity.BaseActivity;
import com.brameria.fitness.framework.application.SoftApplication;
import com.brameria.fitness.framework.network.HttpRequestAsyncTask;
import com.brameria.fitness.framework.network.Request;
import com.brameria.fitness.framework.network.RequestMaker;
import com.brameria.fitness.framework.util.LogUtil;
import com.brameria.fitness.framework.util.MyUtil;
import com.brameria.fitness.framework.widget.xlistview.XListView;
import com.brameria.fitness.home.activity.CenterDetailPageActivity;
import com.brameria.fitness.home.activity.CoachDetailActivity;
import com.brameria.fitness.home.adapter.CenterListPagerAdapter;
import com.brameria.fitness.home.adapter.CoachListAdapter;
import com.brameria.fitness.home.view.TopTabView;
import com.brameria.fitness.model.bean.CenterBean;
import com.brameria.fitness.model.bean.CoachBean;
import com.brameria.fitness.model.response.CenterListResponse;
import com.brameria.fitness.model.response.CoachListResponse;

public class MyFocusActivity extends BaseActivity {
	/**
	 * Page number shared by both tabs; switching tab resets it to 1 so the new list starts at its
	 * first page.
	 */
	private int index = 1;
	private XListView xListView;
	private RadioButton[] rbs;
	private CenterListPagerAdapter centerAdapter;
	private CoachListAdapter coachesAdapter;
	// 100 = fitness centers, 200 = coaches
	private int favType = 200;

	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
	}

	protected void onDestroy() {

		super.onDestroy();
	};

	@Override
	public void setContentLayout() {
		setContentView(R.layout.my_collect);
		dealBack2(this, "我的关注");
	}

	@Override
	public void dealLogicBeforeInitView() {
		centerAdapter = new CenterListPagerAdapter(this);
		centerAdapter.cardId = "0";
		coachesAdapter = new CoachListAdapter(this);

	}

	@Override
	public void initView() {
		TopTabView topTabView = (TopTabView) findViewById(R.id.topTabView);
		// Tabs are produced in label order with coaches first; onClickEvent maps R.id.rb1 to
		// coaches and R.id.rb2 to centers.
		rbs = topTabView.produceTabs(new String[] { "健身教练", "健身中心" });
		for (int i = 0; i < rbs.length; i++) {
			rbs[i].setOnClickListener(this);
		}

		xListView = (XListView) findViewById(R.id.listview);
		xListView.setPullLoadEnable(MyFocusActivity.this, false, false);

		// The center adapter is attached here, but dealLogicAfterInitView switches to the coach
		// adapter before the first request.
		xListView.setAdapter(centerAdapter);
		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {
				// Branches on favType, not on which adapter is attached, so the turnTo methods
				// must keep the two in step.
				switch (favType) {
				case 100:
					if (centerAdapter.getCenters() != null && centerAdapter.getCenters().size() > 0) {
						Intent intent_center = new Intent(MyFocusActivity.this, CenterDetailPageActivity.class);
						// The list index is position - 1, so the row at position 1 opens the first
						// center; the guard only checks that the list is non-empty.
						intent_center.putExtra("centerId", ((CenterBean) centerAdapter.getCenters().get(position - 1)).id);
						startActivity(intent_center);
					}
					break;
				case 200:
					if (coachesAdapter.getData() != null && coachesAdapter.getData().size() > 0) {
						Intent intent_coach = new Intent(MyFocusActivity.this, CoachDetailActivity.class);
						intent_coach.putExtra("coachId", ((CoachBean) coachesAdapter.getData().get(position - 1)).id);
						startActivity(intent_coach);
					}
					break;
				default:
					break;
				}
			}

		});

		xListView.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				index = 1;
				getOnRefreshData();
			}

			@Override
			public void onLoadMore() {
				index++;
				getOnLoadMoreData();
			}
		});

	}

	/**
	 * Builds one request from the current favType and index, then parses the reply as the response
	 * type that matches that favType.
	 */
	protected void getOnRefreshData() {
		String uid = SoftApplication.softApplication.getUserInfo().id;
		Request request = RequestMaker.getInstance().getFocusRequest(uid, favType, index);
		if (favType == 100) {
			LogUtil.log("健身中心收藏列表");
			getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<CenterListResponse>() {

				@Override
				public void onComplete(final CenterListResponse result, String resultString) {
					xListView.stopRefresh();
					// A null or empty list skips filterData: the adapter is cleared and the dialog
					// dismissed here, so a tab with no favorites shows an empty list instead of
					// rows from an earlier load.
					if (result != null && !MyUtil.isNullOrEmpty(result.centerList)) {
						filterData(new UseDataInterface() {
							@Override
							public void useData() {
								centerAdapter.setCenters(result.centerList);
								centerAdapter.notifyDataSetChanged();
							}

						}, result, result == null ? null : result.centerList, xListView, index);
					} else {
						centerAdapter.setCenters(null);
						centerAdapter.notifyDataSetChanged();
						dismissProgressDialog();
					}
				}
			});
		} else if (favType == 200) {
			LogUtil.log("教练收藏列表");
			getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<CoachListResponse>() {

				@Override
				public void onComplete(final CoachListResponse result, String resultString) {
					xListView.stopRefresh();
					if (result != null && !MyUtil.isNullOrEmpty(result.coachList)) {
						filterData(new UseDataInterface() {
							@Override
							public void useData() {
								coachesAdapter.setData(result.coachList);
								coachesAdapter.notifyDataSetChanged();
							}
						}, result, result == null ? null : result.coachList, xListView, index);
					} else {
						// Same empty-result path as for centers: clears the coach adapter and
						// closes the dialog directly.
						coachesAdapter.setData(null);
						coachesAdapter.notifyDataSetChanged();
						dismissProgressDialog();
					}
				}
			});
		}

	}

	/**
	 * Requests the page already advanced in onLoadMore; the result is appended to the current
	 * adapter's list, so earlier pages remain.
	 */
	protected void getOnLoadMoreData() {
		String uid = SoftApplication.softApplication.getUserInfo().id;
		Request request = RequestMaker.getInstance().getFocusRequest(uid, favType, index);
		if (favType == 100) {
			getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<CenterListResponse>() {

				@Override
				public void onComplete(final CenterListResponse result, String resultString) {
					xListView.stopLoadMore();
					filterData(new UseDataInterface() {
						@Override
						public void useData() {
							centerAdapter.getCenters().addAll(result.centerList);
							centerAdapter.notifyDataSetChanged();
						}

					}, result, result == null ? null : result.centerList, xListView, index);
				}
			});
		} else if (favType == 200) {
			getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<CoachListResponse>() {

				@Override
				public void onComplete(final CoachListResponse result, String resultString) {
					xListView.stopLoadMore();
					filterData(new UseDataInterface() {
						@Override
						public void useData() {
							coachesAdapter.getData().addAll(result.coachList);
							coachesAdapter.notifyDataSetChanged();
						}
					}, result, result == null ? null : result.coachList, xListView, index);
				}
			});
		}

	}

	@Override
	public void dealLogicAfterInitView() {
		showProgressDialog();
		// Setting favType to 200 and attaching the coach adapter first makes the initial load
		// fetch coaches.
		turnToCoachCollect();
		getOnRefreshData();

	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.rb1:
			turnToCoachCollect();
			break;
		case R.id.rb2:
			turnToCenterCollect();
			break;
		default:
			break;
		}
		// Runs after every click, including ids not matched above, so any click reloads the
		// current tab starting at the current index.
		showProgressDialog();
		getOnRefreshData();
	}

	private void turnToCenterCollect() {
		index = 1;
		favType = 100;
		// Swapping the adapter on the shared list view makes the other tab's rows appear, while
		// favType decides what the next request fetches.
		xListView.setAdapter(centerAdapter);
	}

	private void turnToCoachCollect() {
		index = 1;
		favType = 200;
		xListView.setAdapter(coachesAdapter);
	}
}
