/*
 * Lists the user's mailbox messages in a paged pull-to-refresh list and opens a detail screen for
 * a tapped message. Refresh and load-more both request page index of pageSize messages for the
 * current user. Refresh replaces the adapter's list and load-more appends to it, each through
 * filterData. Tapping a row passes that row's EmailBean to MyEmailDetailActivity under the extra
 * key bean.
 */
package com.brameria.fitness.my.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brameria.fitness.R;
import com.brameria.fitness.framework.activity.BaseActivity;
import com.brameria.fitness.framework.application.SoftApplication;
import com.brameria.fitness.framework.network.HttpRequestAsyncTask;
import com.brameria.fitness.framework.network.Request;
import com.brameria.fitness.framework.network.RequestMaker;
import com.brameria.fitness.framework.widget.xlistview.XListView;
import com.brameria.fitness.model.bean.EmailBean;
import com.brameria.fitness.model.bean.UserBean;
import com.brameria.fitness.model.response.EmailListResponse;
import com.brameria.fitness.my.adapter.MyEmailAdapter;

import java.util.ArrayList;

/*****************************************************************
 * 我的信箱
 ****************************************************************/
public class MyEmailActivity extends BaseActivity
{

	private XListView xListView;
	private MyEmailAdapter adapter;

	@Override
	public void setContentLayout()
	{
		setContentView(R.layout.email_activity);
		dealBack2(this, "我的信箱");

	}

	@Override
	public void dealLogicBeforeInitView()
	{
		adapter = new MyEmailAdapter(this);

	}

	@Override
	public void initView()
	{

		xListView = (XListView) findViewById(R.id.listview);
		xListView.setPullLoadEnable(this, false, false);
		xListView.setAdapter(adapter);
		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				Intent intent = new Intent();
				intent.setClass(MyEmailActivity.this, MyEmailDetailActivity.class);
				// The item is read through the adapter the list reports rather than the adapter
				// field, so the position is resolved against that adapter.
				EmailBean bean = (EmailBean) parent.getAdapter().getItem(position);
				intent.putExtra("bean", bean);
				startActivity(intent);
			}
		});
		xListView.setXListViewListener(new XListView.IXListViewListener()
		{

			@Override
			public void onRefresh()
			{
				// Refresh restarts at page 1, while load-more increments index first, so the
				// second page is requested with index 2.
				index = 1;
				getOnRefreshData();
			}

			@Override
			public void onLoadMore()
			{
				index++;
				getOnLoadMoreData();
			}
		});
	}

	private int index = 1;
	/**
	 * Number of messages requested per page.
	 */
	private int pageSize = 30;

	protected void getOnRefreshData()
	{
		UserBean ub = SoftApplication.softApplication.getUserInfo();
		String uid = ub.id;
		Request request = RequestMaker.getInstance().getEmailListRequest(uid, index, pageSize);
		getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<EmailListResponse>()
		{
			@Override
			public void onComplete(final EmailListResponse result, String resultString)
			{
				xListView.stopRefresh();
				filterData(new UseDataInterface()
				{
					@Override
					public void useData()
					{
						// Replaces the shown messages with the fetched first page.
						adapter.setData((ArrayList) result.emailList);
						adapter.notifyDataSetChanged();
					}

				}, result, result == null ? null : result.emailList, xListView, index);
			}
		});
	}

	protected void getOnLoadMoreData()
	{
		UserBean ub = SoftApplication.softApplication.getUserInfo();
		String uid = ub.id;
		Request request = RequestMaker.getInstance().getEmailListRequest(uid, index, pageSize);
		getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<EmailListResponse>()
		{
			@Override
			public void onComplete(final EmailListResponse result, String resultString)
			{
				xListView.stopLoadMore();
				filterData(new UseDataInterface()
				{
					@Override
					public void useData()
					{
						// Appends the next page to the list that the earlier refresh stored in the
						// adapter.
						adapter.getData().addAll(result.emailList);
						adapter.notifyDataSetChanged();

					}

				}, result, result == null ? null : result.emailList, xListView, index);
			}
		});
	}

	@Override
	public void dealLogicAfterInitView()
	{
		showProgressDialog();
		// The initial load of page 1 runs with the progress dialog shown.
		getOnRefreshData();

	}

	@Override
	public void onClickEvent(View v)
	{
	}

}
