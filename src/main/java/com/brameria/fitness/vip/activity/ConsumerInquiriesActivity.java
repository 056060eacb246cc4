/*
 * Shows the user's consumption records in a paged pull-to-refresh list, optionally filtered by
 * venue, sport and time range. The first page loads with no filter. The right title-bar button
 * opens ChaXuanActivity, and its comma-joined result is split into four filter fields that later
 * refresh and load-more calls reuse. Every load goes through getData, whose type argument selects
 * the behaviour: 0 first load, 1 load more, 2 refresh, 3 new filter.
 */
package com.brameria.fitness.vip.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.brameria.fitness.R;
import com.brameria.fitness.framework.activity.BaseActivity;
import com.brameria.fitness.framework.application.SoftApplication;
import com.brameria.fitness.framework.network.HttpRequestAsyncTask;
import com.brameria.fitness.framework.network.Request;
import com.brameria.fitness.framework.network.RequestMaker;
import com.brameria.fitness.framework.widget.xlistview.XListView;
import com.brameria.fitness.model.bean.ConsumerInquiriesBean;
import com.brameria.fitness.model.response.ConsumerInquiriesListResponse;
import com.brameria.fitness.vip.adapter.ConsumerInquiriesAdapter;

import java.util.ArrayList;
import java.util.List;

public class ConsumerInquiriesActivity extends BaseActivity {

	private static final char[] hexDigits = "0123456789abcdef".toCharArray();
	public static String imsi = "204046330839890";
	public static String defaultCode = "0";
	public static String keyword = "电话";
	public static String tranlateKeyword = "%E7%94%B5%E8%AF%9D";
	private ConsumerInquiriesAdapter adapter;
	private List<ConsumerInquiriesBean> list;
	private XListView listview;
	/**
	 * pageNo is the last page requested. Refresh and a new filter reset it to 1, and load-more
	 * increments it before the request is sent.
	 */
	int pageSize = 20;
	int pageNo = 1;
	/** 筛选条件，刷新和加载更多时仍然使用 */
	private String comName, proName, beginTime, endTime;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.consumer_inquiries);
		dealBack2(this, "消费查询");
	}

	@Override
	public void dealLogicBeforeInitView() {
		 adapter = new ConsumerInquiriesAdapter(this);
		list = new ArrayList<ConsumerInquiriesBean>();

	}

	@Override
	public void initView() {
		listview = (XListView) findViewById(R.id.listview);
		listview.setPullLoadEnable(this, false, false);
		listview.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				// Refresh and load-more keep the last ChaXuanActivity query.
				pageNo = 1;
				getData(pageNo, pageSize,comName,proName,beginTime,endTime, 2);
			}

			@Override
			public void onLoadMore() {
				pageNo++;
				getData(pageNo, pageSize,comName,proName,beginTime,endTime, 1);
			}
		});
		View bar_right = findViewById(R.id.bar_right);
		bar_right.setOnClickListener(this);
		bar_right.setVisibility(View.VISIBLE);
	}

	@Override
	public void dealLogicAfterInitView() {
		adapter.setData(list);
		listview.setAdapter(adapter);
		getData(pageNo, pageSize,null,null,null,null, 0);
	}

	@Override
	public void onClickEvent(View v) {

		switch (v.getId()) {
		case R.id.bar_right:

			Intent intent = new Intent();
			intent.setClass(this, ChaXuanActivity.class);
			startActivityForResult(intent, 101);

			break;
		
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// 101 matches the request code used when ChaXuanActivity is opened from onClickEvent.
		if (requestCode == 101) {  
			if (resultCode == Activity.RESULT_OK) {
				if (data != null) {
					try {
						String s = data.getStringExtra("s");

						// A missing extra, or fewer than four comma parts, throws inside the try;
						// the error is logged and no request is sent. Fields assigned before the
						// failing index keep their new values.
						comName = s.split(",")[0];
						proName = s.split(",")[1];
						beginTime = s.split(",")[2];
						endTime = s.split(",")[3];
					
						// A new filter starts again at page 1.
						pageNo = 1;
						getData(pageNo, pageSize,comName,proName,beginTime,endTime, 3);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * The pageNo parameter shadows the field. pageSize is final because the callback compares the
	 * length of the returned page against it.
	 */
	private void getData(int pageNo, final int pageSize,String comName,String proName,
			String beginTime,String endTime,final int type) {
		String uid = SoftApplication.softApplication.getUserInfo().id;
		// Only the first load and a new filter show the blocking progress dialog. Refresh and
		// load-more rely on the list's own pull indicators.
		if (type == 0||type==3) {
			showProgressDialog();
		}
		Request request = RequestMaker.getInstance()
				.getConsumerInquiriesListRequest(uid, pageNo, pageSize,comName,proName,beginTime,endTime);
		getNetWorkData(request,
				new HttpRequestAsyncTask.OnCompleteListener<ConsumerInquiriesListResponse>() {

					@Override
					public void onComplete(ConsumerInquiriesListResponse result, String msg) {

						dismissProgressDialog();
						// Both pull indicators are stopped on every completion, whichever one
						// started the request.
						listview.stopLoadMore();
						listview.stopRefresh();
						if (result != null) {
							if (result.errorCode==0) {
								if (result.list != null&&result.list.size()!=0) {
									// A short page ends paging. With pageSize 20, a reply of 7
									// rows turns pull-up loading off, while exactly 20 rows leave
									// it on because another page may follow.
									if (result.list.size()<pageSize) {
										listview.setPullLoadEnable(ConsumerInquiriesActivity.this, false, true);
										}else{
										listview.setPullLoadEnable(ConsumerInquiriesActivity.this, true, true);
										}
									// Refresh and a new filter replace the rows, while load-more
									// (type 1) and the first load append to them.
									if (type == 2 || type==3) {
										list.clear();
									}
									list.addAll(result.list);
									adapter.notifyDataSetChanged();
								} else {
									// Refresh and a filtered query with no rows empty the list.
									if (type == 2 || type==3) {
										list.clear();
										adapter.notifyDataSetChanged();
									}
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
