/*
 * Shows a paged, pull-to-refresh list of coaches and opens a coach's detail screen when a row is
 * tapped. initView connects the XListView to a CoachListAdapter and to refresh and load-more
 * callbacks, and dealLogicAfterInitView then loads the first page. Both loaders build the same
 * request from the shared filter fields and pageNo, so pageNo must be set before either is called.
 * Refresh resets it to 1 and replaces the adapter data, while load-more increments it and appends.
 */
package com.brameria.fitness.home.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.brameria.fitness.R;
import com.brameria.fitness.framework.activity.BaseActivity;
import com.brameria.fitness.framework.network.HttpRequestAsyncTask;
import com.brameria.fitness.framework.network.Request;
import com.brameria.fitness.framework.network.RequestMaker;
import com.brameria.fitness.framework.widget.xlistview.XListView;
import com.brameria.fitness.home.adapter.CoachListAdapter;
import com.brameria.fitness.model.bean.CoachBean;
import com.brameria.fitness.model.response.CoachListResponse;
import com.lidroid.xutils.ViewUtils;

public class PersonalCoachActivity extends BaseActivity {
	/**
	 * Page number of the next request. Refresh writes 1 and load-more adds one first, so after two
	 * load-mores from a fresh list it is 3.
	 */
	private int pageNo = 1;

	/* 接口参数 */
	private String keyword = null;

	/**
	 * These fields, together with keyword, are never assigned in this class, so they go to
	 * getPersonalCoachListRequest as null.
	 */
	private String tagId = null;

	private String tradingId = null;

	private String sortCode = null;

	/**
	 * Sort direction passed to both loaders; it stays desc here.
	 */
	private String sortord = "desc";

	private CoachListAdapter adapter;

	private LayoutInflater myInflater;

	private ContentClass contentClass;

	private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

	private XListView xListView;

	public static String imsi = "204046330839890";

	public static String p = "0";

	public static String keyword2 = "电话";

	public static String tranlateKeyword = "%E7%94%B5%E8%AF%9D";

	@Override
	public void setContentLayout() {
		setContentView(R.layout.personal_coach);
		dealBack2(this, "推荐教练");
	}

	@Override
	public void dealLogicBeforeInitView() {

	}

	@Override
	public void initView() {
		myInflater = getLayoutInflater();

		xListView = (XListView) findViewById(R.id.listview);
		xListView.setPullLoadEnable(this, false, false);

		contentClass = new ContentClass(this);
		ViewUtils.inject(contentClass, this);
		adapter = new CoachListAdapter(this);
		adapter.setIsPersonalCoach(true);
		xListView.setAdapter(adapter);
		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(PersonalCoachActivity.this, CoachDetailActivity.class);
				// The item is read through parent.getAdapter() so the position is resolved against
				// the adapter the list view actually holds, which counts any header rows.
				CoachBean coachBean = (CoachBean) parent.getAdapter().getItem(position);
				// CoachDetailActivity receives the coach id under the extra key coachId.
				intent.putExtra("coachId", coachBean.id);
				startActivity(intent);
			}
		});
		xListView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				// Reset before loading so the request asks for the first page again.
				pageNo = 1;
				getCoachData();
			}

			@Override
			public void onLoadMore() {
				// Incremented before the request, so getCoachDataMore sends the following page
				// number.
				pageNo++;
				getCoachDataMore();
			}
		});
	}

	@Override
	public void dealLogicAfterInitView() {
		showProgressDialog();
		getCoachData();
	}

	private void getCoachData() {// 第一次获取，下拉刷新，默认筛选和搜索获取数据
		Request request = RequestMaker.getInstance().getPersonalCoachListRequest(keyword, tagId, tradingId,
				sortCode, sortord, pageNo);
		getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<CoachListResponse>() {

			@Override
			public void onComplete(final CoachListResponse result, String resultString) {
				// Ends the pull-to-refresh indicator before filterData decides whether the data is
				// used.
				xListView.stopRefresh();
				// result may be null, so the list argument is guarded here; useData, which
				// dereferences result, runs only through filterData.
				filterData(new UseDataInterface() {
					@Override
					public void useData() {
						adapter.setData(result.coachList);
						adapter.notifyDataSetChanged();
					}
				}, result, result == null ? null : result.coachList, xListView, pageNo);
			}
		});
	}

	protected void getCoachDataMore() {
		Request request = RequestMaker.getInstance().getPersonalCoachListRequest(keyword, tagId, tradingId,
				sortCode, sortord, pageNo);
		getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<CoachListResponse>() {

			@Override
			public void onComplete(final CoachListResponse result, String resultString) {
				xListView.stopLoadMore();
				filterData(new UseDataInterface() {
					@Override
					public void useData() {
						// Appends to the adapter's existing list; if the adapter holds no list
						// yet, the loaded page is dropped.
						if (adapter.getData() != null) {
							adapter.getData().addAll(result.coachList);
							adapter.notifyDataSetChanged();
						}
					}
				}, result, result == null ? null : result.coachList, xListView, pageNo);
			}
		});
	}

	@Override
	public void onClickEvent(View v) {

	}

	/**
	 * Target object for ViewUtils.inject; it declares no fields.
	 */
	class ContentClass {

		public ContentClass(PersonalCoachActivity page) {

		}

	}

}
