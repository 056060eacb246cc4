/*
 * Lists the user's plans under three tabs. Type 1 fetches collected plans and type 2 used plans;
 * both are paged and drawn by one MyPlanAdapter over the shared shiyongList. Type 3 fetches custom
 * plans in one unpaged request for a separate adapter. Tab clicks set type, reset pageNo to 1,
 * swap the list's adapter and reload, while pull-to-refresh and load-more go through
 * getOnRefreshData with the current type and pageNo. Every response goes to the base class's
 * filterData along with a callback that puts the new data on screen.
 */
package com.brameria.fitness.my.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;

import com.brameria.fitness.R;
import com.brameria.fitness.framework.activity.BaseActivity;
import com.brameria.fitness.framework.application.SoftApplication;
import com.brameria.fitness.framework.network.HttpRequestAsyncTask;
import com.brameria.fitness.framework.network.Request;
import com.brameria.fitness.framework.network.RequestMaker;
import com.brameria.fitness.framework.widget.xlistview.XListView;
import com.brameria.fitness.home.activity.PlanDetailActivity;
import com.brameria.fitness.home.view.TopTabView;
import com.brameria.fitness.model.bean.MyPlanBean;
import com.brameria.fitness.model.response.MyPlanListResponse;
import com.brameria.fitness.my.adapter.MyDingZhiPlanAdapter;
import com.brameria.fitness.my.adapter.MyPlanAdapter;
import com.brameria.fitness.my.bean.MyDingZhi;
import com.brameria.fitness.my.bean.MyDingZhiPlanReponse;

import java.util.List;

/**
 * 我的计划
 * 
 */
public class MyPlanActivity extends BaseActivity {
	private RadioButton[] rbs;
	private XListView scrollView;
	private List<MyPlanBean> shoucangList;
	private List<MyPlanBean> shiyongList;
	MyPlanAdapter adapter;
	XListView xListView;
	private int pageSize = 20;
	private int pageNo = 1;
	private boolean isMine = false;
	/**
	 * Category sent with the collect request for type 1; nothing in this class changes it.
	 */
	private int favType = 400;
	/**
	 * Current tab, 1 to 3. Item clicks, the request branch and the adapter in use all depend on
	 * it, and it starts at 1, so the first load shows collected plans.
	 */
	private int type = 1;
	private boolean isOnrefresh = false;
	MyDingZhiPlanAdapter dingZhiPlanAdapter;
	private List<MyDingZhi> dingZhis;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.my_plan);
		dealBack2(this, "我的计划");
	}

	@Override
	public void dealLogicBeforeInitView() {
	}

	@Override
	public void initView() {
		adapter = new MyPlanAdapter(this);
		dingZhiPlanAdapter = new MyDingZhiPlanAdapter(this);
		TopTabView topTabView = (TopTabView) findViewById(R.id.topTabView);
		rbs = topTabView.produceTabs(new String[] { "收藏计划", "使用计划", "我的定制计划" });
		for (int i = 0; i < rbs.length; i++) {
			rbs[i].setOnClickListener(this);
		}
		xListView = (XListView) findViewById(R.id.listview);
		xListView.setPullLoadEnable(this, false, false);
		xListView.setAdapter(adapter);
		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			private MyPlanBean bean;

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Rows on the custom-plan tab come from dingZhiPlanAdapter, so clicks there open
				// nothing and skip the MyPlanBean cast.
				if (type == 3) {
					return;
				}
				bean = (MyPlanBean) parent.getAdapter().getItem(position);
				if (null != bean) {
					Intent intent = new Intent(MyPlanActivity.this, PlanDetailActivity.class);
					// Passes the plan id and its cycle value as a pair of strings; for example,
					// cycValue 7 becomes "7".
					intent.putExtra(PlanDetailActivity.EXTRAKEY, new String[] { bean.id, bean.cycValue + "" });
					startActivity(intent);
				}

			}

		});
		xListView.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				pageNo = 1;
				getOnRefreshData();
			}

			@Override
			public void onLoadMore() {
				// The page is raised before the request, so the first pull asks for page 2, and
				// showPlans, seeing pageNo above 1, appends the result.
				pageNo = pageNo + 1;
				getOnLoadMoreData();
			}
		});
	}

	/**
	 * 获取更多数据
	 */
	protected void getOnLoadMoreData() {
		getOnRefreshData();
	}

	/**
	 * Types 1 and 2 both store their page in shiyongList and share one adapter. 加载更多时接在已有的计划后面。
	 */
	private void showPlans(List<MyPlanBean> page) {
		// pageNo is read when the response arrives. With pages of 20, page 1 gives 20 rows, page 2
		// appends for 40, and a refresh back to page 1 replaces the list with the response's own
		// list.
		if (pageNo > 1) {
			shiyongList.addAll(page);
		} else {
			shiyongList = page;
		}
		adapter.setData(shiyongList);
		adapter.notifyDataSetChanged();
	}

	protected void getOnRefreshData() {
		// The user id comes from the application's stored user info. Each branch stops the refresh
		// animation and hands filterData the result plus its list, or null for the list when the
		// result is null.
		String uid = SoftApplication.softApplication.getUserInfo().id;
		if (type == 2) {
			Request request = RequestMaker.getInstance().getMyPlanListRequest(uid, pageNo, pageSize);
			getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<MyPlanListResponse>() {
				@Override
				public void onComplete(final MyPlanListResponse result, String resultString) {
					xListView.stopRefresh();
					isOnrefresh = false;
					filterData(new UseDataInterface() {
						@Override
						public void useData() {
							showPlans(result.myPlanBeanList);
						}
					}, result, result != null ? result.myPlanBeanList : null, xListView, pageNo);
				}
			});
		} else if (type == 1) {
			Request request = RequestMaker.getInstance().getCollectRequest(uid, favType, pageNo, pageSize);
			getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<MyPlanListResponse>() {
				@Override
				public void onComplete(final MyPlanListResponse result, String resultString) {
					xListView.stopRefresh();
					isOnrefresh = false;
					filterData(new UseDataInterface() {
						@Override
						public void useData() {
							showPlans(result.myPlanBeanList);
						}
					}, result, result != null ? result.myPlanBeanList : null, xListView, pageNo);
				}
			});
		} else if (type == 3) {
			// Custom plans are fetched by user id alone, so pageNo has no effect and each load
			// replaces dingZhis whole.
			Request request = RequestMaker.getInstance().getMyDingZhiRequest(uid);
			getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<MyDingZhiPlanReponse>() {
				@Override
				public void onComplete(final MyDingZhiPlanReponse result, String resultString) {
					xListView.stopRefresh();
					
					isOnrefresh = false;
					filterData(new UseDataInterface() {
						@Override
						public void useData() {
							dingZhis = result.dingZhiList;
							dingZhiPlanAdapter.setData(dingZhis);
							dingZhiPlanAdapter.notifyDataSetChanged();
						}
					}, result, result != null ? result.dingZhiList : null, xListView, pageNo);
				}
			});
		}
	}

	@Override
	public void dealLogicAfterInitView() {
		showProgressDialog();
		getOnRefreshData();
	}

	@Override
	public void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.rb1:
			this.type = 1;
			pageNo = 1;
			// Each tab sets its adapter again because type 3 swaps in dingZhiPlanAdapter; going
			// back to tab 1 or 2 must restore MyPlanAdapter.
			xListView.setAdapter(adapter);
			showProgressDialog();
			getOnRefreshData();
			break;
		case R.id.rb2:
			this.type = 2;
			pageNo = 1;
			xListView.setAdapter(adapter);
			showProgressDialog();
			getOnRefreshData();
			break;
		case R.id.rb3:
			this.type = 3;
			pageNo = 1;
			xListView.setAdapter(dingZhiPlanAdapter);
			showProgressDialog();
			getOnRefreshData();
			break;
		default:
			break;
		}
	}
}
