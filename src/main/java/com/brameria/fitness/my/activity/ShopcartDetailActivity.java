/*
 * Shows one order's details. The header fields come from the MyOrderBean in the intent, and the
 * item list is fetched from the server by order code. The base class calls setContentLayout, then
 * dealLogicBeforeInitView, which reads the bean and creates the adapter, then initView, which
 * wires the views, then dealLogicAfterInitView, which starts the request. If the bean is missing,
 * both later steps finish the screen. The action button is labelled for three statuses but acts
 * only on status 400.
 */
package com.brameria.fitness.my.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.brameria.fitness.R;
import com.brameria.fitness.framework.activity.BaseActivity;
import com.brameria.fitness.framework.bean.SubBaseResponse;
import com.brameria.fitness.framework.network.HttpRequestAsyncTask;
import com.brameria.fitness.framework.network.Request;
import com.brameria.fitness.framework.network.RequestMaker;
import com.brameria.fitness.model.bean.MyOrderBean;
import com.brameria.fitness.model.response.OrderInfoResponse;
import com.brameria.fitness.my.adapter.OrderInfoAdapter;

import java.util.ArrayList;

public class ShopcartDetailActivity extends BaseActivity {
	private TextView code, time, name, address, total;
	private Button button;
	private ListView list;
	private OrderInfoAdapter adapter;
	public static final String EXTRAKEY = "bean";
	private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();
	public static String imsi = "204040000000000";
	public static String p = "0";
	public static String keyword = "电话";
	public static String tranlateKeyword = "%E7%94%B5%E8%AF%9D";
	private View head;
	private MyOrderBean bean;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_order_info);
		// The header is inflated with no parent and attached to the list in initView.
		head = View.inflate(this, R.layout.header_order_info, null);
	}

	@Override
	public void dealLogicBeforeInitView() {
		bean = (MyOrderBean) getIntent().getSerializableExtra(EXTRAKEY);

		adapter = new OrderInfoAdapter(this);
		dealBack2(this, "订单详情");

	}

	@Override
	public void initView() {
		if (bean == null) {
			finish();
			return;
		}
		button = (Button) findViewById(R.id.button);
		button.setOnClickListener(this);
		// Status 300 shows "付款", 400 shows "确认" and 500 shows "评价", while any other value keeps
		// the layout's label. Only 400 is handled on click.
		switch (bean.ordStatus) {
		case 300:
			button.setText("付款");
			break;
		case 400:
			button.setText("确认");
			break;
		case 500:
			button.setText("评价");
			break;
		default:
			break;
		}
		code = (TextView) head.findViewById(R.id.ordCode);
		time = (TextView) head.findViewById(R.id.creat_time);
		name = (TextView) head.findViewById(R.id.true_name);
		address = (TextView) head.findViewById(R.id.address);
		total = (TextView) head.findViewById(R.id.total);
		list = (ListView) findViewById(R.id.listview);
		// The header is added before setAdapter, which older ListView versions require.
		list.addHeaderView(head);
		list.setAdapter(adapter);
		code.setText("" + bean.ordCode);
		time.setText(bean.createTime);
		name.setText(bean.trueName);
		address.setText(bean.address);
		// With ordFee 99.5, this shows "￥99.5".
		total.setText("￥" + bean.ordFee);
	}

	@Override
	public void dealLogicAfterInitView() {
		if (bean == null) {
			finish();
			return;
		}
		getOrderInfo();

	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.button:
			// Other statuses do nothing on click even though their button shows a label.
			if (bean.ordStatus == 400) {
				queren(bean);
			}
			break;
		}
	}

	private void getOrderInfo() {
		String code = bean.ordCode;
		showProgressDialog();
		Request request = RequestMaker.getInstance().getOrderInfoRequest(code);
		getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<OrderInfoResponse>() {
			@Override
			public void onComplete(final OrderInfoResponse result, String msg) {
				dismissProgressDialog();
				filterData(new UseDataInterface() {
					@Override
					public void useData() {
						// The raw ArrayList cast hands the item list to the adapter as is.
						adapter.setData((ArrayList) result.orderInfo.oItems);
						adapter.notifyDataSetChanged();
					}
				}, result, result == null || result.orderInfo == null ? null : result.orderInfo.oItems);
			}
		});
	}

	/**
	 * Sends the confirmation using the order id and code. Only errorCode 0 shows "已确认", a null
	 * result shows the network failure toast, and other codes show nothing. The bean's status is
	 * not changed here, so the button stays active.
	 */
	public void queren(MyOrderBean bean) {
		showProgressDialog();
		Request request = RequestMaker.getInstance().getMyOrderQueRenRequest(bean.id, bean.ordCode);
		getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {

			@Override
			public void onComplete(SubBaseResponse result, String msg) {
				dismissProgressDialog();
				if (result != null) {
					if (result.errorCode == 0) {
						showToast("已确认");
					}
				} else {
					showToast("网络原因，获取数据失败...");
				}
			}
		});
	}

}
