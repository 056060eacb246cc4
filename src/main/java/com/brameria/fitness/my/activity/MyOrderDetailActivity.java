/*
 * Shows the details of one order. The order bean passed in the starting intent supplies the order
 * code, a network request fetches the full order, and the callback fills the header text views and
 * the item list. The order status then sets the action button's text and visibility, and the same
 * status decides what a click on the button does; only status 300 does anything, opening the pay
 * screen with the intent's bean.
 */
package com.brameria.fitness.my.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brameria.fitness.R;
import com.brameria.fitness.framework.activity.BaseActivity;
import com.brameria.fitness.framework.bean.SubBaseResponse;
import com.brameria.fitness.framework.network.HttpRequestAsyncTask;
import com.brameria.fitness.framework.network.Request;
import com.brameria.fitness.framework.network.RequestMaker;
import com.brameria.fitness.framework.widget.ForbidSildListView;
import com.brameria.fitness.model.bean.MyOrderBean;
import com.brameria.fitness.model.bean.OrderItemBean;
import com.brameria.fitness.model.response.OrderInfoResponse;
import com.brameria.fitness.my.adapter.MyOrderDetailAdapter;
import com.brameria.fitness.my.bean.OrderInfo;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class MyOrderDetailActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Intent extra key under which the caller must put a serializable MyOrderBean; initView reads
	 * it without a null check, so starting this screen without it fails when ordCode is read.
	 */
	public static final String EXTRAKEY = "bean";
	private static final char[] hexDigits = "0123456789abcdef".toCharArray();
	public static String imsi = "001010123456789";
	public static String zeroText = "0";
	public static String keyword = "电话";
	public static String tranlateKeyword = "%E7%94%B5%E8%AF%9D";
	private MyOrderDetailAdapter mInfoAdapter;
	@ViewInject(R.id.flv_detail)
	private ForbidSildListView flv_detail;
	@ViewInject(R.id.tv_order_num)
	private TextView tv_order_num;
	@ViewInject(R.id.tv_order_time)
	private TextView tv_order_time;
	@ViewInject(R.id.tv_order_name)
	private TextView tv_order_name;
	@ViewInject(R.id.tv_order_phone)
	private TextView tv_order_phone;
	@ViewInject(R.id.tv_order_address)
	private TextView tv_order_address;
	@ViewInject(R.id.tv_order_money)
	private TextView tv_order_money;
	@ViewInject(R.id.sv_parent)
	private ScrollView sv_parent;
	@ViewInject(R.id.bt_ok)
	private Button bt_ok;
	private int ordStatus = 0;
	private MyOrderBean mMyOrderBean;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.my_order_info);
		dealBack2(this, "订单详情");
		// Fills every @ViewInject field from the layout set just above; bt_ok and the text views
		// stay null until this runs, so it must come after setContentView and before any use of
		// them.
		ViewUtils.inject(this);
	}

	@Override
	public void dealLogicBeforeInitView() {
		bt_ok.setOnClickListener(this);
	}

	@Override
	public void dealLogicAfterInitView() {
		
	}

	@Override
	public void initView() {
		mMyOrderBean = (MyOrderBean) getIntent().getSerializableExtra(EXTRAKEY);
		mInfoAdapter = new MyOrderDetailAdapter(this);
		showProgressDialog();
		Request request = RequestMaker.getInstance().getOrderInfoRequest(mMyOrderBean.ordCode);
		// A null result is treated as a network failure, and a non-zero errorCode shows the
		// server's message; in both cases the details and the list are left untouched.
		this.getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<OrderInfoResponse>() {
			@Override
			public void onComplete(OrderInfoResponse result, String resultString) {
				dismissProgressDialog();
				if (result != null) {
					if (result.errorCode == 0) {
						setText(result.orderInfo.order);
						doUpdateListView(result.orderInfo.oItems);
						return;
					}
					showToast(result.msg);
				} else {
					showToast("网络原因加载数据失败");
				}
			}

		});
	}

	private void setText(OrderInfo result) {
		setButtonText(result);
		sv_parent.setVisibility(View.VISIBLE);
		tv_order_num.setText(result.ordCode);
		tv_order_time.setText(result.createTime);
		tv_order_name.setText(result.createUser);
		tv_order_phone.setText(result.phone);
		tv_order_address.setText(result.address);
		tv_order_money.setText("¥" + result.ordFee);
	}

	private void setButtonText(OrderInfo result) {
		try {
			// The server's status string is parsed, but if the status in the intent's bean
			// differs, the bean's value replaces it, so after a successful parse ordStatus always
			// equals mMyOrderBean.ordStatus. For example, server "400" with bean status 300 gives
			// 300 and a pay button. If parsing throws, ordStatus keeps its previous value, which
			// is 0 at first and falls to the default case.
			this.ordStatus = Integer.valueOf(result.ordStatus);
			if (mMyOrderBean.ordStatus != ordStatus) {
				ordStatus = mMyOrderBean.ordStatus;
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		// Status 300 sets the text and shows the button; 399 and any unlisted status hide it.
		// Statuses 400, 499 and 500 only change the text and leave visibility as it already was.
		switch (ordStatus) {
		case 300:
			bt_ok.setText("付款");
			bt_ok.setVisibility(View.VISIBLE);
			break;
		case 399:
			bt_ok.setVisibility(View.GONE);
			break;
		case 400:
			bt_ok.setText("评价");
			break;
		case 499:
			bt_ok.setText("评价");
			break;
		case 500:
			bt_ok.setText("评价");
			break;
		default:
			bt_ok.setVisibility(View.GONE);
			break;
		}
	}

	private void doUpdateListView(List<OrderItemBean> oItems) {
		mInfoAdapter.setData(oItems);
		flv_detail.setAdapter(mInfoAdapter);
	}

	@Override
	public void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.bt_ok:
			doClickOK();
			break;
		}
	}

	private void doClickOK() {
		// Only status 300 reacts to a click; for 400 to 500 the button shows text, but a click
		// does nothing here.
		switch (ordStatus) {
		case 300:
			pay(mMyOrderBean);
			break;
		}
	}
	
	public void pay(MyOrderBean bean) {
		if (bean != null) {
			// The intent's MyOrderBean, not the fetched OrderInfo, is handed to the pay screen
			// under "payParams".
			Intent intent = new Intent(this, ShopcartPayActivity.class);
			intent.putExtra("payParams", bean);
			startActivity(intent);
		}
	}

	public void queren(MyOrderBean bean) {
		showProgressDialog();
		// Sends the bean's id and order code. On errorCode 0 the screen closes; otherwise it shows
		// the server message, or a generic error string when there is no result.
		Request request = RequestMaker.getInstance().getMyOrderQueRenRequest(bean.id, bean.ordCode);
		this.getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {
			@Override
			public void onComplete(SubBaseResponse result, String resultString) {
				dismissProgressDialog();
				if (result != null) {
					if (result.errorCode == 0) {
						finish();
					} else {
						showToast(result.msg);
					}
				} else {
					showToast(R.string.unknown_error);
				}
			}

		});
	}

}
