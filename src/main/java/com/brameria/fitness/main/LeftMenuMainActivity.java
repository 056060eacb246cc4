/*
 * Runs the home screen, which has a swipe-open side menu, a carousel of ads, and tiles that open
 * card, venue and account screens. setContentLayout binds every view and click listener, then
 * loads the carousel ads, refreshes the logged-in user's details and fetches the start-page ad. A
 * connectivity receiver reloads the carousel when the network comes back. Login state is read from
 * SoftApplication, where a user id of "0" means nobody is logged in; account actions then open
 * LoginActivity with a per-action request code, and onActivityResult resumes that action once
 * login succeeds. onResume redraws the side-menu profile, and the back key quits only on a second
 * press within two seconds.
 */
package com.brameria.fitness.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.brameria.fitness.R;
import com.brameria.fitness.framework.activity.BaseActivity;
import com.brameria.fitness.framework.application.SoftApplication;
import com.brameria.fitness.framework.cacheimage.NetWorkImageView;
import com.brameria.fitness.framework.network.HttpRequestAsyncTask;
import com.brameria.fitness.framework.network.Request;
import com.brameria.fitness.framework.network.RequestMaker;
import com.brameria.fitness.framework.util.MyUtil;
import com.brameria.fitness.framework.util.NetUtil;
import com.brameria.fitness.home.activity.CenterDetailPageActivity;
import com.brameria.fitness.home.activity.CenterListPageActivity;
import com.brameria.fitness.home.activity.CloudCardGeneralListActivity;
import com.brameria.fitness.home.activity.CloudCardLaunchActivity;
import com.brameria.fitness.home.activity.CloudCardOtherListActivity;
import com.brameria.fitness.home.activity.CrowdfundingDetailActivity;
import com.brameria.fitness.home.activity.CrowdfundingListPageActivity;
import com.brameria.fitness.home.activity.SuiteDetailActivity;
import com.brameria.fitness.home.viewpager.MyPagerAdapter;
import com.brameria.fitness.home.viewpager.MyViewPager;
import com.brameria.fitness.login.activity.LoginActivity;
import com.brameria.fitness.model.bean.AdBean;
import com.brameria.fitness.model.bean.UserBean;
import com.brameria.fitness.model.response.AdResponse;
import com.brameria.fitness.model.response.UserDetail_UserBean_Response;
import com.brameria.fitness.my.activity.MyEmailActivity;
import com.brameria.fitness.my.activity.MyFocusActivity;
import com.brameria.fitness.my.activity.MyGiftActivity;
import com.brameria.fitness.my.activity.MyOrderActivity;
import com.brameria.fitness.my.activity.MyVipCardActivity;
import com.brameria.fitness.my.activity.PersonalInfoActivity;
import com.brameria.fitness.regist.dialog.RegistAgreementDialog;
import com.brameria.fitness.setting.SettingFragmentActvity;
import com.brameria.fitness.zxing.CaptureActivity;

/**
 * 主界面
 * 
 * 
 */
public class LeftMenuMainActivity extends BaseActivity {
	/** 执行个人中心时 操作之后士兵会收否成功的监听 */
	public final static int RESULT_MY = 0;
	public final static int RESULT_MY_FAIL = -1;
	private MyViewPager viewpager;
	private LayoutInflater myInflater;
	private MyPagerAdapter myPagerAdapter;
	private LinearLayout ll_dot;

	/**
	 * Skips the first connected broadcast after registration, because setContentLayout already
	 * requested the carousel ads; it only turns false when a broadcast reports a live connection,
	 * and every later connected broadcast reloads the ads.
	 */
	private boolean firstrun = true;
	
	public static String imsi = "204046330839890";
	public static String p = "0";

	public static String keyword = "电话";
	public static String tranlateKeyword = "%E7%94%B5%E8%AF%9D";
	
	private ImageView iv_erweima;
	private ImageView iv_jiuyuanjiu;
	private ImageView iv_yijiujiu;
	private ImageView iv_lastmin_plus;
	private ImageView iv_gengduojsk;
	private ImageView iv_yundongchangguan;
	private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

	private LeftMenuDragLayout mDragLayout;

	private TextView tv_title;
	private NetWorkImageView nwiv_menu_user_ico;
	private TextView tv_login_info;
	private TextView tv_login_invatecode;
	/**
	 * 当我的中状态改变时，对目标用户的ID和邀请码
	 */
	private String userId;
	private String myInviteCode;


	/**
	 * 我的中的几个功能
	 */
	private TextView tv_my_card;
	private TextView tv_my_money;
	private TextView tv_my_gift;
	private TextView tv_my_order;
	private TextView tv_my_focus;
	private TextView tv_my_mail;
	private TextView tv_my_more;
	/**
	 * 头像
	 */
	private NetWorkImageView nwiv_header_photo;
	private int startAnimation = 0;

	/**
	 * Request codes for LoginActivity, one per account action; after a successful login,
	 * onActivityResult switches on them to open the screen the user first tapped.
	 */
	private final int Login_UserInfo_RequestCode = 1;
	private final int Login_MyCard_RequestCode = 2;
	private final int Login_MyGift_RequestCode = 3;
	private final int Login_MyFocus_RequestCode = 4;
	private final int Login_MyMail_RequestCode = 5;
	private final int Login_MyOrder_RequestCode = 6;
	private final int Login_MyMoney_RequestCode = 7;
	/**
	 * Request code for PersonalInfoActivity; onActivityResult tests it as the literal 100 and also
	 * compares the result code against this same value.
	 */
	private final int PersonalInfo_RequestCode = 100;

	/**
	 * Registered at the end of setContentLayout for connectivity changes and unregistered in
	 * onDestroy.
	 */
	NetReceiver mReceiver = new NetReceiver();
	IntentFilter mFilter = new IntentFilter();

	@Override
	public void setContentLayout() {
		// Serves as this activity's setup hook: the other base-class hooks below are empty, so
		// every view, listener, request and receiver is set up here.
		setContentView(R.layout.leftmenu_main_activity);
		// 软件是否需要升级
		if (SoftApplication.softApplication.isUpdate) {
			MyUtil.umengUpdate(this);
			// Clearing the shared flag means the update check runs once per flag set, not on every
			// recreation of this screen.
			SoftApplication.softApplication.isUpdate = false;
		}

		// 初始化view
		mDragLayout = (LeftMenuDragLayout) findViewById(R.id.dl);
		tv_title = (TextView) findViewById(R.id.tv_title);
		nwiv_menu_user_ico = (NetWorkImageView) findViewById(R.id.nwiv_menu_user_ico);
		nwiv_menu_user_ico.setOnClickListener(this);
		tv_login_info = (TextView) findViewById(R.id.tv_login_info);
		tv_login_info.setOnClickListener(this);
		tv_login_invatecode = (TextView) findViewById(R.id.tv_login_invatecode);
		tv_login_invatecode.setOnClickListener(this);

		tv_my_card = (TextView) findViewById(R.id.tv_my_card);
		tv_my_card.setOnClickListener(this);
		tv_my_money = (TextView) findViewById(R.id.tv_my_money);
		tv_my_money.setOnClickListener(this);
		tv_my_gift = (TextView) findViewById(R.id.tv_my_gift);
		tv_my_gift.setOnClickListener(this);
		tv_my_order = (TextView) findViewById(R.id.tv_my_order);
		tv_my_order.setOnClickListener(this);
		tv_my_focus = (TextView) findViewById(R.id.tv_my_focus);
		tv_my_focus.setOnClickListener(this);
		tv_my_mail = (TextView) findViewById(R.id.tv_my_mail);
		tv_my_mail.setOnClickListener(this);
		tv_my_more = (TextView) findViewById(R.id.tv_my_more);
		tv_my_more.setOnClickListener(this);
		findViewById(R.id.tv_main_tabs).setOnClickListener(this);

		viewpager = (MyViewPager) findViewById(R.id.viewpager);
		ll_dot = (LinearLayout) findViewById(R.id.ll_dot);
		nwiv_header_photo = (NetWorkImageView) findViewById(R.id.nwiv_header_photo);
		nwiv_header_photo.setOnClickListener(this);

		iv_erweima = (ImageView) findViewById(R.id.iv_erweima);
		iv_erweima.setOnClickListener(this);

		iv_jiuyuanjiu = (ImageView) findViewById(R.id.iv_jiuyuanjiu);
		iv_jiuyuanjiu.setOnClickListener(this);
		iv_yijiujiu = (ImageView) findViewById(R.id.iv_yijiujiu);
		iv_yijiujiu.setOnClickListener(this);
		iv_lastmin_plus = (ImageView) findViewById(R.id.iv_lastmin_plus);
		iv_lastmin_plus.setOnClickListener(this);

		// 添加动画
		YoYo.with(Techniques.Wobble).duration(1500).playOn(iv_jiuyuanjiu);
		YoYo.with(Techniques.Wobble).duration(1500).playOn(iv_yijiujiu);
		YoYo.with(Techniques.Wobble).duration(1500).playOn(iv_lastmin_plus);

		iv_gengduojsk = (ImageView) findViewById(R.id.iv_gengduojsk);
		iv_gengduojsk.setOnClickListener(this);
		iv_yundongchangguan = (ImageView) findViewById(R.id.iv_yundongchangguan);
		iv_yundongchangguan.setOnClickListener(this);
		
		// The drag callbacks only log; opening and closing are driven by mDragLayout.open() and
		// close() elsewhere in this class.
		mDragLayout.setDragListener(new LeftMenuDragLayout.DragListener() {

			@Override
			public void onOpen() {
				Log.i("MainActivity", "onOpen");
			}

			@Override
			public void onClose() {
				Log.i("MainActivity", "onClose");
			}

			@Override
			public void onDrag(float percent) {
				Log.i("MainActivity", "onDrag");
			}
		});

		myInflater = this.getLayoutInflater();
		// 实例化viewpager adapter
		myPagerAdapter = new MyPagerAdapter(this, myInflater, ll_dot);
		viewpager.setAdapter(myPagerAdapter);
		viewpager.setPageMargin(getResources().getDimensionPixelSize(
				R.dimen.activity_horizontal_margin));
		// The listener is an inner class of the adapter, so it is created on this adapter
		// instance.
		viewpager.setOnPageChangeListener(myPagerAdapter.new MyOnPageChangeListener());

		viewpager.setOnSimpleClickListener(new MyViewPager.onSimpleClickListener() {

			@Override
			public void simpleClick(int position) {

				// User id and invite code are read at click time so the web dialog gets the
				// current login, not the one at startup.
				userId = SoftApplication.softApplication.getUserInfo().id;
				myInviteCode = SoftApplication.softApplication.getUserInfo().myInviteCode;
				// The pager's position can exceed the ad count, so it is wrapped; with 3 ads,
				// position 7 gives 7 % 3 = 1, the second ad.
				int curposition = position % myPagerAdapter.getData().size();
				AdBean selectedAdBean = (AdBean) myPagerAdapter.getData().get(curposition);
				// Routes by openType: comDetail goes to a venue, cardDetail to a card screen
				// chosen by belongObj and cardType, and webPage to a dialog. Any other openType or
				// belongObj does nothing.
				if ("comDetail".equals(selectedAdBean.openType)) {
					// 跳转到中心详情
					turnToCenterDetail(selectedAdBean.objId);
				} else if ("cardDetail".equals(selectedAdBean.openType)) {
					// 跳转到卡详情
					if ("platform".equals(selectedAdBean.belongObj)) {
						// 系统卡
						if ("course".equals(selectedAdBean.cardType)) {
							// 跳转到系统的人气卡项
							turnTopopulCardInfo(selectedAdBean.objId);
						} else {
							// Platform course cards open CrowdfundingDetailActivity with card_type
							// 1, and other platform cards open SuiteDetailActivity with card_type
							// 1.
							turnTosinglePlatCardInfo(selectedAdBean.objId);// 跳转到系统的单次卡详情
						}

					} else if ("company".equals(selectedAdBean.belongObj)) {
						// 是个人的卡片的处理
						// 判断是个人的还是人气课程
						if ("course".equals(selectedAdBean.cardType)) {
							// Company course cards open CrowdfundingDetailActivity without a
							// card_type, and other company cards open SuiteDetailActivity with
							// card_type 3.
							turnTocourseCardInfo(selectedAdBean.objId);
						} else {
							turnTosingleCardInfo(selectedAdBean.objId);// 单次卡
						}
					}
				} else if ("webPage".equals(selectedAdBean.openType)) {
					// 跳转到网页
					RegistAgreementDialog dialog = new RegistAgreementDialog(
							LeftMenuMainActivity.this, selectedAdBean.clickUrl,
							selectedAdBean.adUrl, userId, myInviteCode,"");
					// The dialog gets the ad's click URL and image URL plus the user id and invite
					// code read above, with an empty title.
					dialog.show();
				}
			}
		});

		// 加载轮播广告
		getViewPager();

		// Only runs a request when someone is logged in; on success it rewrites the saved user and
		// redraws the side menu.
		getUserInfo();

		// 启动页面发请求保存广告条
		getDownloadAdInfo();


		mFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		// Registering last means the receiver's first broadcast arrives after the carousel request
		// is already out, which firstrun accounts for.
		registerReceiver(mReceiver, mFilter);
	}
	/**
	 * 
	 * 保存用户信息
	 */
	private void getUserInfo() {
		String uid = SoftApplication.softApplication.getUserInfo().id;
		// An id of "0" means no one is logged in, so nothing is fetched and no progress dialog is
		// shown.
		if(!uid.equals("0")){
			showProgressDialog();
			Request request = RequestMaker.getInstance().getUserDetailNewRequest(uid);
			getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<UserDetail_UserBean_Response>() {
				@Override
				public void onComplete(UserDetail_UserBean_Response result,
						String resultString) {
					// The progress dialog is dismissed for any non-null response, and the user is
					// only saved when errorCode is 0.
					if (result != null) {
						dismissProgressDialog();
						if(result.errorCode==0){
							//请求返回成功
							UserBean userBean = result.userBean;
							// The fetched bean is marked for auto-login, stamped with the current
							// time and given a single-space password before it replaces the saved
							// user.
							userBean.isAutoLogin = true;
							userBean.loginTime = System.currentTimeMillis();
							userBean.password = " ";
							LeftMenuMainActivity.this.softApplication.saveUserInfo(userBean);
							//更新侧边栏的信息
							setPersonalInfo();
						}
					}
				}
			});
		}
	}

	/**
	 * 跳转到云卡发起页面
	 */
	private void turnToCloudCardLaunch() {
		Intent intent = new Intent(this, CloudCardLaunchActivity.class);
		startActivity(intent);
	}

	/**
	 * 跳转到人气卡页面
	 * 
	 * @param cardid
	 */
	private void turnTopopulCardInfo(String cardid) {
		Intent intent = new Intent(this, CrowdfundingDetailActivity.class);
		intent.putExtra("Id", cardid);
		// card_type 1 here matches the platform course route from the carousel;
		// turnTocourseCardInfo opens the same screen without this extra.
		intent.putExtra("card_type", 1);
		startActivity(intent);
	}

	/**
	 * 跳转到单次卡详情
	 * 
	 * @param cardid
	 */
	private void turnTosingleCardInfo(String cardid) {
		Intent intent = new Intent(this, SuiteDetailActivity.class);
		intent.putExtra("Id", cardid);
		// card_type 3 marks a company single card; turnTosinglePlatCardInfo opens the same screen
		// with 1 for platform cards.
		intent.putExtra("card_type", 3);
		startActivity(intent);
	}
	/**
	 * 跳转到系统的单次卡详情
	 * 
	 * @param cardid
	 */
	private void turnTosinglePlatCardInfo(String cardid) {
		Intent intent = new Intent(this, SuiteDetailActivity.class);
		intent.putExtra("Id", cardid);
		intent.putExtra("card_type", 1);
		startActivity(intent);
	}
	/**
	 * 跳转到人气卡详情
	 * 
	 * @param cardid
	 */
	private void turnTocourseCardInfo(String cardid) {
		Intent intent = new Intent(this, CrowdfundingDetailActivity.class);
		intent.putExtra("Id", cardid);
		startActivity(intent);
	}

	private void getViewPager() {
		// Fetches the ads for the "firstPage" slot that fill the carousel.
		Request request = RequestMaker.getInstance().getNewAdRequest("firstPage");
		getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<AdResponse>() {
			@Override
			public void onComplete(final AdResponse result,
					String resultString) {
					filterData(new UseDataInterface() {
						@Override
						public void useData() {
							// An empty or null list leaves the adapter's current data untouched.
							if (!MyUtil.isNullOrEmpty(result.adBeans)) {
								myPagerAdapter.setData(result.adBeans);
								// Setting the offscreen limit to the ad count keeps every ad page
								// built while swiping instead of recreating them.
								viewpager.setOffscreenPageLimit(result.adBeans.size());
								myPagerAdapter.notifyDataSetChanged();
								System.out.println("广告位+==================" + result.adBeans);
							}
						}
					}, result);
				}
		});
	}
	
	/**
	 * 保存广告位图片
	 */
	private void getDownloadAdInfo() {
		// Fetches the "startPage" ads; only the first one is kept.
		Request request = RequestMaker.getInstance()
				.getDownloadAdRequest("startPage");
		getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<AdResponse>() {

			@Override
			public void onComplete(final AdResponse result,
					String resultString) {

				filterData(new UseDataInterface() {

					@Override
					public void useData() {
						if (!MyUtil.isNullOrEmpty(result.adBeans)) {
							// The first ad is stored in SoftApplication for the start page.
							SoftApplication.softApplication.saveStartpageAdInfo(result.adBeans.get(0));
							// The view is created only to call loadBitmap on that ad's image URL
							// and is never added to a layout.
							NetWorkImageView nv = new NetWorkImageView(LeftMenuMainActivity.this);
							nv.loadBitmap(
									result.adBeans.get(0).adUrl,
									R.drawable.home_fragment_tab_bg_normal,
									true);
						}
					}
				}, result);
				
			}
		});
	}

	/**
	 * Left empty; the setup these hooks would hold is done in setContentLayout.
	 */
	@Override
	public void dealLogicBeforeInitView() {
		
	}

	@Override
	public void initView() {
		
	}

	@Override
	public void dealLogicAfterInitView() {
		
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 100 equals PersonalInfo_RequestCode. A RESULT_MY (0) result closes the menu and shows
		// the logged-out state; a result equal to 100 redraws the profile.
		if(100 == requestCode){
			if(resultCode == RESULT_MY){
				mDragLayout.close();
				setPersonalInfoLogOut();
			}else if(resultCode == PersonalInfo_RequestCode){
				setPersonalInfo();
			}
		}else{
			// Any other request code is a login flow. For example, tapping tv_my_gift while logged
			// out starts login with code 3; on a 0 result the sidebar is redrawn and turnToMyGift
			// runs. Code 1 only redraws.
			if(resultCode== RESULT_MY){
				setPersonalInfo();
				switch(requestCode){
					case Login_UserInfo_RequestCode: 
						
						break;
					case Login_MyCard_RequestCode:
						turnToMyVip();
						break;
					case Login_MyGift_RequestCode:
						turnToMyGift();
						break;
					case Login_MyFocus_RequestCode:
						turnToMyFocus();
						break;
					case Login_MyMail_RequestCode:
						turnToMyEmail();
						break;
					case Login_MyOrder_RequestCode:
						turnToMyOrder();
						break;
					case Login_MyMoney_RequestCode:
						turnToMyMoney();
						break;
				}
			}
		}
	}
	
	
	/**
	 * 拿到保存的用户信息设置登陆后个人信息
	 */
	public void setPersonalInfo(){
		//个人信息从本地获取
		nwiv_header_photo.loadBitmap(SoftApplication.softApplication.getUserInfo().headImg, R.drawable.login_touxiang, true);
		nwiv_menu_user_ico.loadBitmap(SoftApplication.softApplication.getUserInfo().headImg, R.drawable.login_touxiang, true);
		tv_login_info.setText("个人信息");
		tv_login_invatecode.setText("邀请码    "+SoftApplication.softApplication.getUserInfo().myInviteCode);
		tv_login_invatecode.setVisibility(View.VISIBLE);
	}
	/**
	 * 
	 * 退出登陆
	 */
	public void setPersonalInfoLogOut(){
		// A single-space URL is passed so each avatar falls back to the logged-out drawable.
		nwiv_header_photo.loadBitmap(" ",R.drawable.leftmenu_head_unlogin,true);
		nwiv_menu_user_ico.loadBitmap(" ",R.drawable.leftmenu_head_unlogin,true);
		tv_login_info.setText("注册/登录");
		tv_login_invatecode.setVisibility(View.GONE);
	}
	
	/**
	 * 自动登陆
	 */
	public void setPersonalInfoAuto(){
		// Called from onResume, so the side menu follows login or logout done on any other screen.
		if("0".equals(SoftApplication.softApplication.getUserInfo().id)){
			setPersonalInfoLogOut();
		}else{
			setPersonalInfo();
		}
	}
	
	@Override
	public void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.nwiv_menu_user_ico :
		case R.id.tv_login_info:
			// Logged-out users are sent to LoginActivity with this action's request code so
			// onActivityResult can continue the action; logged-in users go straight to it.
			if (SoftApplication.softApplication.getUserInfo().id.equals("0")) {
				Intent intent = new Intent(this, LoginActivity.class);
				startActivityForResult(intent, Login_UserInfo_RequestCode);
			} else {
				turnToEdit();
			}
			break;
		case R.id.tv_my_card:
			if (SoftApplication.softApplication.getUserInfo().id.equals("0")) {
				Intent intent = new Intent(this, LoginActivity.class);
				startActivityForResult(intent, Login_MyCard_RequestCode);
			} else {
				turnToMyVip();
			}
			break;
		case R.id.tv_my_money:
			if (SoftApplication.softApplication.getUserInfo().id.equals("0")) {
				Intent intent = new Intent(this, LoginActivity.class);
				startActivityForResult(intent, Login_MyMoney_RequestCode);
			} else {
				turnToMyMoney();
			}
			break;
		case R.id.tv_my_gift:
			if (SoftApplication.softApplication.getUserInfo().id.equals("0")) {
				Intent intent = new Intent(this, LoginActivity.class);
				startActivityForResult(intent, Login_MyGift_RequestCode);
			} else {
				turnToMyGift();
			}
			break;
		case R.id.tv_my_order:
			if (SoftApplication.softApplication.getUserInfo().id.equals("0")) {
				Intent intent = new Intent(this, LoginActivity.class);
				startActivityForResult(intent, Login_MyOrder_RequestCode);
			} else {
				turnToMyOrder();
			}
			break;
		case R.id.tv_my_focus:
			if (SoftApplication.softApplication.getUserInfo().id.equals("0")) {
				Intent intent = new Intent(this, LoginActivity.class);
				startActivityForResult(intent, Login_MyFocus_RequestCode);
			} else {
				turnToMyFocus();
			}
			break;
		case R.id.tv_my_mail:
			if (SoftApplication.softApplication.getUserInfo().id.equals("0")) {
				Intent intent = new Intent(this, LoginActivity.class);
				startActivityForResult(intent, Login_MyMail_RequestCode);
			} else {
				turnToMyEmail();
			}
			break;
		case R.id.tv_my_more:
			turnToSettingActivity();
			break;
		case R.id.tv_main_tabs:
			// Opens the tabbed MainActivity on top of this screen.
			startActivity(new Intent(this, MainActivity.class));
			break;
		case R.id.nwiv_header_photo:
			// Tapping the header avatar opens the side menu.
			mDragLayout.open();
			break;
		case R.id.iv_erweima:
			/*
			 * 启动扫描二维码页面
			 */
			MyUtil.IfUnLoginToLoginElseStartActivity(this, new MyUtil.ITodoAfterLogin() {

				@Override
				public void todoAfterLogin() {
					turnToScan();
				}
			});
			break;
		case R.id.iv_jiuyuanjiu:
			/*
			 * 启动九元九卡详情页面
			 */
			turnToJiuyuanjiu();
			break;
		case R.id.iv_yijiujiu:
			/*
			 * 启动1.9.9卡包
			 */
			turnToCloudCardGeneralList();
			break;
		case R.id.iv_lastmin_plus:
			/*
			 * 启动最后加一元卡包
			 */
			turnToCrowdfunding();
			break;
		case R.id.iv_gengduojsk:
			/*
			 * 启动更多健身卡包
			 */
			turnToCloudCardOtherList("", "");
			break;
		case R.id.iv_yundongchangguan:
			/*
			 * 启动运动场馆有约列表
			 */
			turnToCenter("全部类型");
			// The list is opened with the type string "全部类型" and the FROMMAINPAGE flag set.
			break;
		default:
			break;
		}
	}
	
	private void turnToEdit() {
		UserBean user = SoftApplication.softApplication.getUserInfo();
		Intent intent = new Intent(this, PersonalInfoActivity.class);
		// The saved user travels as an extra, and the 100 request code lets onActivityResult
		// handle logout or edits.
		intent.putExtra("user", user);
		startActivityForResult(intent, PersonalInfo_RequestCode);
	}

	private void turnToMyVip() {
		Intent intent = new Intent(this, MyVipCardActivity.class);
		startActivity(intent);
	}
	
	private void turnToMyMoney() {
		// Only the user id is passed to this dialog; the invite code and image URL are empty
		// strings and the title is fixed.
		userId = SoftApplication.softApplication.getUserInfo().id;
		RegistAgreementDialog dialog = new RegistAgreementDialog(this,
				"http://www.app.example/marketGift/myFitnessCurrency.do", "", userId, "","我的健身币");
		dialog.show();
	}

	private void turnToMyGift() {
		Intent intent = new Intent(this, MyGiftActivity.class);
		startActivity(intent);
	}

	private void turnToMyOrder() {
		Intent intent = new Intent(this, MyOrderActivity.class);
		startActivity(intent);
	}

	private void turnToMyFocus() {
		Intent intent = new Intent(this, MyFocusActivity.class);
		startActivity(intent);
	}

	private void turnToMyEmail() {
		Intent intent = new Intent(this, MyEmailActivity.class);
		startActivity(intent);
	}

	/**
	 * 启动扫描页面
	 */
	private void turnToScan() {
		Intent intent = new Intent(this, CaptureActivity.class);
		startActivity(intent);
	}

	/**
	 * 启动九元九卡详情页面
	 */
	private void turnToJiuyuanjiu() {
		Intent intent = new Intent(this, SuiteDetailActivity.class);
		// Opens a fixed card id with card_type 1, the same extras shape as the platform
		// single-card route.
		intent.putExtra("Id", "1091");
		intent.putExtra("card_type", 1);
		startActivity(intent);
	}

	/**
	 * 启动1.9.9卡包
	 */
	private void turnToCloudCardGeneralList() {
		Intent intent = new Intent(this, CloudCardGeneralListActivity.class);
		startActivity(intent);
	}

	/**
	 * 启动最后加一元卡包
	 */
	private void turnToCrowdfunding() {
		Intent intent = new Intent(this, CrowdfundingListPageActivity.class);
		startActivity(intent);
	}

	/**
	 * 启动更多约卡页面
	 */
	private void turnToCloudCardOtherList(String cardtype, String sportcode) {
		Intent intent = new Intent(this, CloudCardOtherListActivity.class);
		intent.putExtra(CloudCardOtherListActivity.EXTRA_CARDTYPE, cardtype);
		intent.putExtra(CloudCardOtherListActivity.EXTRA_SPORTCODE, sportcode);
		intent.putExtra(CloudCardOtherListActivity.EXTRA_TITLE, "更多健身卡");
		startActivity(intent);
	}
	
	/**
	 * 启动场馆详情页面
	 */
	private void turnToCenterDetail(String id) {
		Intent intent = new Intent(this, CenterDetailPageActivity.class);
		intent.putExtra("centerId", id);
		this.startActivity(intent);
	}

	private void turnToCenter(String comType) {
		Intent intent = new Intent(this, CenterListPageActivity.class);
		intent.putExtra(CenterListPageActivity.EXTRAKEY, comType);// 选用类型的卡进入
		intent.putExtra(CenterListPageActivity.FROMMAINPAGE, true);
		this.startActivity(intent);
	}

	private void turnToSettingActivity() {
		Intent intent = new Intent(this, SettingFragmentActvity.class);
		startActivity(intent);
	}

	/**
	 * Starting at 0 makes the first back press always show the toast, since the current time minus
	 * 0 exceeds 2000 ms.
	 */
	private long exitTime = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
			// Back presses go to exit() instead of the superclass handler, and false is returned
			// for every key.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				exit();
				}
		return false;
	}
	
	@Override 
	public void onResume() {
		super.onResume();
		// Redraws the profile on every return to this screen, not only after results from
		// activities it started.
		setPersonalInfoAuto();
	}
	
	/**
	 * Inner class so it can read firstrun and call getViewPager on this activity.
	 */
	public class NetReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			
			if("android.net.conn.CONNECTIVITY_CHANGE".equals(action))
			{
				// Disconnect broadcasts are ignored; only a live connection can trigger a reload.
				boolean isConnected = NetUtil.isNetworkConnected(context);
				if(isConnected){
					if(!firstrun){
						getViewPager();							
					}else{
						firstrun = false;
					}
				}
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		// Unregisters before the base teardown so no broadcast reaches a destroyed activity.
		unregisterReceiver(mReceiver);
		super.onDestroy();
	}


	private void exit() {
        // Needs two presses within 2000 ms. A press at time t shows the toast; a second press at
        // t+1500 quits, but one at t+2500 shows the toast again and restarts the window.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出健身惠", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
        } else {
        	softApplication.quit();
        }
	}
}
