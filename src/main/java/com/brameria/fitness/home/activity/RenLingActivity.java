/*
 * Lets the user claim a venue. It reads the venue id from the launching intent and the user id
 * from the application's user info, then checks the email, phone and name fields and sends all
 * five values in one claim request. Email and phone are also checked as soon as they lose focus: a
 * bad value turns red and shows a toast, and the field turns gray again when it regains focus. In
 * the reply's useData callback, the activity returns an intent with isClaim set to true and
 * closes.
 */
package com.brameria.fitness.home.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.brameria.fitness.R;
import com.brameria.fitness.framework.activity.BaseActivity;
import com.brameria.fitness.framework.application.SoftApplication;
import com.brameria.fitness.framework.bean.BaseResponse;
import com.brameria.fitness.framework.network.HttpRequestAsyncTask;
import com.brameria.fitness.framework.network.Request;
import com.brameria.fitness.framework.network.RequestMaker;
import com.brameria.fitness.framework.util.MyUtil;
import com.brameria.fitness.framework.util.VerifyCheck;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 场馆认领
 * 
 */
public class RenLingActivity extends BaseActivity implements View.OnFocusChangeListener {
	/**
	 * Intent extra key that the caller fills with the venue id. It is read in
	 * dealLogicBeforeInitView and sent with the claim.
	 */
	public static final String EXTRAKEY = "centerId"; // 场馆id
	private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();
	public static String imsi = "204046330839890";
	public static String defaultValue = "0";
	public static String keyword = "电话";
	public static String tranlateKeyword = "%E7%94%B5%E8%AF%9D";
	ContentClass contentClass;
	private String centerId;
	private String contactName;
	private String telephone;
	private String email;
	/**
	 * Replaced by the application's user id in dealLogicBeforeInitView before any request is
	 * built.
	 */
	String userId = "0"; // 用户id

	@Override
	public void setContentLayout() {
		setContentView(R.layout.ren_ling_activity);
		dealBack(RenLingActivity.this);
	}

	@Override
	public void dealLogicBeforeInitView() {
		centerId = getIntent().getStringExtra(EXTRAKEY);
		userId = SoftApplication.softApplication.getUserInfo().id;
	}

	@Override
	public void initView() {
		contentClass = new ContentClass();
		// Passes this activity as the click listener for the OK and back buttons. It needs the
		// layout from setContentLayout, because inject looks views up with findViewById.
		contentClass.inject(RenLingActivity.this);
		contentClass.et_email.setOnFocusChangeListener(this);
		contentClass.et_telephone.setOnFocusChangeListener(this);
	}

	@Override
	public void dealLogicAfterInitView() {

	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.bt_ok:
			MyUtil.closeSoftKeyBoard(RenLingActivity.this);
			turnToCommit();
			break;
		case R.id.bar_back:
			MyUtil.closeSoftKeyBoard(RenLingActivity.this);
			finish();
			break;
		default:
			break;
		}
	}

	class ContentClass {
		@ViewInject(R.id.et_email)
		EditText et_email;
		@ViewInject(R.id.et_user)
		EditText et_user;
		@ViewInject(R.id.et_telephone)
		EditText et_telephone;

		public ContentClass() {
		}

		public void inject(View.OnClickListener listener) {
			// Injects into the outer contentClass field rather than into this instance, so it
			// works only after initView has assigned contentClass.
			ViewUtils.inject(contentClass, RenLingActivity.this);
			findViewById(R.id.bt_ok).setOnClickListener(listener);
			findViewById(R.id.bar_back).setOnClickListener(listener);
		}
	}

	// 验证文本输入框
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Losing focus validates the field, and gaining focus resets its color, so a red error
		// color lasts only until the user edits again.
		switch (v.getId()) {
		case R.id.et_email:
			if (!hasFocus) {
				checkMailInfo();
			} else {
				setEt_Default_Email();
			}
			break;
		case R.id.et_telephone:
			if (!hasFocus) {
				checkPhoneInfo();
			} else {
				setEt_Default_Phone();
			}
			break;
		default:
			break;
		}
	}

	private void setEt_Default_Email() {
		contentClass.et_email.setTextColor(getResources().getColor(R.color.gray));
	}

	private void setEt_Default_Phone() {
		contentClass.et_telephone.setTextColor(getResources().getColor(R.color.gray));
	}

	private boolean checkInfo() {
		// Short-circuits at the first failure, so only one toast shows. For example, with a bad
		// email, telephone and contactName keep whatever values they held before.
		return checkMailInfo() && checkPhoneInfo() && checkNameInfo();
	}

	private boolean checkMailInfo() {
		// Stores the trimmed value in the email field as a side effect; turnToCommit reads it when
		// building the request.
		email = contentClass.et_email.getText().toString().trim();
		// An empty value only shows a toast, and only a malformed one is also painted red.
		if (TextUtils.isEmpty(email))
			showToast("邮箱不能为空");
		else if (!VerifyCheck.isEmailVerify(email)) {
			contentClass.et_email.setTextColor(getResources().getColor(R.color.red));
			showToast("邮箱地址不合法！");
		} else
			return true;
		return false;
	}

	private boolean checkPhoneInfo() {
		telephone = contentClass.et_telephone.getText().toString().trim();
		if (TextUtils.isEmpty(telephone))
			showToast("手机号码不能为空");
		else if (!VerifyCheck.isMobilePhoneVerify(telephone)) {
			contentClass.et_telephone.setTextColor(getResources().getColor(R.color.red));
			showToast("手机号码不合法！");
		} else
			return true;
		return false;
	}

	private boolean checkNameInfo() {
		contactName = contentClass.et_user.getText().toString().trim();
		if (MyUtil.isNullOrEmpty(contactName)) {
			showToast("请输入姓名！");
			return false;
		}
		return true;
	}

	// 确认提交
	private void turnToCommit() {
		// A passing checkInfo has just filled email, telephone and contactName, which the request
		// below uses.
		if (checkInfo()) {
			showProgressDialog("提交中...");
			Request request = RequestMaker.getInstance().getCenterClaimRequest(userId, centerId, contactName,
					telephone, email);
			getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<BaseResponse>() {

				@Override
				public void onComplete(BaseResponse result, String resultString) {
					filterData(new UseDataInterface() {
						@Override
						public void useData() {
							showToast("信息提交成功！");
							Intent intent = new Intent();
							intent.putExtra("isClaim", true);
							// Result code 0 is the value of Activity.RESULT_CANCELED, so a caller
							// learns of success from the isClaim extra rather than from the code.
							setResult(0, intent);
							finish();
						}
					}, result);
				}

			});
		}
	}
}
