/*
 * Lets the user type a gift code and redeem it. On a button tap, the trimmed code is sent through
 * getExchargeGiftCode together with the signed-in user's id and mobile from SoftApplication, and
 * the server's message is shown as a toast. A second view opens the phone dialer with a preset
 * number. Views are bound by xUtils injection in setContentLayout; the before- and after-view
 * hooks do nothing.
 */
package com.brameria.fitness.my.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brameria.fitness.R;
import com.brameria.fitness.framework.activity.BaseActivity;
import com.brameria.fitness.framework.application.SoftApplication;
import com.brameria.fitness.framework.bean.SubBaseResponse;
import com.brameria.fitness.framework.network.HttpRequestAsyncTask;
import com.brameria.fitness.framework.network.Request;
import com.brameria.fitness.framework.network.RequestMaker;
import com.brameria.fitness.framework.widget.ClearEditText;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * @Description: 兑换红包码
 * 
 * */
public class MyGiftCodeActivity extends BaseActivity {
	public static String imsi = "204040000000000";
	public static String defaultValue = "0";
	private final static char[] hexDigits = { '0', '1', '2', '3', '4', '5',
			'6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
	public static String keyword = "电话";
	public static String tranlateKeyword = "%E7%94%B5%E8%AF%9D";
	@ViewInject(R.id.et_giftcode)
	ClearEditText et_giftcode;
	@ViewInject(R.id.bt_giftcode)
	Button bt_giftcode;
	@ViewInject(R.id.tv_callserver)
	TextView tv_callserver;
	@Override
	public void setContentLayout() {
		this.setContentView(R.layout.my_giftcode);
		dealBack2(this, "兑换红包");
		// Injection must follow setContentView so the ids resolve against this layout.
		ViewUtils.inject(this);// 绑定xutil

	}

	@Override
	public void dealLogicBeforeInitView() {

	}

	@Override
	public void initView() {

		// Listeners are set here, after injection has filled the fields.
		bt_giftcode.setOnClickListener(this);
		tv_callserver.setOnClickListener(this);
	}

	@Override
	public void dealLogicAfterInitView() {

	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.bt_giftcode:
			turnToGetCode();
			break;
		case R.id.tv_callserver:
			// ACTION_DIAL only opens the dialer with the number filled in and places no call, so
			// the phone-call permission is not needed.
			Intent intent = new Intent(Intent.ACTION_DIAL,
					Uri.parse("tel:4000000000"));
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/** 兑换红包 */
	private void turnToGetCode() {
		// Trimming makes a code of only spaces count as empty: "  " becomes "" and triggers the
		// empty-code toast without a request.
		String exchCode = et_giftcode.getText().toString().trim();
		if (TextUtils.isEmpty(exchCode)) {
			showToast(R.string.giftcode_empty_error);
		} else {
			String exchUseId = SoftApplication.softApplication.getUserInfo().id;
			String exchMobile = SoftApplication.softApplication.getUserInfo().mobile;
			// The dialog is shown before the request and dismissed in onComplete on both branches.
			showProgressDialog();
			Request request = RequestMaker.getInstance().getExchargeGiftCode(exchCode,exchUseId,exchMobile);
			getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {
				@Override
				public void onComplete(SubBaseResponse result, String resultString) {
					// A non-null result shows the server's msg whether the exchange succeeded or
					// not; only a null result gets the generic error text.
					if (result != null) {
						showToast(result.msg);
					}else{
						showToast(R.string.unknown_error);
					}
					dismissProgressDialog();
				}
			});
		}
	}
}
