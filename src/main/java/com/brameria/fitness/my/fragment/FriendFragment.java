/*
 * Shows a paged, pull-to-refresh list of friends for the user whose bean the hosting
 * MyFriendDetaileActivity holds, and opens a detail page when an entry is tapped. The field index
 * is the page number sent with each request. A refresh resets it to 1 and replaces the adapter
 * data. Load-more increments it and appends the new page. Both paths build the same friend
 * request, stop their XListView indicator when the response arrives, and hand the result to
 * filterData with a callback that updates the adapter.
 */
package com.brameria.fitness.my.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.brameria.fitness.R;
import com.brameria.fitness.framework.activity.BaseActivity;
import com.brameria.fitness.framework.fragment.BaseFragment;
import com.brameria.fitness.framework.network.HttpRequestAsyncTask;
import com.brameria.fitness.framework.network.Request;
import com.brameria.fitness.framework.network.RequestMaker;
import com.brameria.fitness.framework.widget.xlistview.XListView;
import com.brameria.fitness.model.bean.MyFriendBean;
import com.brameria.fitness.model.response.MyFriendResponse;
import com.brameria.fitness.my.activity.MyFriendDetaileActivity;
import com.brameria.fitness.my.adapter.MyFrindAdapter;

import java.util.ArrayList;

public class FriendFragment extends BaseFragment {
	MyFrindAdapter adapter;
	XListView xListView;
	/**
	 * Page number for the next request; a refresh sets it back to 1 and each load-more adds one,
	 * so the third load-more after a refresh asks for page 4.
	 */
	private int index = 1;

	@Override
	protected View onLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.my_friend, null);
		return view;
	}

	@Override
	protected void initView(View rootView) {
		// The shared layout has a bar that this screen does not use.
		rootView.findViewById(R.id.bar).setVisibility(View.GONE);
		adapter = new MyFrindAdapter(getActivity());
		xListView = (XListView) rootView.findViewById(R.id.listview);
		xListView.setAdapter(adapter);
		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), MyFriendDetaileActivity.class);
				// The tapped friend's bean goes to a new MyFriendDetaileActivity under the key
				// "bean", the same field this fragment reads its own uid from.
				MyFriendBean bean = (MyFriendBean) parent.getAdapter().getItem(position);
				intent.putExtra("bean", bean);
				startActivity(intent);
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
		// First page load when the view is built, shown with a progress dialog.
		showProgressDialog("加载中...");
		getOnRefreshData();
	}

	protected void getOnRefreshData() {
		// Precondition: the hosting activity must be MyFriendDetaileActivity, or this cast throws.
		String uid = ((MyFriendDetaileActivity) getActivity()).bean.id;
		String userType = ((MyFriendDetaileActivity) getActivity()).bean.userType;
		Request request = RequestMaker.getInstance().getMyFriendRequest(uid, userType, null, index);
		getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<MyFriendResponse>() {

			@Override
			public void onComplete(MyFriendResponse result, String resultString) {
				xListView.stopRefresh();
				filterData(new BaseActivity.UseDataInterface() {

					@Override
					public void useData() {
						// Refresh replaces the whole list with page 1.
						adapter.setData((ArrayList<MyFriendBean>) result.myFriendList);
						adapter.notifyDataSetChanged();
					}
				}, result, result == null ? null : result.myFriendList, xListView);
			}
		});
	}

	protected void getOnLoadMoreData() {
		String uid = ((MyFriendDetaileActivity) getActivity()).bean.id;
		String userType = ((MyFriendDetaileActivity) getActivity()).bean.userType;
		Request request = RequestMaker.getInstance().getMyFriendRequest(uid, userType, null, index);
		getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<MyFriendResponse>() {

			@Override
			public void onComplete(MyFriendResponse result, String resultString) {
				xListView.stopLoadMore();
				filterData(new BaseActivity.UseDataInterface() {

					@Override
					public void useData() {
						// Load-more appends to the adapter's existing list rather than replacing
						// it.
						adapter.getData().addAll(result.myFriendList);
						adapter.notifyDataSetChanged();
					}
				}, result, result == null ? null : result.myFriendList, xListView);
			}
		});
	}

	@Override
	protected void onclickEvent(View v) {

	}

}
