/*
 * Registers a new account from a phone number, an SMS code and a password, then treats the user as
 * logged in. Asking for a code locks the code button for a 60-second countdown and stores the
 * mobile and code that the server sends back. Registration compares the typed phone and code with
 * those stored values before checking the password, its confirmation and the agreement checkbox,
 * and only then sends the request. On success the user bean is saved with auto-login on and the
 * result becomes RESULT_MY; the countdown is cancelled when the screen is destroyed.
 */
package com.brameria.fitness.login.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.brameria.fitness.R;
import com.brameria.fitness.framework.activity.BaseActivity;
import com.brameria.fitness.framework.network.HttpRequestAsyncTask;
import com.brameria.fitness.framework.network.Request;
import com.brameria.fitness.framework.network.RequestMaker;
import com.brameria.fitness.framework.util.VerifyCheck;
import com.brameria.fitness.main.LeftMenuMainActivity;
import com.brameria.fitness.model.bean.UserBean;
import com.brameria.fitness.model.response.LoginResponse;
import com.brameria.fitness.my.bean.VerificationCodeResponse;
import com.brameria.fitness.regist.dialog.RegistAgreementDialog;

/**
 * 注册：手机号、短信验证码、密码，同意协议后注册并登录。
 * 注册成功返回LeftMenuMainActivity.RESULT_MY
 */
public class RegistActivity extends BaseActivity {
	/**
	 * Opened in RegistAgreementDialog when the agreement text is tapped.
	 */
	private static final String AGREEMENT_URL = "http://www.fitnessapp.example/agreement.html";

	private EditText et_phone;
	private EditText et_check_code;
	private Button bt_getCheckWord;
	private EditText et_password;
	private EditText et_cenfirmPassword;
	private CheckBox cb;

	/**
	 * Filled only from a successful code reply; until one arrives registration stops at
	 * checkcode_get_err.
	 */
	private String verifedmobile;
	private String verifedcode;
	/**
	 * Kept so that onDestroy can cancel a countdown that is still running.
	 */
	private CountDownTimer countDownTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Stays as the result unless registration succeeds, so LoginActivity stays open on back.
		setResult(LeftMenuMainActivity.RESULT_MY_FAIL);
	}

	@Override
	public void setContentLayout() {
		setContentView(R.layout.regist);
		dealBack2(this, "注册");
	}

	@Override
	public void dealLogicBeforeInitView() {
	}

	@Override
	public void initView() {
		et_phone = (EditText) findViewById(R.id.et_phone);
		et_check_code = (EditText) findViewById(R.id.et_check_code);
		bt_getCheckWord = (Button) findViewById(R.id.bt_getCheckWord);
		et_password = (EditText) findViewById(R.id.et_password);
		et_cenfirmPassword = (EditText) findViewById(R.id.et_cenfirmPassword);
		cb = (CheckBox) findViewById(R.id.cb);
		bt_getCheckWord.setOnClickListener(this);
		findViewById(R.id.tv_agreement).setOnClickListener(this);
		findViewById(R.id.bt_regist).setOnClickListener(this);
	}

	@Override
	public void dealLogicAfterInitView() {
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.bt_getCheckWord:
			getCheckCode();
			break;
		case R.id.tv_agreement:
			new RegistAgreementDialog(this, AGREEMENT_URL).show();
			break;
		case R.id.bt_regist:
			regist();
			break;
		}
	}

	private void getCheckCode() {
		String phone = et_phone.getText().toString().trim();
		if (TextUtils.isEmpty(phone)) {
			showToast(R.string.phone_empty_error);
		} else if (!VerifyCheck.isMobilePhoneVerify(phone)) {
			showToast(R.string.phone_format_error);
		} else {
			// The countdown starts before the request is sent, so the button stays locked for 60 s
			// even if the request fails.
			startCountdown();
			Request request = RequestMaker.getInstance().getVerificationCodeRequest(phone);
			getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<VerificationCodeResponse>() {
				@Override
				public void onComplete(final VerificationCodeResponse result, String resultString) {
					filterData(new UseDataInterface() {
						@Override
						public void useData() {
							showToast(R.string.checkcode_send_finsh);
							// A later code request overwrites both values, so only the newest code
							// and its phone number are accepted.
							verifedmobile = result.mobile;
							verifedcode = result.code;
						}
					}, result);
				}
			});
		}
	}

	private void startCountdown() {
		bt_getCheckWord.setClickable(false);
		// Runs for 60000 ms and ticks every 1000 ms; the label shows whole seconds left, for
		// example 45300 ms left shows 45s.
		countDownTimer = new CountDownTimer(60000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				bt_getCheckWord.setText("重新获取(" + millisUntilFinished / 1000 + "s)");
			}

			@Override
			public void onFinish() {
				// The button only becomes usable again once the full minute has passed.
				bt_getCheckWord.setClickable(true);
				bt_getCheckWord.setText("重新获取验证码");
			}
		}.start();
	}

	private void regist() {
		final String phone = et_phone.getText().toString().trim();
		String checkCode = et_check_code.getText().toString().trim();
		String password = et_password.getText().toString().trim();
		// Checks run in order and the first failure shows its toast; no request is sent unless all
		// pass.
		if (TextUtils.isEmpty(phone)) {
			showToast(R.string.phone_empty_error);
		} else if (!VerifyCheck.isMobilePhoneVerify(phone)) {
			showToast(R.string.phone_format_error);
		} else if (TextUtils.isEmpty(checkCode)) {
			showToast(R.string.checkcode_empty_error);
		} else if (TextUtils.isEmpty(verifedcode)) {
			showToast(R.string.checkcode_get_err);
		} else if (!phone.equals(verifedmobile) || !checkCode.equals(verifedcode)) {
			showToast(R.string.checkcode_error);
		} else if (!VerifyCheck.isPasswordVerify(password)) {
			showToast(R.string.pwd_format_error);
		} else if (!password.equals(et_cenfirmPassword.getText().toString().trim())) {
			showToast(R.string.pwd_verify_error);
		} else if (!cb.isChecked()) {
			showToast(R.string.regist_agree_first);
		} else {
			// Same encoding as the login screen, so the server receives the password in one form
			// for both.
			final String password64 = Base64.encodeToString(password.getBytes(), Base64.NO_WRAP);
			showProgressDialog();
			Request request = RequestMaker.getInstance().getRegistRequest(phone, checkCode, password64);
			getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<LoginResponse>() {
				@Override
				public void onComplete(final LoginResponse result, String resultString) {
					filterData(new UseDataInterface() {
						@Override
						public void useData() {
							UserBean userBean = result.userBean;
							// Unlike a phone login, registration always turns auto-login on and
							// saves only through saveUserInfo, not the database.
							userBean.isAutoLogin = true;
							userBean.loginTime = System.currentTimeMillis();
							// The typed password is never kept; a single space stands in the saved
							// bean.
							userBean.password = " ";
							softApplication.saveUserInfo(userBean);
							showToast(R.string.regist_success);
							// LoginActivity forwards this result to its own caller and closes.
							setResult(LeftMenuMainActivity.RESULT_MY);
							finish();
						}
					}, result);
				}
			});
		}
	}

	@Override
	protected void onDestroy() {
		// Stops the timer so onTick and onFinish no longer update the button after the screen is
		// gone.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		super.onDestroy();
	}

}
