/*
 * Shows an order's items before payment and passes its order code on to ShopcartPayActivity.
 * dealLogicBeforeInitView reads the chosen cart entries, the total, the source screen and a cardId
 * from the intent. dealLogicAfterInitView then loads either a single product from a home page
 * (proType 100 or 200) or the joined cart ids. Both loaders store the returned MyOrder, which the
 * confirm button needs before it acts. A receiver registered in initView and removed in onDestroy
 * closes this screen when a payment-success broadcast carries which 200.
 */
package com.brameria.fitness.my.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.brameria.fitness.R;
import com.brameria.fitness.framework.activity.BaseActivity;
import com.brameria.fitness.framework.application.SoftApplication;
import com.brameria.fitness.framework.network.HttpRequestAsyncTask;
import com.brameria.fitness.framework.network.Request;
import com.brameria.fitness.framework.network.RequestMaker;
import com.brameria.fitness.home.activity.CrowdfundingDetailActivity;
import com.brameria.fitness.home.activity.SuiteDetailActivity;
import com.brameria.fitness.model.bean.MyOrderBean;
import com.brameria.fitness.model.bean.ShopcartBean;
import com.brameria.fitness.my.adapter.ConfirmOrderAdapter;
import com.brameria.fitness.my.bean.MyOrder;
import com.brameria.fitness.my.bean.MyOrderDetailReponse;
import com.brameria.fitness.my.bean.MyOrderItem;

import java.util.ArrayList;
import java.util.List;

public class ConfirmOrderActivity extends BaseActivity {
	private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();
	public static String imsi = "204046330839890";
	public static String p = "0";
	public static String keyword = "电话";
	public static String tranlateKeyword = "%E7%94%B5%E8%AF%9D";

	/**
	 * Cart entries from the choose extra; only getDataFromShopCart reads them, so the two
	 * home-page paths never touch this list.
	 */
	private List<ShopcartBean> list;
	/**
	 * Total from the zongji extra, 0 if absent; the home-page path later replaces the shown text
	 * with the server's totalFee.
	 */
	private double zongji;
	private ListView listView;
	private Button btn_ok;
	
	/**
	 * Product type sent with getMyOrderRequest: 100 for a suite, 200 for crowdfunding; it stays 0
	 * on the cart path, which does not send it.
	 */
	private int proType = 0;

	ConfirmOrderAdapter adapter;
	TextView tv_zongji;

	/**
	 * Source code compared with SuiteDetailActivity.CENTER_SUITE and
	 * CrowdfundingDetailActivity.CROWD_FUNDING; any other value selects the cart path.
	 */
	private int from;
	public static String FROM = "from";
	public static String CARDID = "cardId";
	private String cardId;
	private BroadcastReceiver MReceiver;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.confirm_order);
		dealBack2(this, "确认订单");
	}

	@Override
	public void dealLogicBeforeInitView() {
		Intent intent = getIntent();
		// The cast is unchecked, so a list of another element type would only fail later, when its
		// elements are read.
		list = (List<ShopcartBean>) intent.getSerializableExtra("choose");
		zongji = intent.getDoubleExtra("zongji", 0);
		// getExtras must be non-null here; a missing FROM key yields 0 and a missing CARDID yields
		// null.
		from = intent.getExtras().getInt(FROM);
		cardId = intent.getExtras().getString(CARDID);
	}

	@Override
	public void initView() {
		listView = (ListView) findViewById(R.id.listview);
		tv_zongji = (TextView) findViewById(R.id.tv_zongji);
		// Example: a zongji of 99.5 shows as ￥99.5, and because a double is printed with Java's
		// default form, 100 shows as ￥100.0.
		tv_zongji.setText("￥" + zongji);
		btn_ok = (Button) findViewById(R.id.btn_ok);
		btn_ok.setOnClickListener(this);
		adapter = new ConfirmOrderAdapter(ConfirmOrderActivity.this);
		listView.setAdapter(adapter);
		// Registered here and removed in onDestroy; unregistReceiver checks for null, so it only
		// unregisters a receiver that was actually created.
		registReceiver();

	}

	@Override
	public void dealLogicAfterInitView() {
		// proType is set before the shared loader runs because getDataFromHomePages reads it to
		// build the request.
		if (from == SuiteDetailActivity.CENTER_SUITE) {
			proType = 100;
			getDataFromHomePages();
		}else if(from == CrowdfundingDetailActivity.CROWD_FUNDING){
			proType = 200;
			getDataFromHomePages();
		}else {
			getDataFromShopCart();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void registReceiver() {
		IntentFilter filter = new IntentFilter(
				"com.fitness.receiver.paysucess");
		// The field takes an instance of the inner class of the same name; only broadcasts with
		// exactly this action string reach it.
		MReceiver = new MReceiver();
		ConfirmOrderActivity.this.registerReceiver(MReceiver, filter);
	}

	private void unregistReceiver() {
		if (MReceiver != null) {
			ConfirmOrderActivity.this.unregisterReceiver(MReceiver);
		}
	}

	@Override
	protected void onDestroy() {
		unregistReceiver();
		super.onDestroy();
	}

	private class MReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// which defaults to 0 when absent, so only an explicit 200 closes the screen and every
			// other value is ignored.
			int which = intent.getIntExtra("which", 0);
			if (which == 200) {
				ConfirmOrderActivity.this.finish();
			}

		}
	}

	protected void setText(MyOrderDetailReponse reponse) {
		// Replaces the total from the previous screen with the server's totalFee for the single
		// returned item.
		tv_zongji.setText("￥" + reponse.item.totalFee);
	}

	private void getDataFromHomePages() {
		String id = SoftApplication.softApplication.getUserInfo().id;
		Request request = RequestMaker.getInstance().getMyOrderRequest(id,
				cardId, proType);
		showProgressDialog();
		getNetWorkData(request,
				new HttpRequestAsyncTask.OnCompleteListener<MyOrderDetailReponse>() {
					@Override
					public void onComplete(MyOrderDetailReponse result,
							String resultString) {
						dismissProgressDialog();
						if (result != null) {
							if (result.errorCode == 0) {
								// The order is kept for turnToShopcartPay, which does nothing
								// while it is still null.
								order = result.order;
								// The home-page reply holds one item, so it is wrapped in a
								// one-element list because the adapter takes a list.
								List<MyOrderItem> data = new ArrayList<MyOrderItem>();
								data.add(result.item);
								adapter.setData(data);
								adapter.notifyDataSetChanged();
								setText(result);
							} else {
								showToast(result.msg);
							}
						} else {
							showToast("网络原因加载数据失败");
						}
					}
				});
	}
	
	private MyOrder order;
	/**
	 * 拼接购物车条目id并查询订单内容
	 * 
	 */
	void getDataFromShopCart(){
		
		// Example: cart entries with ids 3, 7 and 9 give "3,7,9", with no comma after the last id;
		// an empty list gives an empty string, and list must be non-null.
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < list.size(); i++) {
			sb.append(list.get(i).id);
			if (i != list.size() - 1) {
				sb.append(",");
			}
		}
		getMyOrderDetail(SoftApplication.softApplication.getUserInfo().id, sb.toString());
	}


	/**
	 * 查询购物车订单内容
	 * @param userId
	 * @param cartIds
	 */
	public void getMyOrderDetail(String userId, String cartIds) {
		showProgressDialog();
		Request request = RequestMaker.getInstance().getMyOrderDetailRequest(
				userId, cartIds);
		getNetWorkData(request,
				new HttpRequestAsyncTask.OnCompleteListener<MyOrderDetailReponse>() {

					@Override
					public void onComplete(MyOrderDetailReponse result,
							String resultString) {
						dismissProgressDialog();
						if (null != result) {
							if (result.errorCode == 0) {
								// The order is stored the same way as on the home-page path, so
								// the confirm button works after either load.
								order = result.order;
								// The cart reply carries a list that goes to the adapter as is;
								// setText is not called, so the total from the intent stays on
								// screen.
								adapter.setData(result.items);
								adapter.notifyDataSetChanged();
							} else {
								showToast(result.msg);
							}
						} else {
							showToast("网络原因加载数据失败");
						}

					}
				});
	}


	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.btn_ok:
			turnToShopcartPay();
			break;
		}
	}

	private void turnToShopcartPay() {
		// Until a load succeeds, order is null and the confirm button does nothing, so a failed or
		// pending request leaves payment unavailable.
		if (order != null) {
			MyOrderBean mob = new MyOrderBean();
			// Only ordCode is copied into a fresh MyOrderBean, which the pay screen receives under
			// the payParams key.
			mob.ordCode = order.ordCode;
			Intent intent = new Intent(this, ShopcartPayActivity.class);
			intent.putExtra("payParams", mob);
			startActivity(intent);
		}
	}

}
