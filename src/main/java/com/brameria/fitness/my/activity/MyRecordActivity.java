/*
 * Shows the usage records of one card, whose number arrives as the intent extra EXTRAID. Records
 * load twenty per page into one list that the adapter shows. Refresh restarts from page 1 and
 * load-more asks for the next page, both through getData.
 */
package com.brameria.fitness.my.activity;

import android.view.View;

import com.brameria.fitness.R;
import com.brameria.fitness.framework.activity.BaseActivity;
import com.brameria.fitness.framework.network.HttpRequestAsyncTask;
import com.brameria.fitness.framework.network.Request;
import com.brameria.fitness.framework.network.RequestMaker;
import com.brameria.fitness.framework.widget.xlistview.XListView;
import com.brameria.fitness.my.adapter.MyVipRecordAdapter;
import com.brameria.fitness.my.bean.MyVipRecordBean;
import com.brameria.fitness.my.bean.MyVipRecordReponse;

import java.util.ArrayList;
import java.util.List;

public class MyRecordActivity extends BaseActivity {
	private MyVipRecordAdapter adapter;
	private XListView listview;
	private List<MyVipRecordBean> list;
	int pageSize = 20;
	int pageNo = 1;
	private String cardNo;
	public static String EXTRAID = "cardNo";

	@Override
	public void setContentLayout() {
		setContentView(R.layout.consumer_inquiries);
		dealBack2(this, "使用记录");
	}

	@Override
	public void dealLogicBeforeInitView() {
		adapter = new MyVipRecordAdapter(this);
		list = new ArrayList<MyVipRecordBean>();
		// getExtras() must be non-null and carry the card number, which is read before the views
		// are set up.
		cardNo = getIntent().getExtras().getString(EXTRAID);
	}

	@Override
	public void initView() {
		listview = (XListView) findViewById(R.id.listview);
		listview.setPullLoadEnable(this, false, false);
		listview.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				pageNo = 1;
				getData(pageNo, pageSize, cardNo);
			}

			@Override
			public void onLoadMore() {
				pageNo = pageNo + 1;
				getData(pageNo, pageSize, cardNo);
			}
		});
	}

	@Override
	public void dealLogicAfterInitView() {
		// The empty list is attached before the first request, so the adapter already holds the
		// list that later pages fill.
		adapter.setData(list);
		listview.setAdapter(adapter);
		getData(pageNo, pageSize, cardNo);
	}

	@Override
	public void onClickEvent(View view) {
	}

	/**
	 * The callback's pageNo is this parameter, which shadows the field. The page-1 check therefore
	 * uses the page this request asked for, not the field's value when the reply arrives.
	 */
	private void getData(int pageNo, int pageSize, String cardNo) {
		showProgressDialog();
		Request request = RequestMaker.getInstance().getMyVipRecordRequest(cardNo, pageNo, pageSize);
		getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<MyVipRecordReponse>() {
			@Override
			public void onComplete(MyVipRecordReponse result, String resultString) {
				dismissProgressDialog();
				listview.stopLoadMore();
				listview.stopRefresh();
				if (result != null) {
					if (result.errorCode == 0) {
						// An empty or missing page only shows a toast and leaves the list
						// unchanged; for example, after 20 rows, a page 2 with no records shows
						// the toast and the 20 rows stay.
						if (result.recordList == null || result.recordList.size() == 0) {
							showToast("该卡暂无使用记录");
						} else {
							// list gathers every page from page 1, and the adapter shows it.
							if (pageNo == 1) {
								list.clear();
							}
							list.addAll(result.recordList);
							adapter.setData(list);
							adapter.notifyDataSetChanged();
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

	private static final char[] hexDigits = "0123456789abcdef".toCharArray();
	public static String imsi = "001010123456789";
	public static String zeroText = "0";
	public static String keyword = "电话";
	public static String tranlateKeyword = "%E7%94%B5%E8%AF%9D";

}
