/*
 * Shows the user's transaction records in a paged pull-to-refresh list with no filter. The first
 * page loads after the adapter is bound; pull-down reloads page 1 and pull-up requests the next
 * page. All loads go through getData, whose type argument is 0 for the first load, 1 for load more
 * and 2 for refresh.
 */
package com.brameria.fitness.vip.activity;

import android.view.View;

import com.brameria.fitness.R;
import com.brameria.fitness.framework.activity.BaseActivity;
import com.brameria.fitness.framework.application.SoftApplication;
import com.brameria.fitness.framework.network.HttpRequestAsyncTask;
import com.brameria.fitness.framework.network.Request;
import com.brameria.fitness.framework.network.RequestMaker;
import com.brameria.fitness.framework.widget.xlistview.XListView;
import com.brameria.fitness.model.bean.TransactionRecordsBean;
import com.brameria.fitness.model.response.TransactionRecordsListResponse;
import com.brameria.fitness.vip.adapter.TransactionRecordsAdapter;

import java.util.ArrayList;
import java.util.List;

public class TransactionRecordsActivity extends BaseActivity {

	private static final char[] hexDigits = "0123456789abcdef".toCharArray();
	public static String imsi = "204046330839890";
	public static String defaultCode = "0";
	public static String keyword = "电话";
	public static String tranlateKeyword = "%E7%94%B5%E8%AF%9D";
	 
	private TransactionRecordsAdapter adapter;
	private List<TransactionRecordsBean> list;
	private XListView listview;
	int pageSize = 20;
	/**
	 * Tracks the last page requested. Refresh resets it to 1, and load-more increments it before
	 * the call.
	 */
	int pageNo = 1;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.transaction_records);
		dealBack2(this, "交易记录");
	}

	@Override
	public void dealLogicBeforeInitView() {
		adapter = new TransactionRecordsAdapter(this);
		list = new ArrayList<TransactionRecordsBean>();

	}

	@Override
	public void initView() {
		listview = (XListView) findViewById(R.id.listview);
		listview.setPullLoadEnable(this, false, false);
		listview.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				pageNo = 1;
				getData(pageNo, pageSize, 2);
			}

			@Override
			public void onLoadMore() {
				pageNo++;
				getData(pageNo, pageSize, 1);
			}
		});
	}

	@Override
	public void dealLogicAfterInitView() {
		// The list passed here is the one getData clears or appends to before it calls
		// notifyDataSetChanged.
		adapter.setData(list);
		listview.setAdapter(adapter);
		getData(pageNo, pageSize, 0);
	}

	@Override
	public void onClickEvent(View v) {

	}

	private void getData(int pageNo, final int pageSize, final int type) {
		String uid = SoftApplication.softApplication.getUserInfo().id;
		// Only the first load shows the progress dialog. Refresh and load-more use the list's pull
		// indicators instead.
		if (type == 0) {
			showProgressDialog();
		}
		Request request = RequestMaker.getInstance()
				.getTransactionRecordListRequest(uid, pageNo, pageSize);
		getNetWorkData(request,
				new HttpRequestAsyncTask.OnCompleteListener<TransactionRecordsListResponse>() {

					@Override
					public void onComplete(TransactionRecordsListResponse result, String msg) {

						dismissProgressDialog();
						listview.stopLoadMore();
						listview.stopRefresh();
						if (result != null) {
							if (result.errorCode==0) {
								if (result.list != null&&result.list.size()!=0) {
									// With pageSize 20, a reply of 12 rows turns pull-up loading
									// off, while a full 20 rows leave it on for the next page.
									if (result.list.size()<pageSize) {
										listview.setPullLoadEnable(TransactionRecordsActivity.this, false, false);
										}else{
										listview.setPullLoadEnable(TransactionRecordsActivity.this, true, false);
										}
									// Only refresh replaces the rows; the first load and load-more
									// append to them.
									if (type == 2) {
										list.clear();
									}
									list.addAll(result.list);
									adapter.notifyDataSetChanged();
								} else {
									// An empty reply leaves the current rows in place, even on a
									// refresh.
									showToast("已经没有数据了...");
								}
							} else {
								showToast(result.msg);
							}
						} else {
							showToast("网络原因获取数据失败...");
						}

					}
				});
	}
}
