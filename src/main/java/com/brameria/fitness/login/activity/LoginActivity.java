/*
 * Signs a user in by phone number and password, or through a ShareSDK platform (QQ or SinaWeibo),
 * and reports the outcome to the caller as an activity result. The phone path checks the form,
 * sends the Base64 password and hands the returned user to loginSuccess. The platform path
 * authorizes first, sends the platform's user id with a type code, then fetches that user's
 * details before reaching loginSuccess. Any way of leaving other than loginSuccess or a successful
 * registration keeps the preset RESULT_MY_FAIL.
 */
package com.brameria.fitness.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.brameria.fitness.R;
import com.brameria.fitness.framework.activity.BaseActivity;
import com.brameria.fitness.framework.network.HttpRequestAsyncTask;
import com.brameria.fitness.framework.network.Request;
import com.brameria.fitness.framework.network.RequestMaker;
import com.brameria.fitness.framework.util.VerifyCheck;
import com.brameria.fitness.main.LeftMenuMainActivity;
import com.brameria.fitness.model.bean.UserBean;
import com.brameria.fitness.model.response.LoginResponse;
import com.brameria.fitness.model.response.ThirdLoginResponse;
import com.brameria.fitness.model.response.UserDetail_UserBean_Response;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.util.HashMap;

/**
 * 登录：手机号和密码登录，注册、忘记密码，QQ和微博登录。
 * 登录成功返回LeftMenuMainActivity.RESULT_MY，否则返回RESULT_MY_FAIL
 */
public class LoginActivity extends BaseActivity {
	/**
	 * Sent as the platform type next to the platform's user id in the third-party login request.
	 */
	private static final String THIRD_TYPE_QQ = "1";
	private static final String THIRD_TYPE_WEIBO = "3";

	private EditText et_username;
	private EditText et_password;
	private CheckBox cb_remember;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Preset so that pressing back or a failed login reports failure; only loginSuccess and
		// onActivityResult replace it with RESULT_MY.
		setResult(LeftMenuMainActivity.RESULT_MY_FAIL);
	}

	@Override
	public void setContentLayout() {
		setContentView(R.layout.login);
		dealBack2(this, "登录");
	}

	@Override
	public void dealLogicBeforeInitView() {
	}

	@Override
	public void initView() {
		et_username = (EditText) findViewById(R.id.et_username);
		et_password = (EditText) findViewById(R.id.et_password);
		cb_remember = (CheckBox) findViewById(R.id.cb_remember);
		findViewById(R.id.bt_login).setOnClickListener(this);
		findViewById(R.id.bt_regist).setOnClickListener(this);
		findViewById(R.id.tv_forget_password).setOnClickListener(this);
		findViewById(R.id.bt_qq).setOnClickListener(this);
		findViewById(R.id.bt_sina).setOnClickListener(this);
	}

	@Override
	public void dealLogicAfterInitView() {
		// 显示最近登录的手机号
		UserBean latestUser = softApplication.findLatestUser();
		// With no saved user the phone field is left empty.
		if (latestUser != null) {
			et_username.setText(latestUser.mobile);
		}
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.bt_login:
			login();
			break;
		case R.id.bt_regist:
			// Started for a result with request code 0; onActivityResult does not check that code,
			// only the result code.
			startActivityForResult(new Intent(this, RegistActivity.class), 0);
			break;
		case R.id.tv_forget_password:
			startActivity(new Intent(this, ResetPasswordActivity.class));
			break;
		case R.id.bt_qq:
			// The first argument must be a ShareSDK platform name, since getPlatform looks the
			// platform up by it.
			loginByThird("QQ", THIRD_TYPE_QQ);
			break;
		case R.id.bt_sina:
			loginByThird("SinaWeibo", THIRD_TYPE_WEIBO);
			break;
		}
	}

	private void login() {
		String mobile = et_username.getText().toString().trim();
		String password = et_password.getText().toString().trim();
		// Checks run in order and the first failure shows its toast; no request is sent unless all
		// pass.
		if (TextUtils.isEmpty(mobile)) {
			showToast(R.string.phone_empty_error);
		} else if (!VerifyCheck.isMobilePhoneVerify(mobile)) {
			showToast(R.string.phone_format_error);
		} else if (TextUtils.isEmpty(password)) {
			showToast(R.string.pwd_empty_error);
		} else {
			// The trimmed password goes out Base64-encoded with NO_WRAP so no line break is added;
			// for example "123456" is sent as "MTIzNDU2".
			final String password64 = Base64.encodeToString(password.getBytes(), Base64.NO_WRAP);
			showProgressDialog();
			Request request = RequestMaker.getInstance().getLoginRequest(mobile, password64);
			getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<LoginResponse>() {
				@Override
				public void onComplete(final LoginResponse result, String resultString) {
					filterData(new UseDataInterface() {
						@Override
						public void useData() {
							// The success steps are handed to filterData together with the
							// response; false marks a phone login.
							loginSuccess(result.userBean, false);
						}
					}, result);
				}
			});
		}
	}

	/**
	 * 第三方平台授权后，用平台的用户id登录，再取用户资料
	 */
	private void loginByThird(String platformName, final String thirdPlatformType) {
		Platform platform = ShareSDK.getPlatform(this, platformName);
		platform.setPlatformActionListener(new PlatformActionListener() {
			@Override
			public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
				showProgressDialog();
				// The user id comes from the platform's stored authorization data, so this runs
				// only after the platform reports completion.
				Request request = RequestMaker.getInstance().getLoginByThirdRequest(platform.getDb().getUserId(),
						thirdPlatformType);
				getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<ThirdLoginResponse>() {
					@Override
					public void onComplete(final ThirdLoginResponse result, String resultString) {
						filterData(new UseDataInterface() {
							@Override
							public void useData() {
								// The userId from the third-party login reply is used to fetch the
								// full user, which is what loginSuccess saves.
								getThirdUser(result.userId);
							}
						}, result);
					}
				});
			}

			@Override
			public void onError(Platform platform, int action, Throwable t) {
				// Cancelling does nothing, so the screen stays open and the result stays
				// RESULT_MY_FAIL.
				showToast(R.string.login_failed);
			}

			@Override
			public void onCancel(Platform platform, int action) {
			}
		});
		// Starts the platform's authorization; the listener set above receives the outcome.
		platform.showUser(null);
	}

	private void getThirdUser(String userId) {
		showProgressDialog();
		Request request = RequestMaker.getInstance().getUserDetailNewRequest(userId);
		getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<UserDetail_UserBean_Response>() {
			@Override
			public void onComplete(final UserDetail_UserBean_Response result, String resultString) {
				filterData(new UseDataInterface() {
					@Override
					public void useData() {
						// true marks the login as third-party.
						loginSuccess(result.userBean, true);
					}
				}, result);
			}
		});
	}

	/**
	 * 保存登录用户，返回登录成功
	 */
	private void loginSuccess(UserBean userBean, boolean byThird) {
		// The checkbox decides auto-login for this user; the login time is stored in milliseconds.
		userBean.isAutoLogin = cb_remember.isChecked();
		userBean.loginTime = System.currentTimeMillis();
		// The typed password is never kept: the saved bean holds a single space in its place.
		userBean.password = " ";
		softApplication.saveUserInfo(userBean);
		softApplication.loginBy3Autho = byThird;
		// The same bean is also written to the default database; a DbException is only printed,
		// and the toast, result and finish still follow.
		DbUtils db = DbUtils.create(this);
		try {
			db.createTableIfNotExist(UserBean.class);
			db.saveOrUpdate(userBean);
		} catch (DbException e) {
			e.printStackTrace();
		}
		db.close();
		showToast(R.string.login_success);
		// Replaces the preset failure so the caller sees a successful login.
		setResult(LeftMenuMainActivity.RESULT_MY);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 注册成功即已登录
		if (resultCode == LeftMenuMainActivity.RESULT_MY) {
			setResult(LeftMenuMainActivity.RESULT_MY);
			finish();
		}
	}

}
