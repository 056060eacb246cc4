/*
 * Loads the profile of the user whose bean the hosting MyFriendDetaileActivity holds, and shows
 * nickname, sex, birth date, email, address and phone in text views. initView widens the scroll
 * view to the screen width, finds the text views and sends the first request. onResume retries
 * only after a request has finished without giving a profile. isGetInfo keeps onResume from firing
 * a second request while the first is still pending. Failures show either the server message or a
 * network-failure toast.
 */
package com.brameria.fitness.my.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brameria.fitness.R;
import com.brameria.fitness.framework.activity.BaseActivity;
import com.brameria.fitness.framework.fragment.BaseFragment;
import com.brameria.fitness.framework.network.HttpRequestAsyncTask;
import com.brameria.fitness.framework.network.Request;
import com.brameria.fitness.framework.network.RequestMaker;
import com.brameria.fitness.model.bean.UserDetailBean;
import com.brameria.fitness.model.response.UserDetailResponse;
import com.brameria.fitness.my.activity.MyFriendDetaileActivity;

public class ZiLiaoFragment extends BaseFragment {
	private ScrollView scrollView1;
	TextView tv_nickName, tv_sex, tv_chusheng, tv_email, tv_address, tv_phone;
	UserDetailBean bean;
	/**
	 * Set on the first completion, whether it succeeded or not.
	 */
	boolean isGetInfo = false;

	@Override
	protected View onLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.zilaio_layout, null);
		return view;
	}

	@Override
	protected void initView(View rootView) {
		scrollView1 = (ScrollView) rootView.findViewById(R.id.scrollView1);
		// The scroll view's parent must be a LinearLayout, or this cast throws.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) scrollView1.getLayoutParams();
		lp.width = getScreenWidth();
		scrollView1.setLayoutParams(lp);
		tv_nickName = (TextView) rootView.findViewById(R.id.tv_nickName);
		tv_sex = (TextView) rootView.findViewById(R.id.tv_sex);
		tv_chusheng = (TextView) rootView.findViewById(R.id.tv_chusheng);
		tv_email = (TextView) rootView.findViewById(R.id.tv_email);
		tv_address = (TextView) rootView.findViewById(R.id.tv_address);
		tv_phone = (TextView) rootView.findViewById(R.id.tv_phone);
		getInfo();
	}

	@Override
	protected void onclickEvent(View v) {

	}

	@Override
	public void onResume() {
		super.onResume();
		// For example, a first request that ended with errorCode 1 leaves bean null and isGetInfo
		// true, so the next resume asks again.
		if (bean == null && isGetInfo) {
			getInfo();
		}
	}

	/**
	 * 我的好友详情初始化TextView
	 * 
	 */
	public void initTextView(UserDetailBean bean) {

		tv_nickName.setText(bean.nickName);
		switch (Integer.valueOf(bean.sex)) {
		case 0:
			tv_sex.setText("性别:保密");
			break;
		case 1:
			tv_sex.setText("性别:男");
			break;
		case 2:
			tv_sex.setText("性别:女");
			break;
		default:
			break;
		}
		tv_chusheng.setText(bean.birthDate);
		tv_email.setText(bean.email);
		tv_address.setText(bean.address);
		tv_phone.setText(bean.mobile);
	}

	private void getInfo() {
		// Precondition: the hosting activity must be MyFriendDetaileActivity.
		String uid = ((MyFriendDetaileActivity) getActivity()).bean.id;
		((BaseActivity) getActivity()).showProgressDialog();
		Request request = RequestMaker.getInstance().getUserDetailRequest(uid);
		((BaseActivity) getActivity()).getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<UserDetailResponse>() {

			@Override
			public void onComplete(UserDetailResponse result, String resultString) {
				isGetInfo = true;
				((BaseActivity) getActivity()).dismissProgressDialog();
				// Only errorCode 0 with a non-null userDetail fills the views.
				if (result != null) {
					if (result.errorCode == 0) {
						if (result.userDetail != null) {
							bean = result.userDetail;
							initTextView(result.userDetail);
						}
					} else {
						showToast(result.msg);
					}
				} else {
					showToast("网络原因请求失败...");
				}
			}
		});
	}
}
