/*
 * Shows the signed-in user's gift list as a paged pull-to-refresh list, filtered by one of three
 * status codes picked with tabs. Two fields hold the shared state: ableStatus and index choose
 * what getMyGiftListRequest fetches. A refresh resets index to 1 and replaces the adapter's data,
 * while load-more raises index and appends the next page. A tab click sets a new status and resets
 * index before refreshing under a progress dialog. The screen also opens the code-redeem activity
 * and a usage-rule dialog.
 */
package com.brameria.fitness.my.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brameria.fitness.R;
import com.brameria.fitness.framework.activity.BaseActivity;
import com.brameria.fitness.framework.application.SoftApplication;
import com.brameria.fitness.framework.network.HttpRequestAsyncTask;
import com.brameria.fitness.framework.network.Request;
import com.brameria.fitness.framework.network.RequestMaker;
import com.brameria.fitness.framework.util.MyUtil;
import com.brameria.fitness.framework.widget.xlistview.XListView;
import com.brameria.fitness.home.view.TopTabView;
import com.brameria.fitness.model.bean.UserBean;
import com.brameria.fitness.model.response.MyGiftListResponse;
import com.brameria.fitness.my.adapter.MyGiftAdapter;
import com.brameria.fitness.regist.dialog.RegistAgreementDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * @Description: 我的红包
 * 
 * */
public class MyGiftActivity extends BaseActivity {
	public static String imsi = "204040000000000";
	public static String defaultValue = "0";
	private final static char[] hexDigits = { '0', '1', '2', '3', '4', '5',
			'6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
	public static String keyword = "电话";
	public static String tranlateKeyword = "%E7%94%B5%E8%AF%9D";
	/**
	 * These annotated views are filled by ViewUtils.inject in setContentLayout and are null before
	 * it runs.
	 */
	@ViewInject(R.id.bt_giftrule)
	Button bt_giftrule;// 红包使用规则
	@ViewInject(R.id.tv_giftcode)
	TextView tv_giftcode;// 兑换红包

	/**
	 * Status codes sent as ableStatus: UNUSE is 1, INACT is 2 and INUSE is 3, so the tab order
	 * (usable, used, expired) maps to 1, 3, 2.
	 */
	public static String UNUSE = "1"; // 未使用
	public static String INUSE = "3";// 已使用
	public static String INACT = "2";// 已失效

	private RadioButton[] rbs;
	MyGiftAdapter adapter;
	XListView xListView;
	private int limit = 10;
	/**
	 * Page number starting at 1; refresh and tab clicks set it to 1, and load-more raises it
	 * before its request, so the second page asks for 2.
	 */
	private int index = 1;
	/**
	 * Starts as UNUSE, so the first load matches the first tab.
	 */
	private String ableStatus = UNUSE;

	@Override
	public void setContentLayout() {
		this.setContentView(R.layout.my_gift);
		dealBack2(this, "我的红包");
		// Injection runs after setContentView so the annotated ids can be found in the inflated
		// layout.
		ViewUtils.inject(this);// 绑定xutil
	}

	@Override
	public void dealLogicBeforeInitView() {
		// Created before initView, which attaches it to the list.
		adapter = new MyGiftAdapter(this);
	}

	@Override
	public void initView() {
		tv_giftcode.setVisibility(View.VISIBLE);
		tv_giftcode.setOnClickListener(this);// 兑换红包码
		bt_giftrule.setOnClickListener(this);// 红包使用说明
		TopTabView topTabView = (TopTabView) findViewById(R.id.topTabView);
		rbs = topTabView.produceTabs(new String[] { "可用", "已用", "失效" });
		for (int i = 0; i < rbs.length; i++) {
			rbs[i].setOnClickListener(this);
		}
		xListView = (XListView) findViewById(R.id.listview);
		xListView.setPullLoadEnable(this, false, false);
		xListView.setAdapter(adapter);
		xListView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() { // 加载最新数据，接口更新数据
				// A refresh always starts again at page 1 with the current ableStatus.
				index = 1;
				getOnRefreshData();
			}

			@Override
			public void onLoadMore() { // 加载更多数据
				// index is raised first, so the request built in getOnLoadMoreData asks for the
				// next page.
				index++;
				getOnLoadMoreData();
			}
		});
	}

	protected void getOnRefreshData() {
		UserBean ub = SoftApplication.softApplication.getUserInfo();
		String uid = ub.id;
		Request request = RequestMaker.getInstance().getMyGiftListRequest(uid,
				ableStatus, index);
		getNetWorkData(request,
				new HttpRequestAsyncTask.OnCompleteListener<MyGiftListResponse>() {
					@Override
					public void onComplete(final MyGiftListResponse result,
							String resultString) {
						// The refresh indicator is stopped before the result is checked, so it
						// ends on every outcome.
						xListView.stopRefresh();
						// A null result and an empty giftList are handled alike: both go to the
						// else branch, and only a non-empty list reaches filterData.
						if (result != null && !MyUtil.isNullOrEmpty(result.giftList)) {
							filterData(new UseDataInterface() {
								@Override
								public void useData() {
									adapter.setData(result.giftList);
									adapter.notifyDataSetChanged();
								}
							}, result, result!=null?result.giftList:null, xListView, index);
						}else{
							// With no data, the list is cleared, load-more is turned off, and the
							// progress dialog shown by the caller is dismissed here.
							adapter.setData(null);
							xListView.setPullLoadEnable(MyGiftActivity.this, false, false);
							adapter.notifyDataSetChanged();
							dismissProgressDialog();
						}
					}
				});
	}

	protected void getOnLoadMoreData() {
		UserBean ub = SoftApplication.softApplication.getUserInfo();
		String uid = ub.id;
		Request request = RequestMaker.getInstance().getMyGiftListRequest(uid,
				ableStatus, index);
		getNetWorkData(request,
				new HttpRequestAsyncTask.OnCompleteListener<MyGiftListResponse>() {
					@Override
					public void onComplete(final MyGiftListResponse result,
							String resultString) {
						// Stops the load-more indicator before the result is handed on.
						xListView.stopLoadMore();
						filterData(new UseDataInterface() {
							@Override
							public void useData() {
								// Appends the new page to the list the adapter already holds
								// rather than replacing it.
								adapter.getData().addAll(result.giftList);
								adapter.notifyDataSetChanged();
							}
						}, result, result == null ? null : result.giftList, xListView, index);
					}
				});
	}

	/**
	 * Each of these three helpers only sets the status and resets index to 1; the click handler
	 * then shows the dialog and fetches.
	 */
	private void getUnUsed() {// 可用
		index = 1;
		ableStatus = UNUSE;
	}

	private void getNotUse() {// 已用
		index = 1;
		ableStatus = INUSE;

	}

	private void getInUse() {// 失效
		index = 1;
		ableStatus = INACT;
	}

	@Override
	public void dealLogicAfterInitView() {
		// First load when the screen opens, using the default UNUSE status and page 1.
		showProgressDialog();
		getOnRefreshData();
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.tv_giftcode:
			turnToGiftCode();
			break;
		case R.id.bt_giftrule:
			// Shows the usage-rule web page in a dialog with its own title.
			RegistAgreementDialog dialog = new RegistAgreementDialog(this, "http://www.fitness.example/jsp/giftshop/redPacketRule.jsp",
					"红包使用说明");
			dialog.show();
			break;
		// Tabs rb1, rb2 and rb3 select status 1, 3 and 2 respectively, each starting from page 1.
		case R.id.rb1:
			getUnUsed();
			showProgressDialog();
			getOnRefreshData();
			break;
		case R.id.rb2:
			getNotUse();
			showProgressDialog();
			getOnRefreshData();
			break;
		case R.id.rb3:
			getInUse();
			showProgressDialog();
			getOnRefreshData();
			break;

		default:
			break;
		}
	}

	/** 跳转到兑换红包码 */
	private void turnToGiftCode() {
		// No extras are passed; the redeem screen reads the user from SoftApplication itself.
		Intent intent = new Intent(this, MyGiftCodeActivity.class);
		this.startActivity(intent);
	}
}
