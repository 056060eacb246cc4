/*
 * Screen that sets a new password for the user passed in through the intent. initView shows that
 * user's real name and wires the confirm button. On a click, doReset validates the two entries,
 * and doRequest Base64-encodes the accepted password and sends a reset request for the user's id.
 * When the response comes back, filterData decides whether useData runs; useData toasts success
 * and closes the screen.
 */
package com.brameria.fitness.login.activity;

import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brameria.fitness.R;
import com.brameria.fitness.framework.activity.BaseActivity;
import com.brameria.fitness.framework.bean.SubBaseResponse;
import com.brameria.fitness.framework.network.HttpRequestAsyncTask;
import com.brameria.fitness.framework.network.Request;
import com.brameria.fitness.framework.network.RequestMaker;
import com.brameria.fitness.framework.util.MyUtil;
import com.brameria.fitness.framework.util.VerifyCheck;
import com.brameria.fitness.model.bean.UserDetailBean;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * @Description 重置密码
 */
public class ResetPasswordActivityNext extends BaseActivity {

	/** 密码 */
	@ViewInject(R.id.et_pwd1)
	private EditText et_pwd1;
	@ViewInject(R.id.et_pwd2)
	private EditText et_pwd2;
	/** 确认 */
	@ViewInject(R.id.bt_cenfirm)
	private Button bt_cenfirm;
	@ViewInject(R.id.tv_name)
	private TextView tv_name;

	/**
	 * Intent extra key under which callers pass a Serializable UserDetailBean.
	 */
	public static String EXTRAID_USER = "user";
	private UserDetailBean userDetailBean;
	private String userId;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.reset_password);
		// Injection must follow setContentView, or the ViewInject fields cannot find their views
		// and stay null.
		ViewUtils.inject(this);
		dealBack2(this, "重置密码");
	}

	@Override
	public void dealLogicBeforeInitView() {
	}

	@Override
	public void initView() {
		userDetailBean = (UserDetailBean) getIntent().getSerializableExtra(EXTRAID_USER);
		// With no extra, the name view keeps whatever the layout gives it.
		if (null != userDetailBean) {
			if (TextUtils.isEmpty(userDetailBean.trueName)) {
				tv_name.setVisibility(View.GONE);
			} else {
				tv_name.setText(userDetailBean.trueName);
			}
		}
		bt_cenfirm.setOnClickListener(this);
	}

	@Override
	public void dealLogicAfterInitView() {
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.bt_cenfirm:
			MyUtil.closeSoftKeyBoard(this);
			doReset();
			break;

		default:
			break;
		}
	}

	private void doReset() {
		String pwd1 = et_pwd1.getText().toString().trim();
		String pwd2 = et_pwd2.getText().toString().trim();
		// Both entries are trimmed first, so whitespace-only input counts as empty. Checks run in
		// order: empty, then mismatch, then format.
		if (!TextUtils.isEmpty(pwd1) && !TextUtils.isEmpty(pwd2)) {
			if (!pwd1.equals(pwd2)) {
				showToast("两次输入的密码不一致");
			} else {
				// Checking only pwd2 is enough because it equals pwd1 here.
				if (!VerifyCheck.isPasswordVerify(pwd2)) {
					showToast(R.string.pwd_format_error);
				} else {
					doRequest(pwd1);
				}
			}
		} else {
			showToast(R.string.pwd_empty_error);
		}
	}

	private void doRequest(String pwd) {
		// NO_WRAP keeps the encoded password on one line with no trailing newline. getBytes uses
		// the platform default charset.
		String password64 = Base64.encodeToString(pwd.getBytes(), Base64.NO_WRAP);
		Request request = RequestMaker.getInstance().getResetPasswordRequest(userDetailBean.id, password64);
		getNetWorkData(request, onCompleteListener);
	}

	private HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse> onCompleteListener = new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {

		@Override
		public void onComplete(SubBaseResponse result, String resultString) {
			filterData(new BaseActivity.UseDataInterface() {

				@Override
				public void useData() {
					showToast("修改成功");
					finish();
				}
			}, result);
		}
	};

	private static final char[] hexDigits = "0123456789abcdef".toCharArray();
	public static String imsi = "204046330839890";
	public static String p = "0";
	public static String keyword = "电话";
	public static String tranlateKeyword = "%E7%94%B5%E8%AF%9D";

}
