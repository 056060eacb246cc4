/*
 * Shows the signed-in user's profile header and a menu of account pages, and switches its bottom
 * button between logging in and logging out. onCreateView injects views and builds a ContentClass,
 * which registers this fragment as click listener on every menu row and the button. onResume
 * refreshes the change-password row and calls getInfo. getInfo reuses the cached user unless it is
 * null or the last activity result code was 100; otherwise it fetches the details and renders them
 * through setInfo. Logging out clears local login state, drops the cached user and notifies the
 * OnLogoutListener.
 */
package com.brameria.fitness.my.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brameria.fitness.R;
import com.brameria.fitness.framework.activity.BaseActivity;
import com.brameria.fitness.framework.application.SoftApplication;
import com.brameria.fitness.framework.bean.SubBaseResponse;
import com.brameria.fitness.framework.cacheimage.NetWorkImageView;
import com.brameria.fitness.framework.network.HttpRequestAsyncTask;
import com.brameria.fitness.framework.network.Request;
import com.brameria.fitness.framework.network.RequestMaker;
import com.brameria.fitness.login.activity.LoginActivity;
import com.brameria.fitness.model.bean.UserDetailBean;
import com.brameria.fitness.model.response.UserDetailResponse;
import com.brameria.fitness.my.activity.ChangePasswordActvity;
import com.brameria.fitness.my.activity.MyActiveActivity;
import com.brameria.fitness.my.activity.MyCollectActivity;
import com.brameria.fitness.my.activity.MyEmailActivity;
import com.brameria.fitness.my.activity.MyFocusActivity;
import com.brameria.fitness.my.activity.MyFriendActivity;
import com.brameria.fitness.my.activity.MyGiftActivity;
import com.brameria.fitness.my.activity.MyOrderActivity;
import com.brameria.fitness.my.activity.MyPlanActivity;
import com.brameria.fitness.my.activity.MyShopcartActivity;
import com.brameria.fitness.my.activity.MyVipCardActivity;
import com.brameria.fitness.my.activity.PersonalInfoActivity;
import com.brameria.fitness.vip.activity.ConsumerInquiriesActivity;
import com.brameria.fitness.vip.activity.TransactionRecordsActivity;
import com.brameria.fitness.zxing.CaptureActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 我的 
 *
 */
public class MyFragment extends Fragment implements android.view.View.OnClickListener {
	
	/**
	 * Built in onCreateView; owns click wiring and the change-password row visibility.
	 */
	ContentClass contentClass = null;

	private NetWorkImageView header_photo;
	private NetWorkImageView bg_head_nwiv;
	private TextView name;
	private TextView sex;
	private TextView score;
    /**
     * Cached profile; null until the first successful fetch and reset to null on logout, so the
     * next getInfo fetches again.
     */
    private UserDetailBean user ;
    /**
     * Last result code passed to onActivityResult; when it equals 100, getInfo refetches even if a
     * user is cached.
     */
    int resultCode = 0  ;
    
    /**
     * Static so the static setLoginText can reach it; assigned in the ContentClass constructor and
     * null before any view is created.
     */
    public static Button bt_my_logout;
    
    /**
     * Filled by ViewUtils.inject in onCreateView, which must run before the listener is set on it.
     */
    @ViewInject(R.id.iv_scan)
    private ImageView iv_scan;
	
    private OnLogoutListener onLogoutListener;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.my_fragment, null);
		ViewUtils.inject(this, contentView);
		
		iv_scan.setOnClickListener(this);
		
		contentClass = new ContentClass(contentView, this);
		ViewUtils.inject(contentClass, contentView);
		
		header_photo = (NetWorkImageView) contentView.findViewById(R.id.nwiv);
		name = (TextView) contentView.findViewById(R.id.name);
		sex = (TextView) contentView.findViewById(R.id.sex);
		score = (TextView) contentView.findViewById(R.id.score);
		bg_head_nwiv = (NetWorkImageView) contentView.findViewById(R.id.bg_head_nwiv);
		
		return contentView;
	}

	/**
	 * Needs a BaseActivity host. When the request fails or errorCode is not 0, user and the views
	 * keep their previous values.
	 */
	private void getInfo() {
		String uid =   SoftApplication.softApplication.getUserInfo().id; 
		// For example, if user is cached and resultCode is 0, no request is sent; if resultCode is
		// 100, the details are fetched again.
		if (user != null && resultCode != 100) {
			setInfo();
		}else{
			((BaseActivity) getActivity()).showProgressDialog();
			Request request = RequestMaker.getInstance().getUserDetailRequest(uid);
			((BaseActivity) getActivity()).getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<UserDetailResponse>() {

				@Override
				public void onComplete(UserDetailResponse result, String resultString) {
					((BaseActivity) getActivity()).dismissProgressDialog();
					if (result != null && result.errorCode == 0) {
						user = result.userDetail;
						setInfo();
					}
				}
			});
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Stored before the check so that getInfo, called here or from onResume, sees the latest
		// code.
		this.resultCode = resultCode  ;
		if (requestCode == 100 && resultCode == PersonalInfoActivity.RESULT_CHANGED   ) {
			getInfo();
		}
	}

	/**
	 * sex is parsed with Integer.valueOf, so a non-numeric value throws NumberFormatException.
	 * Codes 0, 1 and 2 pick a label, and any other number leaves the previous text.
	 */
	private void setInfo() {
		if (user != null) {
			// Each image falls back to a bundled drawable.
			bg_head_nwiv.loadBitmap(user.bgImg, R.drawable.coach_details_bg, true);
			header_photo.loadBitmap(user.headImg, R.drawable.coach_list_bg, true);
			name.setText("昵称:" + user.nickName);
			switch (Integer.valueOf(user.sex)) {
			case 0:
				sex.setText("保密");
				break;
			case 1:
				sex.setText("男");
				break;
			case 2:
				sex.setText("女");
				break;
			default:
				break;
			}
			score.setText("积分:" + user.totalScore);
		}
	}
	
	@Override
	public void onClick(View v) {
		// Dispatches on the id of the clicked view; the ids come from ContentClass plus the scan
		// icon.
		switch (v.getId()) {
		case R.id.nwiv: // 编辑修改
			turnToEdit();
			break;
		/* 扫描 */
		case R.id.iv_scan:  
			turnToCapture();
			break;
		case R.id.rl_my_vip: // 我的VIP
			turnToMyVip();
			break;
		case R.id.rl_my_order: // 我的订单
			turnToMyOrder();
			break;
		case R.id.rl_my_shopcart: // 购物车
			turnToMyShopcart();
			break;
		case R.id.rl_my_plan: // 我的计划
			turnToMyPlan();
			break;
		case R.id.rl_my_email: // 私信
			turnToMyEmail();
			break;
		case R.id.rl_my_focus: // 我关注的
			turnToMyFocus();
			break;
		case R.id.rl_my_collect: // 已收藏
			turnToMyCollect();
			break;
		case R.id.rl_my_gift: // 我的礼品
			turnToMyGift();
			break;
		case R.id.rl_my_active: // 我的活动
			turnToMyActive();
			break;
		case R.id.rl_my_friend: // 我的好友
			turnToMyFriend();
			break;
		case R.id.rl_my_consumer: // 消费查询
			startActivity(new Intent(getActivity(), ConsumerInquiriesActivity.class));
			break;
		case R.id.rl_my_transaction: // 交易记录
			startActivity(new Intent(getActivity(), TransactionRecordsActivity.class));
			break;
		case R.id.rl_my_change_password: // 修改密码
			trunToChangePassword();
			break;
		case R.id.bt_my_logout: // 登录 / 退出登录
			// An id of "0" is treated as not signed in, the same test setLoginText uses.
			if( SoftApplication.softApplication.getUserInfo().id.equals("0") ){
				turnToLogin();
			}else{
				showExitDialog();
			}
			break;
		default:
			break;
		}
	}

	
	/* 扫一扫 */
	private void turnToCapture() {
		Intent intent = new Intent(getActivity(), CaptureActivity.class);
		startActivity(intent);
	}
	
	/* 去登陆 */
	private void turnToLogin() {
		Intent intent = new Intent(getActivity(), LoginActivity.class);
		startActivity(intent);
	}
	
	/* 我关注 */
	private void turnToMyFocus() {
		Intent intent = new Intent(getActivity(), MyFocusActivity.class);
		startActivity(intent);
	}

	/* 我的购物车 */
	private void turnToMyShopcart() {
		Intent intent = new Intent(getActivity(), MyShopcartActivity.class);
		startActivity(intent);
	}

	/* 编辑个人信息  */
	private void turnToEdit() {
		Intent intent = new Intent(getActivity(), PersonalInfoActivity.class);
		// Passes the cached profile, which is still null if no fetch has succeeded yet.
		intent.putExtra("user", user);
		// Request code 100 is the one onActivityResult checks for.
		startActivityForResult(intent, 100);
	}

	/* 我的订单 */
	private void turnToMyOrder() {
		Intent intent = new Intent(getActivity(), MyOrderActivity.class);
		startActivity(intent);
	}

	/* 我的计划 */
	private void turnToMyPlan() {
		Intent intent = new Intent(getActivity(), MyPlanActivity.class);
		startActivity(intent);
	}

	/* 已收藏 */
	private void turnToMyCollect() {
		Intent intent = new Intent(getActivity(), MyCollectActivity.class);
		startActivity(intent);
	}

	/* 我的好友信息  */
	private void turnToMyFriend() {
		Intent intent = new Intent(getActivity(), MyFriendActivity.class);
		startActivity(intent);
	}

	/* 我的VIP卡  */
	private void turnToMyVip() {
		Intent intent = new Intent(getActivity(), MyVipCardActivity.class);
		startActivity(intent);
	}

	/* 我的礼品 */
	private void turnToMyGift() {
		Intent intent = new Intent(getActivity(), MyGiftActivity.class);
		startActivity(intent);
	}

	/* 私信 */
	private void turnToMyEmail() {
		Intent intent = new Intent(getActivity(), MyEmailActivity.class);
		startActivity(intent);
	}

	/* 我的活动  */
	private void turnToMyActive() {
		Intent intent = new Intent(getActivity(), MyActiveActivity.class);
		startActivity(intent);
	}

	/* 修改密码 */
	private void trunToChangePassword() {
		Intent intent = new Intent(getActivity(), ChangePasswordActvity.class);
		startActivity(intent);
	}
	
	
	/* 退出登录 */
	private void turnToLogout() {
		final BaseActivity baseActivity = (BaseActivity) getActivity();
		baseActivity.showProgressDialog();
		Request request = RequestMaker.getInstance().getLogoutRequest();
		baseActivity.getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {

			@Override
			public void onComplete(SubBaseResponse result, String resultString) {
				baseActivity.dismissProgressDialog();
				// Cleared before the local logout so the next setGone shows the change-password
				// row again.
				SoftApplication.softApplication.loginBy3Autho = false ; 
				
				SoftApplication.softApplication.logout();
				setLoginText(); 
				if (onLogoutListener != null) {
					onLogoutListener.gotoHomeFragment();
				}
				user = null ;
				if (result != null ) {
					baseActivity.showToast(result.msg);
				}
			}
		});
	}



	public void setOnLogoutListener(OnLogoutListener onLogoutListener) {
		this.onLogoutListener = onLogoutListener;
	}

	/**
	 * Does nothing until a ContentClass has assigned the button.
	 */
	public static void setLoginText() {
		
		if (  bt_my_logout != null ) {
			if( "0".equals(SoftApplication.softApplication.getUserInfo().id) ){
				bt_my_logout.setText("登录");
			}else{
				bt_my_logout.setText("退出登录");
			}
		}
	}
	
	/**
	 * Implemented by the host so it can switch to the home page after logout.
	 */
	public interface OnLogoutListener {
		public void gotoHomeFragment(); 
	}

	@Override
	public void onResume() {
		super.onResume();
		// Login mode may have changed while another screen was on top, so visibility is rechecked
		// on every resume.
		contentClass.setGone();   
		getInfo();
	}
	
	
	private void showExitDialog() {
		// Logout runs only from the positive button; the negative button just closes the dialog.
		AlertDialog dialog = new AlertDialog.Builder(getActivity()).setTitle("确定要退出登录吗？")
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						turnToLogout();
					}
				}).setNegativeButton("取消", null).create();
		dialog.show();
	}
	
	
	/**
	 * Holds the root view so setGone can look up rows again later.
	 */
	class ContentClass {

		
		private View view;

		public ContentClass(View view, View.OnClickListener c) {
			this.view = view;
			view.findViewById(R.id.nwiv).setOnClickListener(c);
			view.findViewById(R.id.rl_my_email).setOnClickListener(c);
			view.findViewById(R.id.rl_my_order).setOnClickListener(c);
			view.findViewById(R.id.rl_my_shopcart).setOnClickListener(c);
			view.findViewById(R.id.rl_my_plan).setOnClickListener(c);
			view.findViewById(R.id.rl_my_collect).setOnClickListener(c);
			view.findViewById(R.id.rl_my_vip).setOnClickListener(c);
			this.setGone();

			view.findViewById(R.id.rl_my_change_password).setOnClickListener(c);
			view.findViewById(R.id.rl_my_focus).setOnClickListener(c);
			view.findViewById(R.id.rl_my_gift).setOnClickListener(c);
			view.findViewById(R.id.rl_my_active).setOnClickListener(c);
			view.findViewById(R.id.rl_my_friend).setOnClickListener(c);
			view.findViewById(R.id.rl_my_consumer).setOnClickListener(c);
			view.findViewById(R.id.rl_my_transaction).setOnClickListener(c);
			// Stores into the static field, so the last created instance's button is the one
			// setLoginText updates.
			bt_my_logout = (Button) view.findViewById(R.id.bt_my_logout);
			bt_my_logout.setOnClickListener(c);
			setLoginText();
		}

		/**
		 * Hides the change-password row and its divider line while loginBy3Autho is set, and shows
		 * them otherwise.
		 */
		public void setGone() {
			if (SoftApplication.softApplication.loginBy3Autho) {
				view.findViewById(R.id.rl_my_change_password).setVisibility(View.GONE);
				view.findViewById(R.id.line).setVisibility(View.GONE);
			}else{
				view.findViewById(R.id.rl_my_change_password).setVisibility(View.VISIBLE);
				view.findViewById(R.id.line).setVisibility(View.VISIBLE);
			}
		}
	}
	
}
