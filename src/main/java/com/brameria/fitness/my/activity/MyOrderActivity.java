/*
 * Shows the user's orders page by page, with tabs choosing the status code (ordStatus) sent in
 * getMyOrderListRequest. A refresh resets to page 1 and replaces the adapter's data; load-more
 * raises index and appends. The activity also serves as the adapter's QueRenListener. queren
 * confirms an order and on success reloads the list with status 400. pay opens ShopcartPayActivity
 * and sets isBackFromPay, so the next onResume reloads status 300 from page 1. Tapping a row opens
 * MyOrderDetailActivity with that order.
 */
package com.brameria.fitness.my.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;

import com.brameria.fitness.R;
import com.brameria.fitness.framework.activity.BaseActivity;
import com.brameria.fitness.framework.application.SoftApplication;
import com.brameria.fitness.framework.bean.SubBaseResponse;
import com.brameria.fitness.framework.network.HttpRequestAsyncTask;
import com.brameria.fitness.framework.network.Request;
import com.brameria.fitness.framework.network.RequestMaker;
import com.brameria.fitness.framework.widget.xlistview.XListView;
import com.brameria.fitness.home.view.TopTabView;
import com.brameria.fitness.model.bean.MyOrderBean;
import com.brameria.fitness.model.bean.UserBean;
import com.brameria.fitness.model.response.MyOrderListResponse;
import com.brameria.fitness.my.adapter.MyOrderAdapter;

import java.util.ArrayList;

/**
 * 我的订单
 * 
 */
public class MyOrderActivity extends BaseActivity implements MyOrderAdapter.QueRenListener {

	public static String imsi = "204040000000000";
	public static String defaultValue = "0";
	private final static char[] hexDigits = { '0', '1', '2', '3', '4', '5',
			'6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
	public static String keyword = "电话";
	public static String tranlateKeyword = "%E7%94%B5%E8%AF%9D";

	/** 顶部导航条 */
	private TopTabView topTabView;
	/**
	 * Tab buttons from produceTabs, one per title in the order given.
	 */
	RadioButton[] rb;
	MyOrderAdapter adapter;
	XListView xListView;
	private int index = 1;
	/**
	 * Starts at 300, the value the rb1 case also sets, so the first load matches the first tab.
	 */
	private int ordStatus = 300;
	/**
	 * Each holds the last refreshed page for one status: fukuanList for 300, quereList for 400 and
	 * pingjiaList for 500; they are set in getOnRefreshData.
	 */
	ArrayList<MyOrderBean> quereList, fukuanList, pingjiaList;

	@Override
	public void setContentLayout() {
		this.setContentView(R.layout.my_order);
		dealBack2(this, "我的订单");
	}

	@Override
	public void dealLogicBeforeInitView() {
		adapter = new MyOrderAdapter(this);
		// The listener is registered before initView attaches the adapter, so queren and pay calls
		// reach this activity.
		adapter.setQueRenLisrener(this);
	}

	@Override
	public void initView() {
		topTabView = (TopTabView) findViewById(R.id.topTabView);
		rb = topTabView.produceTabs(new String[] { "未付款", "已付款" });
		for (int i = 0; i < rb.length; i++) {
			rb[i].setOnClickListener(this);
		}
		xListView = (XListView) findViewById(R.id.listview);
		xListView.setAdapter(adapter);

		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(MyOrderActivity.this,
						MyOrderDetailActivity.class);
				// The tapped row's MyOrderBean is passed under the extra key "bean".
				intent.putExtra("bean", (MyOrderBean) parent.getAdapter()
						.getItem(position));
				startActivity(intent);
			}
		});

		xListView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() { // 加载最新数据，接口更新数据
				// A refresh always restarts at page 1 with the current ordStatus.
				index = 1;
				getOnRefreshData();
			}

			@Override
			public void onLoadMore() { // 加载更多数据
				// index is raised first, so the request asks for the next page.
				index++;
				getOnLoadMoreData();
			}
		});
	}

	protected void getOnRefreshData() {
		UserBean ub = SoftApplication.softApplication.getUserInfo();
		String uid = ub.id;
		// Load-more is switched off when each refresh request starts.
		xListView.setPullLoadEnable(this, false, false);
		Request request = RequestMaker.getInstance().getMyOrderListRequest(
				uid, ordStatus, index);
		getNetWorkData(request,
				new HttpRequestAsyncTask.OnCompleteListener<MyOrderListResponse>() {
					@Override
					public void onComplete(final MyOrderListResponse result,
							String resultString) {
						xListView.stopRefresh();
						filterData(new UseDataInterface() {
							@Override
							public void useData() {
								// Example: with ordStatus 400 the page is kept in quereList; any
								// other code outside 300, 400 and 500 is stored nowhere but still
								// shown.
								switch (ordStatus) {
								case 300:
									// The casts need orderlist to be an ArrayList at run time,
									// otherwise they throw ClassCastException.
									fukuanList = (ArrayList<MyOrderBean>) result.orderlist;
									break;
								case 400:
									quereList = (ArrayList<MyOrderBean>) result.orderlist;
									break;
								case 500:
									pingjiaList = (ArrayList<MyOrderBean>) result.orderlist;
									break;
								}
								adapter.setData((ArrayList<MyOrderBean>) result.orderlist);
								adapter.notifyDataSetChanged();
							}
						}, result, result == null ? null : result.orderlist,
								xListView, index);
					}
				});
	}

	protected void getOnLoadMoreData() {
		UserBean ub = SoftApplication.softApplication.getUserInfo();
		String uid = ub.id;
		Request request = RequestMaker.getInstance().getMyOrderListRequest(
				uid, ordStatus, index);
		getNetWorkData(request,
				new HttpRequestAsyncTask.OnCompleteListener<MyOrderListResponse>() {
					@Override
					public void onComplete(final MyOrderListResponse result,
							String resultString) {
						xListView.stopLoadMore();
						filterData(new UseDataInterface() {
							@Override
							public void useData() {
								// Appends the next page to the list the adapter already holds.
								adapter.getData().addAll(result.orderlist);
								adapter.notifyDataSetChanged();
							}
						}, result, result == null ? null : result.orderlist,
								xListView, index);
					}
				});
	}

	@Override
	public void dealLogicAfterInitView() {
		showProgressDialog();
		getOnRefreshData();
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.rb1:
			// Each tab case sets its status code and page 1 before refreshing under a progress
			// dialog.
			ordStatus = 300;
			index = 1;
			showProgressDialog();
			getOnRefreshData();
			break;
		case R.id.rb2:
			ordStatus = 400;
			index = 1;
			showProgressDialog();
			getOnRefreshData();
			break;
		case R.id.rb3:
			ordStatus = 500;
			index = 1;
			showProgressDialog();
			getOnRefreshData();
			break;
		default:
			break;
		}
	}

	@Override
	public void queren(MyOrderBean bean) {
		// The dialog shown here is dismissed first in onComplete; the success path then shows a
		// new one for the reload.
		showProgressDialog();
		Request request = RequestMaker.getInstance().getMyOrderQueRenRequest(
				bean.id, bean.ordCode);
		getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {
			@Override
			public void onComplete(final SubBaseResponse result,
					String resultString) {
				dismissProgressDialog();
				if (result != null) {
					// An errorCode of 0 counts as success and switches the list to status 400 at
					// page 1; any other code shows the server's msg.
					if (result.errorCode == 0) {
						ordStatus = 400;
						index = 1;
						showProgressDialog();
						getOnRefreshData();
					} else {
						showToast(result.msg);
					}
				} else {
					showToast(R.string.unknown_error);
				}
			}
		});
	}

	@Override
	public void pay(MyOrderBean bean) {
		// A null bean is ignored and nothing is opened.
		if (bean != null) {
			Intent intent = new Intent(this, ShopcartPayActivity.class);
			intent.putExtra("payParams", bean);
			this.startActivity(intent);
			// The flag is set after the pay screen is started, so the onResume that follows the
			// return sees it.
			isBackFromPay = true;

		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// The reload after returning from payment runs without a progress dialog, and the flag is
		// cleared so later resumes do not reload again.
		if (isBackFromPay) {// 如果是支付完成后返回，刷新下
			ordStatus = 300;
			index = 1;
			getOnRefreshData();
			isBackFromPay = false;
		}
	}

	/**
	 * Set by pay and cleared by onResume after the reload.
	 */
	boolean isBackFromPay = false;
}
