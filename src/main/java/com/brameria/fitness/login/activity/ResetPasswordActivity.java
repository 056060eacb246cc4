/*
 * Runs the first step of a password reset: the user asks for an SMS code for a phone number, the
 * number and code returned by the server are kept, and the typed code is compared with them
 * locally. A Timer posts a tick each second to myHandler, which updates the resend button and
 * marks the code as expired. On a match, the user record is fetched by phone and handed to
 * ResetPasswordActivityNext, and this screen finishes.
 */
package com.brameria.fitness.login.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.brameria.fitness.R;
import com.brameria.fitness.framework.activity.BaseActivity;
import com.brameria.fitness.framework.network.HttpRequestAsyncTask;
import com.brameria.fitness.framework.network.Request;
import com.brameria.fitness.framework.network.RequestMaker;
import com.brameria.fitness.framework.util.LogUtil;
import com.brameria.fitness.framework.util.MyUtil;
import com.brameria.fitness.framework.util.VerifyCheck;
import com.brameria.fitness.model.bean.UserDetailBean;
import com.brameria.fitness.model.response.UserDetailResponse;
import com.brameria.fitness.my.bean.VerificationCodeResponse;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 
 * 重置密码
 */
public class ResetPasswordActivity extends BaseActivity {
	private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

	@ViewInject(R.id.et_phone)
	private EditText et_phone;
	@ViewInject(R.id.et_check_code)
	private EditText et_check_code;
	@ViewInject(R.id.bt_getCheckWord)
	private Button bt_getCheckWord;

	private Timer timer;
	/**
	 * Seconds left before the code expires; set to MAXTIME by startCountdown and decremented on
	 * the timer thread once per tick.
	 */
	private int timeCount;
	private UserDetailBean userDetail;
	private String userName;
	/**
	 * Phone and code from the last verification response; while either is empty, turnToResetPsd
	 * reports a fetch error.
	 */
	private String verifedmobile = "";
	private String verifedcode = "";
	private String COUNTRY_CODE = "86";
	private boolean isReset = false;
	/**
	 * Set while the user lookup is in flight, so a second confirm click only shows a toast;
	 * cleared in the lookup callback.
	 */
	private boolean isRequesting = false;
	private final int HANDLER_COUNTDOWN = 1;
	/**
	 * Code lifetime in seconds; the resend button is locked only for the first 60 of them (see
	 * myHandler).
	 */
	private final int MAXTIME = 300;
	/**
	 * Number of countdowns started; 1 selects the first-send label, any higher value the resend
	 * label.
	 */
	int num = 0;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.find_password);
		ViewUtils.inject(this);
		dealBack2(this, "忘记密码");
		initSmsSdk();
	}

	@Override
	public void dealLogicBeforeInitView() {

	}

	@Override
	public void initView() {
		findViewById(R.id.bt_cenfirm).setOnClickListener(this);
		bt_getCheckWord.setOnClickListener(this);
	}

	@Override
	public void dealLogicAfterInitView() {

	}

	public static String imsi = "204046330839890";

	public static String defaultValue = "0";

	public static String keyword = "电话";
	public static String tranlateKeyword = "%E7%94%B5%E8%AF%9D";

	public void initSmsSdk() {
	}

	@Override
	protected void onStop() {
		isReset = false;
		super.onStop();
	}

	@Override
	public void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.bt_getCheckWord:
			// A new request clears the expiry flag so a fresh code can be accepted.
			isTimeOut = false;
			getCheckCode();
			break;
		case R.id.bt_cenfirm:
			MyUtil.closeSoftKeyBoard(this);
			if (isRequesting) {
				showToast(R.string.reset_passwd_request);
			} else {
				turnToResetPsd();
			}
			break;
		}
	}

	/**
	 * 获取短信验证码
	 */
	private void getCheckCode() {
		String phone = et_phone.getText().toString().trim();
		if (TextUtils.isEmpty(phone)) {
			showToast(R.string.phone_empty_error);
		} else if (!VerifyCheck.isMobilePhoneVerify(phone)) {
			showToast(R.string.phone_format_error);
			// An invalid number is cleared; an empty one is left as is.
			et_phone.setText("");
		} else {
			MyUtil.closeSoftKeyBoard(this);
			// The countdown starts and locks the button before the request is sent, so it runs
			// even if the send fails.
			startCountdown();
			Request request = RequestMaker.getInstance()
					.getVerificationCodeRequest(phone);

			getNetWorkData(request,
					new HttpRequestAsyncTask.OnCompleteListener<VerificationCodeResponse>() {

						@Override
						public void onComplete(
								VerificationCodeResponse result,
								String resultString) {
							filterData(new UseDataInterface() {

								@Override
								public void useData() {
									if (result != null) {
										showToast(R.string.checkcode_send_finsh);
										verifedmobile = result.mobile;
										verifedcode = result.code;
									}
								}
							}, result);
						}
					});
		}
	}

	/**
	 * 跳转到重置密码界面
	 */
	private void turnToResetPsd() {
		String phone = et_phone.getText().toString().trim();
		String checkCode = et_check_code.getText().toString().trim();
		if (TextUtils.isEmpty(phone)) {
			showToast(R.string.phone_empty_error);
		} else if (!VerifyCheck.isMobilePhoneVerify(phone)) {
			showToast(R.string.phone_format_error);
		} else if (checkCode == null || "".equals(checkCode)) {
			showToast(R.string.checkcode_empty_error);
		} else {
			// Expiry is checked before the code itself, so an expired code is rejected even when
			// it matches.
			if (isTimeOut) {
				showToast(R.string.checkcode_invalid_err);
			} else {
				if (MyUtil.isNullOrEmpty(verifedmobile)
						|| MyUtil.isNullOrEmpty(verifedcode)) {
					showToast(R.string.checkcode_get_err);
					stopCountdown();
				} else if (phone.equals(verifedmobile)
						&& checkCode.equals(verifedcode)) {
					// 跳转到重置密码页面
					showProgressDialog();
					isRequesting = true;
					isReset = true;
					doNextStep();
				} else {
					showToast(R.string.checkcode_error);
					et_check_code.setText("");
					stopCountdown();
				}
			}
		}
	}

	public void doNextStep() {
		MyUtil.closeSoftKeyBoard(this);

		Request request = RequestMaker.getInstance()
				.getUserInfoByPhoneRequest(
						et_phone.getText().toString().trim());

		getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<UserDetailResponse>() {

			@Override
			public void onComplete(UserDetailResponse result, String resultString) {
				// Dialog, countdown and request flag are reset before filterData examines the
				// response.
				dismissProgressDialog();
				stopCountdown();
				isRequesting = false;
				filterData(new UseDataInterface() {

					@Override
					public void useData() {
						LogUtil.log("获取用户名成功");
						userDetail = result.userDetail;
						turnToNextPage();
					}
				}, result);
			}
		});
	}

	private void turnToNextPage() {
		// 跳转到重置密码界面
		Intent it = new Intent(this, ResetPasswordActivityNext.class);
		it.putExtra(ResetPasswordActivityNext.EXTRAID_USER, userDetail);
		startActivity(it);
		finish();
	}

	/**
	 * 重新发送短信倒计时
	 */
	Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == HANDLER_COUNTDOWN) {
				int curCount = (Integer) msg.obj;
				// Maps the remaining lifetime onto a 60-second resend lock: the first tick carries
				// 300, giving 300 - 240 = 60; at 240 the result is 0 and the button is re-enabled
				// while the code stays valid.
				curCount = curCount - (MAXTIME - 60);
				if (curCount > 0) {
					if (num == 1) {
						bt_getCheckWord.setText("获取(" + curCount + "s)");
					} else {
						bt_getCheckWord.setText("重新获取(" + curCount + "s)");
					}
				} else {
					bt_getCheckWord.setText("重新获取验证码");
					bt_getCheckWord.setClickable(true);
				}
				// Reads the field, not the message value: after the tick carrying 1, timeCount is
				// 0, so the code is marked expired and the timer cancelled about 300 seconds after
				// the send.
				if (timeCount <= 0) {
					isTimeOut = true;
					stopCountdown();
				}
			}
		}
	};
	private boolean isTimeOut = false;

	public void stopCountdown() {
		if (timer != null)
			timer.cancel();
		bt_getCheckWord.setClickable(true);
		bt_getCheckWord.setText("重新获取验证码");
	}

	public void startCountdown() {
		timeCount = MAXTIME;
		num++;
		bt_getCheckWord.setClickable(false);
		// Cancelling the old timer keeps two timers from decrementing the same counter when a code
		// is requested again.
		if (timer != null)
			timer.cancel();
		timer = new Timer();
		// First tick after one second, then one each second; the timer thread only posts messages,
		// and the button is changed on the main thread by myHandler.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				Message msg = Message.obtain();
				msg.what = HANDLER_COUNTDOWN;
				// Post-decrement: each message carries the value before this tick's decrement, so
				// the ticks carry 300, 299, and so on down to 1.
				msg.obj = timeCount--;
				myHandler.sendMessage(msg);
			}
		}, 1000, 1000);
	}

}
