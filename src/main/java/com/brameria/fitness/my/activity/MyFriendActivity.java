/*
 * Shows the signed-in user's friends as a paged list and opens a detail page for a tapped friend
 * of type "100". Refresh resets index to 1 and replaces the adapter's data, and load-more raises
 * index and appends. Both send the user id with the same fixed type "100". The tapped MyFriendBean
 * itself goes to MyFriendDetaileActivity under the extra "bean".
 */
package com.brameria.fitness.my.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.brameria.fitness.R;
import com.brameria.fitness.framework.activity.BaseActivity;
import com.brameria.fitness.framework.application.SoftApplication;
import com.brameria.fitness.framework.network.HttpRequestAsyncTask;
import com.brameria.fitness.framework.network.Request;
import com.brameria.fitness.framework.network.RequestMaker;
import com.brameria.fitness.framework.widget.xlistview.XListView;
import com.brameria.fitness.model.bean.MyFriendBean;
import com.brameria.fitness.model.bean.UserBean;
import com.brameria.fitness.model.response.MyFriendResponse;
import com.brameria.fitness.my.adapter.MyFrindAdapter;

import java.util.ArrayList;

public class MyFriendActivity extends BaseActivity {
	MyFrindAdapter adapter;
	XListView xListView;
	private int index = 1;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.my_friend);
		dealBack2(this, "我的好友");
	}

	@Override
	public void dealLogicBeforeInitView() {
		adapter = new MyFrindAdapter(this);
	}

	@Override
	public void initView() {
		xListView = (XListView) findViewById(R.id.listview);
		xListView.setAdapter(adapter);
		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The item is taken from the parent's adapter at the raw position, whereas
				// MyFocusActivity subtracts one from position before indexing its list.
				MyFriendBean bean = (MyFriendBean) ((Adapter) parent.getAdapter()).getItem(
						position);
				// only friends of type "100" open the detail page
				if (bean != null && !"200".equals(bean.userType) && "100".equals(bean.userType)) {
					Intent intent = new Intent();
					intent.setClass(MyFriendActivity.this,
							MyFriendDetaileActivity.class);
					intent.putExtra("bean", bean);
					startActivity(intent);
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

	protected void getOnRefreshData() {
		UserBean ub = SoftApplication.softApplication.getUserInfo();
		String uid = ub.id;
		// Requests are sent with a fixed user type "100" and null as the third parameter.
		String userType = "100";
		Request request = RequestMaker.getInstance().getMyFriendRequest(uid,
				userType, null, index);
		getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<MyFriendResponse>() {

			@Override
			public void onComplete(final MyFriendResponse result,
					String resultString) {
				xListView.stopRefresh();
				filterData(new UseDataInterface() {

					@Override
					public void useData() {
						// Replaces the adapter's data with this page, so a refresh drops any pages
						// loaded before it.
						adapter.setData((ArrayList) result.myFriendList);
						adapter.notifyDataSetChanged();
					}
				}, result, result == null ? null : result.myFriendList,
						xListView, index);
			}
		});
	}

	protected void getOnLoadMoreData() {
		UserBean ub = SoftApplication.softApplication.getUserInfo();
		String uid = ub.id;
		// Later pages send the same fixed "100" as refresh.
		String userType = "100";
		Request request = RequestMaker.getInstance().getMyFriendRequest(uid,
				userType, null, index);
		getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<MyFriendResponse>() {

			@Override
			public void onComplete(final MyFriendResponse result,
					String resultString) {
				xListView.stopLoadMore();
				filterData(new UseDataInterface() {

					@Override
					public void useData() {
						// Adds the new page after the rows already shown.
						adapter.getData().addAll(result.myFriendList);
						adapter.notifyDataSetChanged();
					}
				}, result, result == null ? null : result.myFriendList,
						xListView, index);
			}
		});
	}

	@Override
	public void dealLogicAfterInitView() {
		showProgressDialog();
		// The first page is fetched with index still at its initial value of 1.
		getOnRefreshData();

	}

	/**
	 * No view in this class is given this activity as its click listener; row taps go to the item
	 * click listener set in initView.
	 */
	@Override
	public void onClickEvent(View v) {
		
	}

}
