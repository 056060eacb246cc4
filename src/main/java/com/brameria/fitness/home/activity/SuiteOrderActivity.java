/*
 * Order confirmation screen for a card. It inflates the confirm_order layout with a back title and
 * reads the origin code and card id from the intent extras. getMyOrderDetail requests one order's
 * detail and shows a toast with the server message on a non-zero errorCode, or a network-failure
 * message on a null reply.
 */
package com.brameria.fitness.home.activity;

import android.content.Intent;
import android.view.View;

import com.brameria.fitness.R;
import com.brameria.fitness.framework.activity.BaseActivity;
import com.brameria.fitness.framework.network.HttpRequestAsyncTask;
import com.brameria.fitness.framework.network.Request;
import com.brameria.fitness.framework.network.RequestMaker;
import com.brameria.fitness.my.bean.MyOrderDetailReponse;

/**
 * 卡订单
 * 
 */
public class SuiteOrderActivity extends BaseActivity {

	public static String imsi = "204046330839890";
	public static String defaultValue = "0";
	public static String keyword = "电话";
	public static String FROM = "from";
	public static String CARDID = "cardId";

	public static String tranlateKeyword = "%E7%94%B5%E8%AF%9D";
	private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

	@Override
	public void setContentLayout() {
		setContentView(R.layout.confirm_order);
		dealBack2(this, "确认订单");
	}

	private int from;

	private String cardId;

	@Override
	public void dealLogicBeforeInitView() {
		Intent intent = getIntent();
		// The launching intent must carry extras. A missing FROM key reads as 0, and a missing
		// CARDID reads as null.
		from = intent.getExtras().getInt(FROM);
		cardId = intent.getExtras().getString(CARDID);
	}

	@Override
	public void initView() {
	}
	@Override
	public void dealLogicAfterInitView() {
	}

	// 组装我的订单详情
	public void getMyOrderDetail(String userId, String orderId) {
		showProgressDialog();
		Request request = RequestMaker.getInstance().getMyOrderDetailRequest(userId, orderId);
		getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<MyOrderDetailReponse>() {

			@Override
			public void onComplete(MyOrderDetailReponse result, String resultString) {
				// Closes the dialog before inspecting the reply, so it goes away on every outcome.
				dismissProgressDialog();
				if (result != null) {
					if (result.errorCode != 0) {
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
		default:
			break;
		}
	}

	private void turnToShopcartPay() {

	}
}
