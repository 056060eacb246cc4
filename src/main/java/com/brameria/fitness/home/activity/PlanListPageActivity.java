/*
 * Lists fitness plans with search, sort and filter controls and paged loading, and links to plan
 * customization and the coach list. Each query change writes the shared query fields, resets
 * pageNo to 1 and calls getPlanList, which replaces the adapter's data; a query change is new
 * search text, a sort id, filter codes or a pull-to-refresh. Load-more increments pageNo, and
 * getPlanListMore appends. Tapping a plan opens PlanDetailActivity with a two-element String array
 * of the plan id and its cycle value. ContentClass looks up the views and registers this activity
 * as their listener, so initView creates it before the list is used.
 */
package com.brameria.fitness.home.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSONObject;
import com.brameria.fitness.R;
import com.brameria.fitness.framework.activity.BaseActivity;
import com.brameria.fitness.framework.application.SoftApplication;
import com.brameria.fitness.framework.contant.Constants;
import com.brameria.fitness.framework.network.HttpRequestAsyncTask;
import com.brameria.fitness.framework.network.Request;
import com.brameria.fitness.framework.network.RequestMaker;
import com.brameria.fitness.framework.util.MyUtil;
import com.brameria.fitness.framework.widget.xlistview.XListView;
import com.brameria.fitness.home.adapter.PlanListAdapter;
import com.brameria.fitness.home.view.InsideSearchView;
import com.brameria.fitness.home.view.SortAndSelectView;
import com.brameria.fitness.model.bean.DictionaryItemBean;
import com.brameria.fitness.model.bean.PlanListBean;
import com.brameria.fitness.model.response.PlanListResponse;
import com.lidroid.xutils.util.LogUtils;

import java.util.List;

public class PlanListPageActivity extends BaseActivity implements SortAndSelectView.OnSortAndSelectViewClickListenner,
		InsideSearchView.OnSearchTextChangedListener {
	/**
	 * Created in dealLogicBeforeInitView so it exists before initView attaches it to the list.
	 */
	private PlanListAdapter planListAdapter;

	private ContentClass contentClass;

	SortAndSelectView sortAndSelectView;

	/**
	 * Page number of the next request. Every new query resets it to 1, and each load-more
	 * increments it first.
	 */
	private int pageNo = 1;

	private String keyWord = "";// 搜索用
	private String target = "";// 训练目标
	private String crowdType = "";// 适合人群
	private String trainType = "";// 训练方式
	private String cycValue = "";// 训练周期
	private String sortCode = "";// 排序id
	/**
	 * Sort direction; only sortCode changes here, never this.
	 */
	private String sortord = "desc";

	private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

	public static String imsi = "204046330839890";

	public static String p = "0";

	public static String keyword1 = "电话";

	public static String tranlateKeyword = "%E7%94%B5%E8%AF%9D";

	@Override
	public void setContentLayout() {
		setContentView(R.layout.plan_list_page);
		dealBack2(this, "健身计划");
	}

	@Override
	public void dealLogicBeforeInitView() {
		planListAdapter = new PlanListAdapter(PlanListPageActivity.this);
	}

	@Override
	public void initView() {
		contentClass = new ContentClass(this);
		contentClass.xListView.setPullLoadEnable(this, false, false); // 设置是否可以加载跟刷新
		contentClass.xListView.setAdapter(planListAdapter);

		contentClass.xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The item comes from the list view's own adapter, so the position is resolved
				// against it. A null item opens nothing.
				PlanListBean planListBean = (PlanListBean) parent.getAdapter().getItem(position);
				if (planListBean != null) {
					Intent intent = new Intent(PlanListPageActivity.this, PlanDetailActivity.class);
					// PlanDetailActivity reads this array as the id at index 0 and the cycle count
					// at index 1, because EXTRAKEY_MY is not set.
					intent.putExtra(PlanDetailActivity.EXTRAKEY,
							new String[] { planListBean.id, planListBean.cycValue });
					startActivity(intent);
				}
			}
		});

		contentClass.xListView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				pageNo = 1;
				getPlanList();
			}

			@Override
			public void onLoadMore() {
				pageNo++;
				getPlanListMore();
			}
		});
		// First load, using page 1 and the initial empty query fields.
		getPlanList();
		showProgressDialog();
	}

	protected void getPlanList() {
		Request request = RequestMaker.getInstance().getPlanListRequest(keyWord, target, crowdType, trainType,
				cycValue, sortCode, sortord, pageNo);
		getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<PlanListResponse>() {

			@Override
			public void onComplete(final PlanListResponse result, String resultString) {
				// Stops the refresh indicator before filterData decides whether useData runs.
				contentClass.xListView.stopRefresh();
				filterData(new UseDataInterface() {
					@Override
					public void useData() {
						// Replaces all rows, because getPlanList always serves the first page of a
						// new query or a refresh.
						planListAdapter.setData(result.planListBeans);
						planListAdapter.notifyDataSetChanged();
					}
				}, result, result == null ? null : result.planListBeans, contentClass.xListView, pageNo);
			}
		});
	}

	protected void getPlanListMore() {
		Request request = RequestMaker.getInstance().getPlanListRequest(keyWord, target, crowdType, trainType,
				cycValue, sortCode, sortord, pageNo);
		getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<PlanListResponse>() {

			@Override
			public void onComplete(final PlanListResponse result, String resultString) {
				contentClass.xListView.stopLoadMore();
				filterData(new UseDataInterface() {
					@Override
					public void useData() {
						// Appends only when the adapter already holds a list; otherwise the loaded
						// page is dropped.
						if (planListAdapter.getData() != null) {
							planListAdapter.getData().addAll(result.planListBeans);
							planListAdapter.notifyDataSetChanged();
						}
					}
				}, result, result == null ? null : result.planListBeans, contentClass.xListView, pageNo);
			}
		});
	}

	@Override
	public void dealLogicAfterInitView() {

	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.bt_customize:// 自定制计划
			MyUtil.IfUnLoginToLoginElseStartActivity(this, new MyUtil.ITodoAfterLogin() {
				@Override
				public void todoAfterLogin() {
					turnToCustomize();
				}
			});
			break;
		case R.id.bt_personal_coach:// 教练推荐计划
			turnToPersonalCoach();
			break;
		default:
			break;
		}
	}

	private void turnToCustomize() {
		Intent intent = new Intent(this, CustomizeActivity.class);
		intent.putExtra("dingzhijihua", 1);
		startActivity(intent);
	}

	private void turnToPersonalCoach() {
		Intent intent = new Intent(this, PersonalCoachActivity.class);
		startActivity(intent);
	}

	class ContentClass {
		/**
		 * The plan list view, set by the constructor.
		 */
		XListView xListView;

		public ContentClass(PlanListPageActivity planListPageActivity) {
			xListView = (XListView) planListPageActivity.findViewById(R.id.listview);
			planListPageActivity.findViewById(R.id.bt_customize).setOnClickListener(planListPageActivity);
			planListPageActivity.findViewById(R.id.bt_personal_coach).setOnClickListener(planListPageActivity);

			// Assigns the outer activity's sortAndSelectView field, which getSortData and
			// getProjectData use later.
			sortAndSelectView = (SortAndSelectView) findViewById(R.id.sort_select_view);
			sortAndSelectView.setOnSortAndSelectViewClickListenner(PlanListPageActivity.this);
			sortAndSelectView.setViewType(SortAndSelectView.planType);// 设置总共要显示几个spinner

			InsideSearchView insideSearchView = (InsideSearchView) planListPageActivity
					.findViewById(R.id.insideSearchView);
			// Search text changes arrive in doSearch.
			insideSearchView.setOnSearchTextChangedListener(PlanListPageActivity.this);
		}
	}

	@Override
	public void doSearch(String key) {
		// Stored first so getPlanList sends the new keyword.
		keyWord = key;
		if (MyUtil.isNullOrEmpty(key)) {
			MyUtil.closeSoftKeyBoard(PlanListPageActivity.this);
		}
		showProgressDialog();
		// A new search restarts paging from the first page.
		pageNo = 1;
		getPlanList();
		MyUtil.closeSoftKeyBoard(PlanListPageActivity.this);
	}

	@Override
	public void getBusinessAreaData() {

	}

	@Override
	public void getSortData() {
		// Reads the sort options cached as JSON under planSort in the sp_dictionary_data
		// preferences. Nothing is set when the entry is missing or empty.
		SharedPreferences sp_dictionary_data = SoftApplication.softApplication.getSharedPreferences(
				"sp_dictionary_data", Context.MODE_PRIVATE);
		String categoryStr = sp_dictionary_data.getString("planSort", "");
		if (!categoryStr.equals("")) {
			// parseArray can return null, which the next line checks.
			List<DictionaryItemBean> dictionaryItemBeans = JSONObject.parseArray(categoryStr, DictionaryItemBean.class);
			if (dictionaryItemBeans != null) {
				sortAndSelectView.setSortData(dictionaryItemBeans, 0);
			}
		}
	}

	@Override
	public void getProjectData() {
		// Null until ContentClass has run.
		if (sortAndSelectView != null) {
			sortAndSelectView.getServiceCategory(this, Constants.TAGTYPE.plan);
		}
	}

	@Override
	public void sendSelectResult(String businessAreaId, String projectId) {

	}

	@Override
	public void sendSortResult(String sortId) {
		LogUtils.i("sortId=" + sortId);
		// A new sort id restarts from page 1 and keeps the other query fields unchanged.
		sortCode = sortId;
		pageNo = 1;
		getPlanList();
	}

	@Override
	public void sendPlanSelectResult(String planCycleCode, String planFitPersonCode, String planTargetCode,
			String plantrainTypeCode) {
		// Each code replaces the previous one, so the filter fields hold only the latest
		// selection.
		target = planTargetCode;
		crowdType = planFitPersonCode;
		trainType = plantrainTypeCode;
		cycValue = planCycleCode;
		pageNo = 1;
		getPlanList();
	}

	@Override
	public void getNearbyData() {

	}

	@Override
	public void sendSelectResult(String sex, String cycValue, String snum) {

	}
}
