/*
 * Lists the user's fitness cards under three tabs, each of which maps to a status string sent with
 * the list request. customerCardStatus and the page index are shared by refresh and load-more. Tab
 * clicks set the status, reset the index to 1 and refresh. Responses with cards go through
 * BaseActivity.filterData with the page index; refresh replaces the adapter data and load-more
 * appends to it. A gift-code link opens a web dialog for signed-in users and sends everyone else
 * to login.
 */
package com.brameria.fitness.my.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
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
import com.brameria.fitness.login.activity.LoginActivity;
import com.brameria.fitness.model.bean.UserBean;
import com.brameria.fitness.model.bean.VipBean;
import com.brameria.fitness.model.response.MyVipListResponse;
import com.brameria.fitness.my.adapter.MyVipCardAdapter;
import com.brameria.fitness.regist.dialog.RegistAgreementDialog;
import com.brameria.fitness.zxing.CaptureActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 我的健身卡
 * 
 */
public class MyVipCardActivity extends BaseActivity {
	/**
	 * One button per tab, in the order passed to produceTabs; onClickEvent dispatches their clicks
	 * by the ids rb1 to rb3.
	 */
	private RadioButton[] rbs;
	MyVipCardAdapter adapter;
	private int limit = 10;
	/**
	 * Status sent with every list request; it starts at the same value as INUSE.
	 */
	private String customerCardStatus = "inUse";
	/**
	 * Page number starting at 1, reset on refresh and on tab change, and incremented before each
	 * load-more.
	 */
	private int index = 1;
	XListView xListView;
	@ViewInject(R.id.tv_giftcode2)
	TextView tv_giftcode2;

	private String userId;
	private String mobile;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.my_vip);
		dealBack2(this, "我的健身卡");
		// Injection runs after setContentView so the annotated view exists, and before initView
		// reads tv_giftcode2.
		ViewUtils.inject(this);
	}

	@Override
	public void dealLogicBeforeInitView() {
		adapter = new MyVipCardAdapter(this);

	}

	public void initView() {
		tv_giftcode2.setOnClickListener(this);
		TopTabView topTabView = (TopTabView) findViewById(R.id.topTabView);
		rbs = topTabView.produceTabs(new String[] { "使用中", "未使用", "用完/失效" });

		for (int i = 0; i < rbs.length; i++) {
			rbs[i].setOnClickListener(this);
		}
		xListView = (XListView) findViewById(R.id.listview);
		xListView.setPullLoadEnable(this, false, false);
		xListView.setAdapter(adapter);
		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				VipBean bean = (VipBean) (parent.getAdapter())
						.getItem(position);
				Intent intent = new Intent(MyVipCardActivity.this,
						MyVipCardInfoActivity.class);
				// The whole bean is passed to the detail screen under
				// MyVipCardInfoActivity.EXTRAID.
				intent.putExtra(MyVipCardInfoActivity.EXTRAID, bean);
				startActivity(intent);
			}

		});

		xListView.setXListViewListener(new XListView.IXListViewListener() {

			public void onRefresh() {
				index = 1;
				getOnRefreshData();
			}

			public void onLoadMore() {
				index++;
				getOnLoadMoreData();
			}
		});
	}

	protected void getOnRefreshData() {
		UserBean ub = SoftApplication.softApplication.getUserInfo();
		String uid = ub.id;
		Request request = RequestMaker.getInstance().getMyVipListRequest(uid,
				customerCardStatus, index);
		getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<MyVipListResponse>() {

			@Override
			public void onComplete(final MyVipListResponse result,
					String resultString) {
				xListView.stopRefresh();
				// An empty or null page clears the list and turns load-more off. The progress
				// dialog is dismissed directly only on this branch; the other branch leaves the
				// data to filterData.
				if (result != null && !MyUtil.isNullOrEmpty(result.vipList)) {
					filterData(new BaseActivity.UseDataInterface() {
						public void useData() {
							adapter.setData(result.vipList);
							adapter.notifyDataSetChanged();
						}
					}, result, result != null ? result.vipList : null,
							xListView, index);
				} else {
					adapter.setData(null);
					xListView.setPullLoadEnable(MyVipCardActivity.this, false,
							false);
					adapter.notifyDataSetChanged();
					dismissProgressDialog();
				}
			}
		});

	}

	protected void getOnLoadMoreData() {
		UserBean ub = SoftApplication.softApplication.getUserInfo();
		String uid = ub.id;
		Request request = RequestMaker.getInstance().getMyVipListRequest(uid,
				customerCardStatus, index);
		getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<MyVipListResponse>() {

			@Override
			public void onComplete(final MyVipListResponse result,
					String resultString) {
				xListView.stopLoadMore();
				// On load-more, an empty page keeps the rows already shown but turns load-more
				// off; index stays at the incremented value.
				if (result != null && !MyUtil.isNullOrEmpty(result.vipList)) {
					filterData(new BaseActivity.UseDataInterface() {
						public void useData() {
							// Only load-more passes the current status to the adapter; refresh
							// does not.
							adapter.setStatus(customerCardStatus);
							adapter.getData().addAll(result.vipList);
							adapter.notifyDataSetChanged();
						}
					}, result, result != null ? result.vipList : null,
							xListView, index);
				} else {
					xListView.setPullLoadEnable(MyVipCardActivity.this, false,
							false);
					adapter.notifyDataSetChanged();
					dismissProgressDialog();
				}
			}
		});

	}

	public void dealLogicAfterInitView() {
		// The first load uses the default in-use status and page 1.
		showProgressDialog();
		getOnRefreshData();
	}

	@Override
	public void onClickEvent(View view) {
		switch (view.getId()) {

		case R.id.tv_giftcode2:
			tv_giftcode();
			break;
			
		// Each tab sets its status and page 1, logs the status, shows progress, and reloads.
		case R.id.rb1:
			getInUse();
			System.out.println(customerCardStatus);
			showProgressDialog();
			getOnRefreshData();
			break;
		case R.id.rb2:
			getNotUse();
			System.out.println(customerCardStatus);
			showProgressDialog();
			getOnRefreshData();
			break;
		case R.id.rb3:
			getUsed();
			System.out.println(customerCardStatus);
			showProgressDialog();
			getOnRefreshData();
			break;
		default:
			break;
		}

	}

	/**
	 * 兑换礼品
	 */
	private void tv_giftcode() {
		// An id of "0" is treated as having no signed-in user.
		if (SoftApplication.softApplication.getUserInfo().id.equals("0")) {
			Intent intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
		} else {
			userId = SoftApplication.softApplication.getUserInfo().id;
			mobile = SoftApplication.softApplication.getUserInfo().mobile;
			RegistAgreementDialog dialog = new RegistAgreementDialog(
					MyVipCardActivity.this,
					"http://www.gymapp.example/jsp/giftshop/exchangeCloudCard.jsp",
					userId, mobile, "兑换健身卡 ");
			dialog.show();

		}
	}

	/**
	 * Applies the same login check as the gift code before opening the scanner screen.
	 */
	private void turnToScan() {
		if (SoftApplication.softApplication.getUserInfo().id.equals("0")) {
			Intent intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
		} else {
			Intent intent = new Intent(this, CaptureActivity.class);
			startActivity(intent);
		}
	}

	private void getUsed() {
		index = 1;
		// The used-up/expired tab sends the status "invalid".
		customerCardStatus = USED;
	}

	private void getNotUse() {
		index = 1;
		customerCardStatus = UNACTIVITY;
	}

	private void getInUse() {
		index = 1;
		customerCardStatus = INUSE;
	}

	public static String imsi = "204046330839890";
	public static String defaultZero = "0";
	public static String keyword = "电话";
	public static String tranlateKeyword = "%E7%94%B5%E8%AF%9D";

	/**
	 * Status values that are sent as customerCardStatus for the three tabs.
	 */
	public static String INUSE = "inUse";
	public static String UNACTIVITY = "unActivity";
	public static String USED = "invalid";
	private static final char[] hexDigits = "0123456789abcdef".toCharArray();
}
