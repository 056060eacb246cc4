/*
 * Starts an Alipay payment for one order and reacts to the outcome. performPay builds the order
 * string from PartnerConfig and payParams, hands it to PayTask on a background thread, and then
 * returns to the UI thread. On success it broadcasts to the waiting pages and opens
 * APPSuccActivity with the amount paid; otherwise it shows a notice dialog.
 */
package com.brameria.fitness.my.alipay;

import android.app.Activity;
import android.content.Intent;

import com.alipay.sdk.app.PayTask;
import com.brameria.fitness.R;
import com.brameria.fitness.my.activity.APPSuccActivity;

/**
 * 支付宝支付：按订单生成支付信息交给支付宝，成功后打开支付成功页
 */
public class AlipayClass {
	private static final String RESULT_SUCCESS = "9000";

	private Activity activity;
	private PayParams payParams;

	public AlipayClass(Activity activity, PayParams payParams) {
		this.activity = activity;
		this.payParams = payParams;
	}

	/** 支付宝要求的订单信息 */
	private String getOrderInfo() {
		// Builds key="value" pairs joined by &, with each value wrapped in double quotes. The
		// service, payment type and charset are fixed, and the rest comes from the partner config
		// and payParams.
		return "partner=\"" + PartnerConfig.PARTNER + "\"&seller_id=\"" + PartnerConfig.SELLER
				+ "\"&out_trade_no=\"" + payParams.order_no + "\"&subject=\"" + payParams.subject + "\"&body=\""
				+ payParams.body + "\"&total_fee=\"" + payParams.payMoney + "\"&notify_url=\"" + payParams.notify_url
				+ "\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"";
	}

	public void performPay() {
		// The order string is built once on the calling thread, before the worker thread starts.
		final String orderInfo = getOrderInfo();
		new Thread(new Runnable() {
			@Override
			public void run() {
				// PayTask.pay blocks until the payment flow returns, so it runs off the UI thread;
				// the handling below is posted back because it touches the activity.
				final String result = new PayTask(activity).pay(orderInfo);
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Success is decided only by the substring resultStatus={9000} in the
						// returned text; every other status leads to the "not completed" dialog.
						if (result.contains("resultStatus={" + RESULT_SUCCESS + "}")) {
							// 通知等待支付结果的页面(确认订单、健身卡详情)关闭
							activity.sendBroadcast(new Intent("com.fitness.receiver.paysucess").putExtra("which", 200));
							Intent intent = new Intent(activity, APPSuccActivity.class);
							// The success page receives the same payMoney string that was sent as
							// total_fee.
							intent.putExtra(APPSuccActivity.EXTRAID, payParams.payMoney);
							activity.startActivity(intent);
						} else {
							BaseHelper.showDialog(activity, "提示", "支付未完成", R.drawable.infoicon);
						}
					}
				});
			}
		}).start();
	}

}
