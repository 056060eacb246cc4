/*
 * Shows the signed-in user's activities in a paged pull-to-refresh list, split across two tabs.
 * initView builds the tabs and wires the refresh and load-more gestures. Both request paths build
 * a request from the user id, the tab's state and the page index, then pass the response to
 * filterData with a callback that either replaces or extends the adapter's list. The index and
 * state fields are shared by every request path, so each entry point sets them before it calls
 * getOnRefreshData.
 */
package com.brameria.fitness.my.activity;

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
import com.brameria.fitness.home.view.TopTabView;
import com.brameria.fitness.model.bean.UserBean;
import com.brameria.fitness.model.response.MyActiveListResponse;
import com.brameria.fitness.my.adapter.MyActiveAdapter;

import java.util.ArrayList;

/*****************************************************************
 * 我的活动
 ****************************************************************/
public class MyActiveActivity extends BaseActivity
{

	private TopTabView topTabView;
	/**
	 * Tab buttons returned by produceTabs in label order; each one uses this activity as its click
	 * listener so that onClickEvent can switch state.
	 */
	RadioButton[] rb;
	private XListView xListView;
	private MyActiveAdapter adapter;

	@Override
	public void setContentLayout()
	{
		setContentView(R.layout.my_active_activity);
		dealBack2(this, "我的活动");

	}

	@Override
	public void dealLogicBeforeInitView()
	{
		// Created before initView because initView binds the list to it.
		adapter = new MyActiveAdapter(this);

	}

	@Override
	public void initView()
	{
		topTabView = (TopTabView) findViewById(R.id.topTabView);
		rb = topTabView.produceTabs(new String[] { "进行中活动", "已完成活动" });
		for (int i = 0; i < rb.length; i++)
		{
			rb[i].setOnClickListener(this);
		}
		xListView = (XListView) findViewById(R.id.listview);
		xListView.setAdapter(adapter);
		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{

			}
		});
		xListView.setXListViewListener(new XListView.IXListViewListener()
		{

			@Override
			public void onRefresh()
			{
				// Pull-to-refresh restarts paging at the first page.
				index = 1;
				getOnRefreshData();
			}

			@Override
			public void onLoadMore()
			{
				// Load-more advances the page before requesting it, so after the first page index
				// becomes 2 and page 2 is fetched.
				index++;
				getOnLoadMoreData();
			}
		});
	}

	/**
	 * 1-based page number sent with each request; state selects the tab filter, 0 for the first
	 * tab and 1 for the second.
	 */
	private int index = 1;
	private int state = 0;

	protected void getOnRefreshData()
	{
		UserBean ub = SoftApplication.softApplication.getUserInfo();
		String uid = ub.id;
		Request request = RequestMaker.getInstance().getActRequest(uid, state, index);
		getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<MyActiveListResponse>()
		{
			@Override
			public void onComplete(final MyActiveListResponse result, String resultString)
			{
				xListView.stopRefresh();
				filterData(new UseDataInterface()
				{
					@Override
					public void useData()
					{
						// A refresh replaces the whole list with the fetched page.
						adapter.setData((ArrayList) result.activeList);
						adapter.notifyDataSetChanged();
					}

				}, result, result == null ? null : result.activeList, xListView, index);
			}
		});
	}

	protected void getOnLoadMoreData()
	{
		UserBean ub = SoftApplication.softApplication.getUserInfo();
		String uid = ub.id;
		Request request = RequestMaker.getInstance().getActRequest(uid, state, index);
		getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<MyActiveListResponse>()
		{
			@Override
			public void onComplete(final MyActiveListResponse result, String resultString)
			{
				xListView.stopRefresh();
				filterData(new UseDataInterface()
				{
					@Override
					public void useData()
					{
						// Load-more appends to the list the adapter already holds, so it relies on
						// an earlier refresh having set that list.
						adapter.getData().addAll(result.activeList);
						adapter.notifyDataSetChanged();

					}

				}, result, result == null ? null : result.activeList, xListView, index);
			}
		});
	}

	@Override
	public void dealLogicAfterInitView()
	{
		showProgressDialog();
		// The first load uses the defaults, state 0 and page 1.
		getOnRefreshData();

	}

	@Override
	public void onClickEvent(View v)
	{
		switch (v.getId())
		{
			case R.id.rb1:
				// Switching tabs changes the state filter and restarts at page 1, so the next
				// response replaces the list instead of appending.
				state = 0;
				index = 1;
				showProgressDialog();
				getOnRefreshData();
				break;
			case R.id.rb2:
				state = 1;
				index = 1;
				showProgressDialog();
				getOnRefreshData();
				break;

			default:
				break;
		}
	}

}
