/*
 * Shows and edits the current user's profile. dealLogicBeforeInitView takes the user id from the
 * intent, initView binds the form and the save and logout clicks, and dealLogicAfterInitView
 * fetches the full profile, which setInfo writes into the form and which is kept in userDetail.
 * Saving sends the edited nickname, email and sex together with the untouched rest of userDetail,
 * then finishes with RESULT_CHANGED. Logout clears the application's login state and finishes with
 * RESULT_MY.
 */
package com.brameria.fitness.my.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.brameria.fitness.R;
import com.brameria.fitness.framework.bean.SubBaseResponse;
import com.brameria.fitness.framework.activity.BaseActivity;
import com.brameria.fitness.framework.cacheimage.NetWorkImageView;
import com.brameria.fitness.framework.network.HttpRequestAsyncTask;
import com.brameria.fitness.framework.network.Request;
import com.brameria.fitness.framework.network.RequestMaker;
import com.brameria.fitness.main.LeftMenuMainActivity;
import com.brameria.fitness.model.bean.UserBean;
import com.brameria.fitness.model.bean.UserDetailBean;
import com.brameria.fitness.model.response.UserDetailResponse;

import java.io.Serializable;

/**
 * 个人信息：查看和修改昵称、性别、邮箱，退出登录。
 * 修改成功返回100，退出登录返回LeftMenuMainActivity.RESULT_MY
 */
public class PersonalInfoActivity extends BaseActivity {
	/**
	 * Set only after the server response to a save has been passed to useData.
	 */
	public static final int RESULT_CHANGED = 100;

	private NetWorkImageView header_photo;
	private EditText nikename;
	private RadioGroup sex;
	private EditText email;
	private TextView phone;
	private TextView tv_recommend;
	private String userId;
	private UserDetailBean userDetail;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Default result, so leaving with back, or after a request that never reaches useData,
		// reports RESULT_MY_FAIL. save and logout overwrite it just before finish.
		setResult(LeftMenuMainActivity.RESULT_MY_FAIL);
	}

	@Override
	public void setContentLayout() {
		setContentView(R.layout.my_personal_info);
		dealBack2(this, "个人信息");
	}

	@Override
	public void dealLogicBeforeInitView() {
		// 左侧菜单传入UserBean，"我的"页传入UserDetailBean
		Serializable user = getIntent().getSerializableExtra("user");
		// Only the id is kept; the full profile is fetched again in dealLogicAfterInitView.
		userId = user instanceof UserDetailBean ? ((UserDetailBean) user).id : ((UserBean) user).id;
	}

	@Override
	public void initView() {
		header_photo = (NetWorkImageView) findViewById(R.id.header_photo);
		nikename = (EditText) findViewById(R.id.nikename);
		sex = (RadioGroup) findViewById(R.id.sex);
		email = (EditText) findViewById(R.id.email);
		phone = (TextView) findViewById(R.id.phone);
		tv_recommend = (TextView) findViewById(R.id.tv_recommend);
		TextView bar_right = (TextView) findViewById(R.id.bar_right);
		bar_right.setText("保存");
		bar_right.setVisibility(View.VISIBLE);
		// Both the save label and the logout button are handled in onClickEvent.
		bar_right.setOnClickListener(this);
		findViewById(R.id.bt_logout).setOnClickListener(this);
	}

	@Override
	public void dealLogicAfterInitView() {
		// userDetail stays null until this response is used, and save returns early until then.
		showProgressDialog();
		Request request = RequestMaker.getInstance().getUserDetailRequest(userId);
		getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<UserDetailResponse>() {
			@Override
			public void onComplete(final UserDetailResponse result, String resultString) {
				filterData(new UseDataInterface() {
					@Override
					public void useData() {
						userDetail = result.userDetail;
						setInfo();
					}
				}, result);
			}
		});
	}

	private void setInfo() {
		header_photo.loadBitmap(userDetail.headImg, R.drawable.login_touxiang, true);
		nikename.setText(userDetail.nickName);
		// Maps the sex code to a radio button: "1" checks sex1, "2" checks sex2, and anything
		// else, including null, checks sex0.
		sex.check("1".equals(userDetail.sex) ? R.id.sex1 : "2".equals(userDetail.sex) ? R.id.sex2 : R.id.sex0);
		email.setText(userDetail.email);
		phone.setText(userDetail.mobile);
		// The invite code comes from the application's cached login user, not from the detail
		// response.
		tv_recommend.setText(softApplication.getUserInfo().myInviteCode);
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.bar_right:
			save();
			break;
		case R.id.bt_logout:
			logout();
			break;
		}
	}

	private void save() {
		// Before the profile has loaded there are no values to resend for the fields the form does
		// not edit, so a tap on save does nothing.
		if (userDetail == null) {
			return;
		}
		// Reverse of the mapping in setInfo: sex1 gives 1, sex2 gives 2, and sex0 or no selection
		// (id -1) gives 0.
		int sexCode = sex.getCheckedRadioButtonId() == R.id.sex1 ? 1 : sex.getCheckedRadioButtonId() == R.id.sex2 ? 2 : 0;
		showProgressDialog();
		// Only the nickname, email and sex come from the form, trimmed. The head image, true name,
		// mobile, birth date and address are resent from the loaded profile, and the other slots
		// are passed as null.
		Request request = RequestMaker.getInstance().getUpdateUserRequest(userDetail.headImg, userId,
				userDetail.trueName, nikename.getText().toString().trim(), null, email.getText().toString().trim(),
				userDetail.mobile, sexCode, userDetail.birthDate, userDetail.address, null, null, null, null, null, null,
				null, null);
		getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {
			@Override
			public void onComplete(final SubBaseResponse result, String resultString) {
				filterData(new UseDataInterface() {
					@Override
					public void useData() {
						showToast("保存成功");
						// The result is set before finish so the calling screen receives
						// RESULT_CHANGED.
						setResult(RESULT_CHANGED);
						finish();
					}
				}, result);
			}
		});
	}

	private void logout() {
		showProgressDialog();
		Request request = RequestMaker.getInstance().getLogoutRequest();
		getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {
			@Override
			public void onComplete(SubBaseResponse result, String resultString) {
				// 无论服务器返回什么，本地都退出登录
				dismissProgressDialog();
				// The progress dialog is dismissed directly because this callback does not go
				// through filterData. The third-party login flag is reset before the application
				// logout.
				softApplication.loginBy3Autho = false;
				softApplication.logout();
				setResult(LeftMenuMainActivity.RESULT_MY);
				finish();
			}
		});
	}

}
