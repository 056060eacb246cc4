/*
 * Shows one fitness center's detail screen. It has a scrolling header with the center's info, tab
 * buttons that switch between comments, a weekly course timetable, membership cards and packages,
 * and coaches, and each tab's data comes from its own network request. The base class lifecycle
 * calls setContentLayout, then dealLogicBeforeInitView, which reads the intent extras and builds
 * the adapters, then initView, which builds HeaderClass; HeaderClass starts the center-detail
 * request. The shared field flag records the active tab and decides what list clicks,
 * pull-to-refresh and load-more do, and each tab keeps its own page counter. The detail response
 * fills headerValue, which the map, chat, card, follow and comment actions read afterwards.
 */
package com.brameria.fitness.home.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brameria.fitness.R;
import com.brameria.fitness.centerdetail.AlbumActivity;
import com.brameria.fitness.centerdetail.WeekView;
import com.brameria.fitness.centerdetail.WeekView.EventClickListener;
import com.brameria.fitness.centerdetail.WeekView.EventLongPressListener;
import com.brameria.fitness.centerdetail.WeekView.MonthChangeListener;
import com.brameria.fitness.centerdetail.WeekViewEvent;
import com.brameria.fitness.framework.activity.BaseActivity;
import com.brameria.fitness.framework.application.SoftApplication;
import com.brameria.fitness.framework.bean.BaseResponse;
import com.brameria.fitness.framework.bean.SubBaseResponse;
import com.brameria.fitness.framework.cacheimage.NetWorkImageView;
import com.brameria.fitness.framework.contant.Constants;
import com.brameria.fitness.framework.network.HttpRequestAsyncTask.OnCompleteListener;
import com.brameria.fitness.framework.network.Request;
import com.brameria.fitness.framework.network.RequestMaker;
import com.brameria.fitness.framework.util.DensityUtil;
import com.brameria.fitness.framework.util.ImageUtil;
import com.brameria.fitness.framework.util.LogUtil;
import com.brameria.fitness.framework.util.MyUtil;
import com.brameria.fitness.framework.widget.xlistview.XListView;
import com.brameria.fitness.framework.widget.xlistview.XListView.IXListViewListener;
import com.brameria.fitness.home.adapter.CenterCourseAdapter;
import com.brameria.fitness.home.adapter.CenterCourseAdapter.CourseAdapterListener;
import com.brameria.fitness.home.adapter.CoachListAdapter;
import com.brameria.fitness.home.adapter.CommentAdapter;
import com.brameria.fitness.home.adapter.SuiteAdapter;
import com.brameria.fitness.home.adapter.SuiteAdapter.SuitAdapterListener;
import com.brameria.fitness.home.dialog.ChatDialog;
import com.brameria.fitness.home.dialog.ChatDialog.OnChatDialogSubmitListenner;
import com.brameria.fitness.home.dialog.WriteCommentDialog;
import com.brameria.fitness.home.dialog.WriteCommentDialog.OnCommentSubmitListener;
import com.brameria.fitness.home.view.FakeCalendarView;
import com.brameria.fitness.home.view.FakeCalendarView.CalendarViewClickListener;
import com.brameria.fitness.home.view.FakeCalendarView.DataModel;
import com.brameria.fitness.home.view.ShareTextView;
import com.brameria.fitness.home.view.TopTabView;
import com.brameria.fitness.model.bean.CenterDetailBean;
import com.brameria.fitness.model.bean.CoachBean;
import com.brameria.fitness.model.bean.CourseBean;
import com.brameria.fitness.model.bean.DictionaryItemBean;
import com.brameria.fitness.model.bean.SuiteBean;
import com.brameria.fitness.model.response.CenterAlbumResponse;
import com.brameria.fitness.model.response.CenterCoachResponse;
import com.brameria.fitness.model.response.CenterCourseResponse;
import com.brameria.fitness.model.response.CenterDetailResponse;
import com.brameria.fitness.model.response.CommentResponse;
import com.brameria.fitness.model.response.ServerDateResponse;
import com.brameria.fitness.model.response.SuiteResponse;
import com.brameria.fitness.nearby.activity.NearbyMapActivity;
import com.brameria.fitness.nearby.model.NearbyMapViewModel;
import com.lidroid.xutils.util.LogUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * @ClassName: CenterDetailPageActivity
 * @Description: 中心详情页
 */
public class CenterDetailPageActivity extends BaseActivity implements CourseAdapterListener,
		SuitAdapterListener, MonthChangeListener, EventClickListener, EventLongPressListener {
	private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();
	public static String imsi = "001010123456789";
	public static String p = "0";
	public static String keyword = "电话";
	public static String tranlateKeyword = "%E7%94%B5%E8%AF%9D";

	/**
	 * Header image; tapping it opens the center's photo album.
	 */
	NetWorkImageView cdetail_nwiv;// 图片
	/**
	 * Image URL put into the share data when no image URL arrived in the launching intent.
	 */
	String defaultImageUrl = "http://img.fitness.example/upfiles/image/default.png";

	private ShareTextView tv_share;// 分享
	
	ImageView iv_attention;// 关注
	ImageView tv_chat;// 聊天
	private RelativeLayout rl_write_comment;// 写评论

	LayoutInflater myInflater;
	private WeekView xWeekView;
	private XListView xListView;// 1.评价列表
	CoachListAdapter coachesAdapter;// 教练团队
	SuiteAdapter suiteAdapter;// 云健身卡|套餐
	CommentAdapter commentAdapter;// 评论
	CenterCourseAdapter courseAdapter;// 课程安排

	/**
	 * Intent extra keys read in dealLogicBeforeInitView; the centerId value is sent with every
	 * request on this screen.
	 */
	public static final String EXTRAKEY = "centerId";// 中心id
	public static final String EXTRAURL = "ImageUrl";
	public static final String CONTRACTKEY = "iscontract";
	/**
	 * Boolean extra read from the claim screen's result; true hides the claim button.
	 */
	public static final String renLingRequestExtraKey = "isClaim";
	private TextView tv_more; // 右上角“更多”
	private PopupWindow morePopupWindow;

	/**
	 * Built in initView. Its views are reached from network callbacks, so it must exist before any
	 * response arrives.
	 */
	HeaderClass headerClass;// 滑动头

	private String centerId; // 中心id
	private String centerImageUrl;
	TextView centerName;
	/**
	 * One page counter per tab. Refresh resets a tab's counter to 1, and load-more increments it
	 * before sending the request.
	 */
	private int comment_page_no = 1, course_page_no = 1, suite_page_no = 1, coach_page_no = 1;

	/**
	 * Fallback coordinates used by turnToMapLocation when the detail response has no longitude or
	 * latitude.
	 */
	String longitude = "116.445124", latitude = "39.931017";

	/**
	 * Active tab: 1 comments, 2 course timetable, 3 cards/packages, 4 coaches. It starts at 1
	 * because initView attaches the comment adapter first.
	 */
	private int flag = 1;
	/**
	 * "1" means the center is contracted, and only then are the tabs shown. The intent extra sets
	 * it first and the detail response overwrites it.
	 */
	private String isContract = "";
	private String cmtType = Constants.TAGTYPE.center;
	String comType;

	/**
	 * The four tab buttons returned by TopTabView.produceTabs, in the order of the titles passed.
	 * HeaderClass registers them for clicks.
	 */
	RadioButton[] rbs;

	/**
	 * Null until the detail response succeeds. The map, chat, card-detail, follow and comment-tab
	 * code read it, so they depend on that response having arrived.
	 */
	private CenterDetailBean headerValue;// headerview的值

	WriteCommentDialog writeCommentDialog;

	private final int maxShowDayNum = 60;

	@Override
	public void setContentLayout() {
		// The layout must be set here because initView and HeaderClass look up views in it.
		setContentView(R.layout.center_detail_page);
		dealBack(this);
	}

	@Override
	public void dealLogicBeforeInitView() {
		// HeaderClass inflates its header with this inflater, so it must be assigned before
		// initView runs.
		myInflater = getLayoutInflater();
		centerId = getIntent().getStringExtra(EXTRAKEY);
		centerImageUrl = getIntent().getStringExtra(EXTRAURL);
		// The default "" is replaced only when the extra is present; the detail response sets the
		// final value later.
		String isContract1 = getIntent().getStringExtra(CONTRACTKEY);
		if (isContract1 != null) {
			isContract = isContract1;
		}
		// 1.4个adapter
		commentAdapter = new CommentAdapter(this);
		// The course and card adapters take this activity as their listener, so add-to-cart and
		// card clicks come back to the overridden callbacks below.
		courseAdapter = new CenterCourseAdapter(this, this, Constants.TAGTYPE.center);
		suiteAdapter = new SuiteAdapter(this, this);
		coachesAdapter = new CoachListAdapter(this);
	}

	@Override
	public void initView() {
		tv_share = (ShareTextView) findViewById(R.id.iv_share);// 分享
		cdetail_nwiv = (NetWorkImageView) findViewById(R.id.cdetail_nwiv);
		cdetail_nwiv.setOnClickListener(this);
		iv_attention = (ImageView) findViewById(R.id.iv_attention);
		tv_chat = (ImageView) findViewById(R.id.tv_chat);

		// xlistview
		initContentView();

		// Constructing HeaderClass also starts the center-detail request (see initHeaderView).
		headerClass = new HeaderClass(this);

		// The header is added before setAdapter because older ListView versions accept header
		// views only before an adapter is set.
		xListView.addHeaderView(headerClass.headerView);// 添加头
		xListView.setPullLoadEnable(this, false, false);
		xListView.setAdapter(commentAdapter);
		setContentListener();
	}

	/**
	 * 注册监听器事件
	 */
	private void setContentListener() {
		// 1.ListView的item点击
		xListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A tap on the header row (position 1) opens nothing.
				if (position < 2) {
					return;
				}
				// The list item is at position minus 2: position 2 maps to item 0 of the current
				// tab's adapter. Comments (flag 1) open nothing.
				switch (flag) {
				case 2:// 课程安排
					turnToCourseDetail(courseAdapter.getData().get(position - 2));
					break;
				case 3:// 云健身卡|套餐
					turnToSuiteDetail(suiteAdapter.getData().get(position - 2));
					break;
				case 4:// 教练团队
					turnToCoachDetail(coachesAdapter.getData().get(position - 2));
					break;
				default:
					break;
				}
			}
		});

		// 2.弹上拉刷新
		xListView.setXListViewListener(new IXListViewListener() {
			@Override
			public void onRefresh() {
				// Refresh reloads page 1 of the active tab; the "first" request methods replace
				// the adapter data instead of appending.
				switch (flag) {
				case 1:// 评论
					comment_page_no = 1;
					getCenterComment();
					break;
				case 2:// 课程安排
					course_page_no = 1;
					getCenterCourse();
					break;
				case 3:// 云健身卡|套餐
					suite_page_no = 1;
					getCenterSuite();
					break;
				case 4:// 教练团队
					coach_page_no = 1;
					getCenterCoach();
					break;

				default:
					break;
				}
			}

			@Override
			public void onLoadMore() {
				// The counter is incremented before the request so that the request carries the
				// next page. For example, page 1 becomes 2 and getCenterCommentMore asks for page
				// 2, then appends the results.
				switch (flag) {
				case 1:// 评论
					comment_page_no++;
					getCenterCommentMore();
					break;
				case 2:// 课程安排
					course_page_no++;
					getCenterCourseMore();
					break;
				case 3:// 云健身卡|套餐
					suite_page_no++;
					getCenterSuiteMore();
					break;
				case 4:// 教练团队
					coach_page_no++;
					getCenterCoachMore();
					break;

				default:
					break;
				}
			}
		});
		// 3.关注
		iv_attention.setOnClickListener(this);
		// 4.单聊
		tv_chat.setOnClickListener(this);
		// 5.写评论
		rl_write_comment.setOnClickListener(this);
		// 6.xWeekView课程安排
		xWeekView.setOnEventClickListener(this);
		xWeekView.setMonthChangeListener(this);
		xWeekView.setEventLongPressListener(this);
		// applyDimension turns dp/sp into pixels using the screen density. At density 2.0, 8dp
		// becomes 16px.
		xWeekView.setColumnGap((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
				getResources().getDisplayMetrics()));
		xWeekView.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
				getResources().getDisplayMetrics()));
		xWeekView.setEventTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
				getResources().getDisplayMetrics()));
		// These calls run after the ones above and replace their values, so the timetable ends up
		// with a 2dp gap and 10sp text.
		xWeekView.setColumnGap((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
				getResources().getDisplayMetrics()));
		xWeekView.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
				getResources().getDisplayMetrics()));
		xWeekView.setEventTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
				getResources().getDisplayMetrics()));

	}

	// 跳转到教练详情
	protected void turnToCoachDetail(CoachBean bean) {
		// Opens the coach screen only when the bean has a non-empty id.
		if (bean != null && MyUtil.isNotNullOrEmpty(bean.id)) {
			Intent intent = new Intent(this, CoachDetailActivity.class);
			intent.putExtra("coachId", bean.id);
			startActivity(intent);
		}
	}

	// 跳转到套餐详情
	protected void turnToSuiteDetail(SuiteBean bean) {//云健身卡
		if (bean != null && MyUtil.isNotNullOrEmpty(bean.cardId)) {
			// A card of type "course" opens the crowdfunding screen; any other type opens the
			// package screen with card_type 3. Both branches read headerValue and call
			// cardType.equals, so headerValue must be loaded and cardType must not be null.
			if (bean.cardType.equals("course")) {
				// 跳转到众筹详情
				Intent intent = new Intent(this, CrowdfundingDetailActivity.class);
				intent.putExtra("Id", bean.cardId);
				intent.putExtra("comId", centerId);
				intent.putExtra("address", headerValue.address);
				intent.putExtra("imageUrl", headerValue.comBg);
				startActivity(intent);
			} else {
				Intent intent = new Intent(this, SuiteDetailActivity.class);
				intent.putExtra("Id", bean.cardId);
				intent.putExtra("cnName", bean.comName);
				intent.putExtra("card_type", 3);
				intent.putExtra("address", headerValue.address);
				intent.putExtra("imageUrl", headerValue.comBg);
				startActivity(intent);
			}
		}
	}

	// 跳转到课程
	protected void turnToCourseDetail(CourseBean courseBean) {
		// Both list clicks and timetable event clicks end here; a timetable click passes a bean
		// that has only its id set.
		if (courseBean != null && MyUtil.isNotNullOrEmpty(courseBean.id)) {
			Intent intent = new Intent(this, CourseDetailActivity.class);
			intent.putExtra("courseId", courseBean.id);
			startActivity(intent);
		}
	}

	/**
	 * 设置内容view
	 */
	private void initContentView() {
		// xlistview 评论
		tv_more = (TextView) findViewById(R.id.tv_more);
		// The "more" button lives in the activity layout, not in the header, so the activity looks
		// it up directly.
		tv_more.setOnClickListener(this);
		rl_write_comment = (RelativeLayout) findViewById(R.id.rl_write_comment);

		xListView = (XListView) findViewById(R.id.xListView);
		xWeekView = (WeekView) findViewById(R.id.xWeekView);

		centerName = (TextView) findViewById(R.id.tv_title);
	}

	@Override
	public void dealLogicAfterInitView() {
	}

	@Override
	public void onClickEvent(View view) {
		switch (view.getId()) {
		// The intro text, its arrow container and the arrow image all toggle the intro between
		// collapsed and expanded.
		case R.id.tv_intro_content:
			turnToShowMoreText();
			break;
		case R.id.ll_intro_content_more:
			turnToShowMoreText();
			break;
		case R.id.iv_intro_content_more:
			turnToShowMoreText();
			break;
		case R.id.tv_phone:
			// Dials the number shown in the header rather than a value from headerValue.
			// ACTION_DIAL only opens the dialer with the number filled in; it does not place the
			// call.
			if (MyUtil.isNotNullOrEmpty(headerClass.tv_phone.getText().toString())) {
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
						+ headerClass.tv_phone.getText()));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			} else {
				showToast(R.string.phone_empty_error);
			}
			break;
		case R.id.rl_address:
			turnToMapLocation();
			break;
		case R.id.tv_renling:
			// 需要登录之后的状态才能操作认领
			MyUtil.IfUnLoginToLoginElseStartActivity(this, new MyUtil.ITodoAfterLogin() {
				@Override
				public void todoAfterLogin() {
					turnToRenLing();
				}
			});
			break;
		case R.id.tv_jiucuo:
			// 需要登录之后的状态才能操作纠错
			MyUtil.IfUnLoginToLoginElseStartActivity(this, new MyUtil.ITodoAfterLogin() {
				@Override
				public void todoAfterLogin() {
					turnToJiuCuo();
				}
			});
			break;

		case R.id.tv_more:
			showMorePop();
			break;
		case R.id.iv_attention:
			MyUtil.IfUnLoginToLoginElseStartActivity(this, new MyUtil.ITodoAfterLogin() {
				@Override
				public void todoAfterLogin() {
					turnToAttention();
				}
			});
			break;
		case R.id.cdetail_nwiv:
			openAlbum();
			break;

		case R.id.tv_chat:// 需要登录之后的状态才能聊天
			MyUtil.IfUnLoginToLoginElseStartActivity(this, new MyUtil.ITodoAfterLogin() {
				@Override
				public void todoAfterLogin() {
					turnToChat();
				}
			});
			break;
		case R.id.tv_invite:
			turnToInvite();
			break;
		case R.id.rl_write_comment:
			MyUtil.IfUnLoginToLoginElseStartActivity(this, new MyUtil.ITodoAfterLogin() {
				@Override
				public void todoAfterLogin() {
					turnToWriteCommentPage();
				}
			});

			break;
		case R.id.rb1:
			// Comment tab: shows the intro block, hides the calendar and timetable, and shows the
			// write-comment bar only when isComment is "1". Comments are fetched only while on
			// page 1 with an empty adapter, so switching back to this tab does not reload a list
			// that is already filled.
			flag = 1;
			headerClass.ll_intro.setVisibility(View.VISIBLE);
			headerClass.ll_calendar.setVisibility(View.GONE);
			if (headerValue.isComment.equals("1")) {
				rl_write_comment.setVisibility(View.VISIBLE);
			}
			xWeekView.setVisibility(View.GONE);
			xListView.setVisibility(View.VISIBLE);
			xListView.setAdapter(commentAdapter);
			if (comment_page_no == 1) {
				if (MyUtil.isNullOrEmpty(commentAdapter.getData())) {
					getCenterComment();

				}
			}
			break;
		case R.id.rb2:
			// Timetable tab: the week view replaces the list. A null mCenterCourseList means the
			// weekly schedule was never fetched, so the fetch runs only the first time this tab is
			// opened.
			flag = 2;
			headerClass.ll_intro.setVisibility(View.GONE);
			headerClass.ll_calendar.setVisibility(View.VISIBLE);
			rl_write_comment.setVisibility(View.GONE);
			xWeekView.setVisibility(View.VISIBLE);
			xListView.setVisibility(View.GONE);
			if (mCenterCourseList == null) {
				showProgressDialog();
				getCenterNewCourse();
			}
			break;
		case R.id.rb3:
			// Cards tab: like the coach tab, it fetches only when page 1 is still empty, and shows
			// the progress dialog during the fetch.
			flag = 3;
			headerClass.ll_intro.setVisibility(View.GONE);
			headerClass.ll_calendar.setVisibility(View.GONE);
			rl_write_comment.setVisibility(View.GONE);
			xWeekView.setVisibility(View.GONE);
			xListView.setVisibility(View.VISIBLE);
			xListView.setAdapter(suiteAdapter);
			if (suite_page_no == 1) {
				if (MyUtil.isNullOrEmpty(suiteAdapter.getData())) {
					showProgressDialog();
					getCenterSuite();
				}
			}
			break;
		case R.id.rb4:
			flag = 4;
			headerClass.ll_intro.setVisibility(View.GONE);
			headerClass.ll_calendar.setVisibility(View.GONE);
			rl_write_comment.setVisibility(View.GONE);
			xWeekView.setVisibility(View.GONE);
			xListView.setVisibility(View.VISIBLE);
			xListView.setAdapter(coachesAdapter);
			if (coach_page_no == 1) {
				if (MyUtil.isNullOrEmpty(coachesAdapter.getData())) {
					showProgressDialog();
					getCenterCoach();
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 打开相册
	 */
	private void openAlbum() {
		Intent intent = new Intent(this, AlbumActivity.class);
		intent.putExtra("center_Id", centerId);
		startActivity(intent);
	}

	/**
	 * True while the intro is collapsed; each toggle flips it.
	 */
	private boolean isFirstClick_iv_intro_content_more = true;

	private void turnToShowMoreText() {
		if (isFirstClick_iv_intro_content_more) {
			// Expanded shows up to 50 lines and collapsed shows 3, and the arrow icon switches
			// between up and down.
			headerClass.tv_intro_content.setMaxLines(50);
			headerClass.iv_intro_content_more.setImageResource(R.drawable.ic_show_more_up);
		} else {
			headerClass.tv_intro_content.setMaxLines(3);
			headerClass.iv_intro_content_more.setImageResource(R.drawable.ic_show_more_down);
		}
		isFirstClick_iv_intro_content_more = !isFirstClick_iv_intro_content_more;
	}

	/**
	 * Request code checked in onActivityResult to pick out the claim screen's result.
	 */
	private int renLingRequestCode = 1;

	// 跳转至认领页面
	private void turnToRenLing() {
		if (!MyUtil.isNullOrEmpty(centerId)) {
			Intent intent = new Intent(this, RenLingActivity.class);
			intent.putExtra("centerId", centerId);
			startActivityForResult(intent, renLingRequestCode);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the isClaim extra decides the outcome, not resultCode. An absent extra defaults to
		// false and the claim button stays visible.
		if (requestCode == renLingRequestCode && data != null) {
			boolean isClaim = data.getBooleanExtra(renLingRequestExtraKey, false);
			if (isClaim) {
				headerClass.tv_renling.setVisibility(View.GONE);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);

	}

	// 跳转至纠错页面
	private void turnToJiuCuo() {
		if (!MyUtil.isNullOrEmpty(centerId)) {
			Intent intent = new Intent(this, JiuCuoActivity.class);
			intent.putExtra("centerId", centerId);
			startActivity(intent);
		}
	}

	//获得服务器时间
	private void getServerCurrentDate() {
		// Fetches the server's current date and builds the date strip from it, so the days follow
		// server time rather than the device clock.
		Request request = RequestMaker.getInstance().getServerCurrentDate();
		getNetWorkData(request, new OnCompleteListener<ServerDateResponse>() {
			@Override
			public void onComplete(final ServerDateResponse result, String resultString) {
				filterData(new UseDataInterface() {
							@Override
							public void useData() {
								initCalendarView(headerClass.ll_calendar,result.serviceTime);
							}
						}, result);
			}
		});
	}


	// 跳转至地图
	private void turnToMapLocation() {
		// Coordinates and name fall back to the activity defaults, or to a single space, when the
		// detail fields are empty. Both coordinates must be parseable as doubles.
		String mlongitude = longitude;
		String mlatitude = latitude;
		String mnamecn = " ";
		String comTypetmp =" ";
		if (MyUtil.isNotNullOrEmpty(headerValue.longitude))
			mlongitude = headerValue.longitude;
		if (MyUtil.isNotNullOrEmpty(headerValue.latitude))
			mlatitude = headerValue.latitude;
		if (MyUtil.isNotNullOrEmpty(headerValue.nameCn))
			mnamecn = headerValue.nameCn;
		Intent intent = new Intent(this, NearbyMapActivity.class);

		SharedPreferences sp = SoftApplication.softApplication.getSharedPreferences("sp_dictionary_data",
				Context.MODE_PRIVATE);
		// The center-type code is matched against a dictionary cached in SharedPreferences as a
		// JSON array. If no code matches, the label stays " ". headerValue.comType must not be
		// null here.
		String jArrayStr = sp.getString("comType", "");
		List<DictionaryItemBean> dictionaryItemBeans = JSONObject.parseArray(jArrayStr, DictionaryItemBean.class);
		if (dictionaryItemBeans != null)
		for (DictionaryItemBean bean : dictionaryItemBeans) {
			if (headerValue.comType.equals(bean.code)) {
				comTypetmp = bean.name + "";
			}
		}
		// The map screen gets a one-element JSON list with this center as its only marker, plus
		// the center coordinates as separate extras.
		ArrayList<NearbyMapViewModel> data = new ArrayList<NearbyMapViewModel>();
		NearbyMapViewModel mapViewModel = new NearbyMapViewModel(Double.parseDouble(mlongitude),
				Double.parseDouble(mlatitude), mnamecn, comTypetmp, headerValue.address);
		data.add(mapViewModel);
		String jsonStr = JSONObject.toJSONString(data);
		intent.putExtra("data", jsonStr);
		intent.putExtra("longitude", mlongitude);
		intent.putExtra("latitude", mlatitude);
		startActivity(intent);
	}

	// 跳转至短信邀请
	private void turnToInvite() {
		// An "smsto:" URI with no number opens a new message with no recipient, and the sms_body
		// extra fills in the invite text.
		Uri smsToUri = Uri.parse("smsto:");
		Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
		intent.putExtra("sms_body", getString(R.string.invite_text));
		startActivity(intent);
	}

	// 跳转至聊天
	ChatDialog chatDialog;

	private void turnToChat() {
		// A new dialog is made on each tap. The field keeps the latest one so that a successful
		// send can dismiss it.
		chatDialog = new ChatDialog(this);
		chatDialog.setTitleText(headerValue.nameCn);
		chatDialog.setOnChatDialogSubmitListenner(new OnChatDialogSubmitListenner() {

			@Override
			public void onSubmit(String content) {
				turnToChatSubmit(content);
			}
		});
		chatDialog.show();
	}

	// 发往服务器的聊天
	protected void turnToChatSubmit(String content) {
		// Empty content only shows a hint and sends nothing. The receiver is the center id with
		// the center tag type, and that type value is also passed as a second argument.
		if (MyUtil.isNullOrEmpty(content)) {
			showToast(R.string.chat_content_default);
		} else {
			String sender = SoftApplication.softApplication.getUserInfo().id;// 发送者id
			String accepter = centerId;// 接收者id
			String accepterType = Constants.TAGTYPE.center;
			String subject = "";// 主题
			Request request = RequestMaker.getInstance().getChatRequest(sender, accepter, accepterType, subject,
					content, accepterType, "false");
			getNetWorkData(request, new OnCompleteListener<SubBaseResponse>() {

				@Override
				public void onComplete(SubBaseResponse result, String resultString) {
					dismissProgressDialog();
					filterData(new UseDataInterface() {
								@Override
								public void useData() {
									showToast(R.string.chat_send_finish);
									chatDialog.dismiss();
								}
							}, result);

				}
			});
		}

	}

	String attType = Constants.TAGTYPE.center;

	// 跳转至关注
	private void turnToAttention() {
		// The local isAttent is toggled only after the server accepts the request: "1" (following)
		// becomes "0" and anything else becomes "1". The star icon is then redrawn to match.
		String userId = SoftApplication.softApplication.getUserInfo().id;
		showProgressDialog();
		Request request = RequestMaker.getInstance().getAttentionRequest(userId, attType, centerId, "");
		getNetWorkData(request, new OnCompleteListener<SubBaseResponse>() {

			@Override
			public void onComplete(final SubBaseResponse result, String resultString) {
				dismissProgressDialog();
				filterData(new UseDataInterface() {
							@Override
							public void useData() {
								if ("1".equals(headerValue.isAttent)) {
									headerValue.isAttent = "0";// 取消关注
								} else {
									headerValue.isAttent = "1";// 增加关注
								}
								showToast(result.msg);
								setTextViewAttention(headerValue.isAttent);
							}
						}, result);

			}
		});
	}

	/**
	 * 关注的样式
	 * 
	 * @param isAttent
	 */
	public void setTextViewAttention(String isAttent) {
		// Only "0" shows the empty star and every other value shows the filled one. A null
		// argument throws, so callers check it first.
		if (isAttent.equals("0")) {
			iv_attention.setBackgroundResource(R.drawable.star_normal_white);
		} else {
			iv_attention.setBackgroundResource(R.drawable.star_press_white);
		}
	}

	/**
	 * 弹出下拉菜单
	 */
	private void showMorePop() {
		LinearLayout view = (LinearLayout) ViewGroup.inflate(softApplication, R.layout.more_pop, null);
		// The popup is one third of the screen wide. A background drawable is set so that touches
		// outside the popup close it.
		morePopupWindow = new PopupWindow(view, getScreenWidth() / 3, ViewGroup.LayoutParams.WRAP_CONTENT);
		ColorDrawable dw = new ColorDrawable(0);
		morePopupWindow.setBackgroundDrawable(dw);
		morePopupWindow.setOutsideTouchable(true);
		morePopupWindow.setFocusable(true);
		// Drops down 2dp below the "more" button, converted to pixels for the current density.
		morePopupWindow.showAsDropDown(tv_more, 0, DensityUtil.dip2px(this, 2));
		morePopupWindow.update();

		view.findViewById(R.id.tv_fav).setOnClickListener(this);

	}

	private FakeCalendarView calendarView;

	/**
	 * 初始化日历
	 * 
	 * @param ll_calendar2
	 * @param startDate
	 */
	private void initCalendarView(LinearLayout ll_calendar2,String startDate) {
		calendarView = new FakeCalendarView(this);

		// Parses the start date as yyyy-MM-dd. On success it becomes curDate and the courses for
		// that day are fetched. If parsing fails, the strip starts from the device's current day
		// and no course request is made.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Calendar c = Calendar.getInstance();
		try {
			c.setTime(format.parse(startDate));
			curDate=startDate;
			getCenterCourse();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		final List<DataModel> dataModels = new ArrayList<FakeCalendarView.DataModel>();
		// Builds 60 consecutive days. Adding DAY_OF_MONTH carries over month ends, so the day
		// after the 31st becomes the 1st of the next month.
		for (int i = 0; i < 60; i++) {
			DataModel model = calendarView.new DataModel();
			model.date = format.format(c.getTime());
			model.week = MyUtil.getWeek(model.date);
			c.add(Calendar.DAY_OF_MONTH, 1);
			dataModels.add(model);
		}
		calendarView.setCalendarViewData(dataModels);
		calendarView.setCalendarViewClickListener(new CalendarViewClickListener() {
			@Override
			public void implClick(int position) {
				// 点击事件-查询指定日期的课程
				String date = dataModels.get(position).date;
				// A tapped day becomes curDate, and the course list restarts at page 1 for that
				// date.
				curDate = date;
				course_page_no=1;
				getCenterCourse();
			}
		});
		ll_calendar2.addView(calendarView);
	}

	/**
	 * 写评论
	 */
	private void turnToWriteCommentPage() {
		// Comments are sent without a title.
		final String cmtTitle = null;
		writeCommentDialog = new WriteCommentDialog(this, new OnCommentSubmitListener() {
			@Override
			public void onSubmit(String content, float rating) {
				// The submission is rejected with a toast when the content is empty, shorter than
				// 20 characters after trimming (19 fails, 20 passes), or has a zero rating. The
				// rating is sent as text, so 4.5 becomes "4.5".
				if (MyUtil.isNullOrEmpty(content)) {
					showToast(R.string.chat_send_succes);
				} else if (content.trim().length() < 20) {
					showToast("评论字数不能少于20!");
				} else if (rating == 0) {
					showToast(R.string.chat_send_succes);
				} else {
					String cmtScore = String.valueOf(rating);
					Request request = RequestMaker.getInstance().getCenterCommentRequest(
							SoftApplication.softApplication.getUserInfo().id, cmtType, centerId, cmtScore, cmtTitle,
							content);
					getNetWorkData(request, new OnCompleteListener<BaseResponse>() {

						@Override
						public void onComplete(final BaseResponse result, String resultString) {

							filterData(new UseDataInterface() {
								@Override
								public void useData() {
									showToast(R.string.chat_send_ok);
									if (writeCommentDialog != null && writeCommentDialog.isShowing()) {
										writeCommentDialog.dismiss();
									}

									// Reloading the detail also resets comments to page 1 and
									// fetches them again, so the new comment and the updated count
									// both appear.
									getCenterDetail();
								}
							}, result);
						}
					});
				}

			}
		});
		writeCommentDialog.setCanceledOnTouchOutside(true);
		writeCommentDialog.show();

	}

	/**
	 * Selected style is blue and fake-bold; the unselected style below is black and regular
	 * weight.
	 */
	private void changeTextSelectedStyle(TextView textView) {
		textView.setTextColor(Color.parseColor("#298EFF"));
		textView.getPaint().setFakeBoldText(true);
	}

	private void changeTextUnSelectedStyle(TextView textView) {
		textView.setTextColor(Color.parseColor("#000000"));
		textView.getPaint().setFakeBoldText(false);
	}

	// 2.评论接口
	public void getCenterComment() {
		// Page 1 load: setData replaces whatever the comment adapter held before.
		xListView.setPullLoadEnable(this, false, false);
		Request request = RequestMaker.getInstance().getCommentRequest(cmtType, centerId, comment_page_no);
		getNetWorkData(request, new OnCompleteListener<CommentResponse>() {

			@Override
			public void onComplete(final CommentResponse result, String resultString) {
				xListView.stopRefresh();
				filterData(new UseDataInterface() {
							@Override
							public void useData() {
								commentAdapter.setData(result.commentList);
								commentAdapter.notifyDataSetChanged();
							}
						}, result, result == null ? null : result.commentList, xListView,
						comment_page_no);

			}
		});
	}

	public void getCenterCommentMore() {
		Request request = RequestMaker.getInstance().getCommentRequest(cmtType, centerId, comment_page_no);
		getNetWorkData(request, new OnCompleteListener<CommentResponse>() {

			@Override
			public void onComplete(final CommentResponse result, String resultString) {
				xListView.stopLoadMore();
				filterData(new UseDataInterface() {

							@Override
							public void useData() {
								// Appends only when both the existing list and the new page exist,
								// so a missing page leaves the list unchanged.
								if (commentAdapter.getData() != null) {
									if (result.commentList != null) {
										commentAdapter.getData().addAll(result.commentList);
										commentAdapter.notifyDataSetChanged();
									}
								}

							}
						}, result, result == null ? null : result.commentList,
						xListView, comment_page_no);

			}
		});
	}

	// 3.课程
	String curDate = "";
	String sortCode = "";
	final String sortord = "desc";// 降序
	final String trainerName = "";
	final String specialty = "";// 专长 减肥等
	final String age = "";

	/**
	 * Course list request filtered by the selected date (curDate) and sorted descending; the
	 * results replace the course adapter data.
	 */
	public void getCenterCourse() {
		Request request = RequestMaker.getInstance().getCenterCourseRequest(centerId, curDate, sortCode, sortord,
				course_page_no);
		getNetWorkData(request, new OnCompleteListener<CenterCourseResponse>() {

			@Override
			public void onComplete(final CenterCourseResponse result, String resultString) {
				xListView.stopRefresh();
				filterData(new UseDataInterface() {

							@Override
							public void useData() {
								courseAdapter.setData(result.centerCourseList);
								courseAdapter.notifyDataSetChanged();
							}
						}, result, result == null ? null : result.centerCourseList, xListView,
						course_page_no);
			}
		});

	}

	//新课程接口
	private List<CourseBean> mCenterCourseList;
	/**
	 * Fetches the recurring weekly schedule in one request. Storing it and calling
	 * notifyDatasetChanged makes the week view call onMonthChange again, which builds the events
	 * from this list.
	 */
	public void getCenterNewCourse () {
		Request request = RequestMaker.getInstance().getCenterCourseNewRequest(centerId);
		getNetWorkData(request, new OnCompleteListener<CenterCourseResponse>() {

			@Override
			public void onComplete(final CenterCourseResponse result, String resultString) {
				filterData(new UseDataInterface() {
							@Override
							public void useData() {
								mCenterCourseList = result.centerCourseList;
								xWeekView.notifyDatasetChanged();
							}
						}, result, result == null ? null : result.centerCourseList, xListView,
						course_page_no);
			}
		});
	}
	public void getCenterCourseMore() {
		Request request = RequestMaker.getInstance()
				.getCenterCourseRequest(centerId, curDate, sortCode, sortord, course_page_no);
		getNetWorkData(request, new OnCompleteListener<CenterCourseResponse>() {

			@Override
			public void onComplete(final CenterCourseResponse result, String resultString) {
				xListView.stopLoadMore();
				filterData(new UseDataInterface() {

							@Override
							public void useData() {
								// Appends the next page; the course adapter's list must already
								// exist.
								courseAdapter.getData().addAll(result.centerCourseList);
								courseAdapter.notifyDataSetChanged();
							}
						}, result, result == null ? null : result.centerCourseList, xListView,
						course_page_no);
			}
		});

	}

	// 4.套餐
	public void getCenterSuite() {
		Request request = RequestMaker.getInstance().getCenterSuiteRequest(centerId, suite_page_no);
		getNetWorkData(request, new OnCompleteListener<SuiteResponse>() {

			@Override
			public void onComplete(final SuiteResponse result, String resultString) {
				xListView.stopRefresh();
				filterData(new UseDataInterface() {

							@Override
							public void useData() {
								suiteAdapter.setData(result.suiteList);
								suiteAdapter.notifyDataSetChanged();
							}
						}, result, result == null ? null : result.suiteList, xListView,
						suite_page_no);
			}
		});

	}

	public void getCenterSuiteMore() {
		Request request = RequestMaker.getInstance().getCenterSuiteRequest(centerId, suite_page_no);
		getNetWorkData(request, new OnCompleteListener<SuiteResponse>() {

			@Override
			public void onComplete(final SuiteResponse result, String resultString) {
				xListView.stopLoadMore();
				filterData(new UseDataInterface() {

							@Override
							public void useData() {
								if (suiteAdapter.getData() != null) {
									// Appends only when the card adapter already has a list; the
									// new page itself is not null-checked.
									suiteAdapter.getData().addAll(result.suiteList);
									suiteAdapter.notifyDataSetChanged();
								}

							}
						}, result, result == null ? null : result.suiteList, xListView,
						suite_page_no);

			}
		});

	}

	// 5.教练
	public void getCenterCoach() {
		Request request = RequestMaker.getInstance()
				.getCenterCoachRequest(centerId, coach_page_no, "", "", "");
		getNetWorkData(request, new OnCompleteListener<CenterCoachResponse>() {

			@Override
			public void onComplete(final CenterCoachResponse result, String resultString) {
				xListView.stopRefresh();
				filterData(new UseDataInterface() {

							@Override
							public void useData() {
								coachesAdapter.setData(result.coachList);
								coachesAdapter.notifyDataSetChanged();
							}
						}, result, result == null ? null : result.coachList, xListView,
						coach_page_no);

			}
		});

	}

	public void getCenterCoachMore() {
		Request request = RequestMaker.getInstance().getCenterCoachRequest(centerId, coach_page_no, "", "", "");
		getNetWorkData(request, new OnCompleteListener<CenterCoachResponse>() {

			@Override
			public void onComplete(final CenterCoachResponse result, String resultString) {
				xListView.stopLoadMore();
				filterData(new UseDataInterface() {

							@Override
							public void useData() {
								coachesAdapter.getData().addAll(result.coachList);
								coachesAdapter.notifyDataSetChanged();
							}
						}, result, result == null ? null : result.coachList, xListView,
						coach_page_no);
			}
		});

	}

	// 6.相册
	public void getCenterAlbum() {
		// Sends the album request but discards the results; the album screen does its own loading.
		Request request = RequestMaker.getInstance().getCenterAlbumRequest(centerId);
		getNetWorkData(request, new OnCompleteListener<CenterAlbumResponse>() {

			@Override
			public void onComplete(final CenterAlbumResponse result, String resultString) {
				xListView.stopLoadMore();
				filterData(new UseDataInterface() {

							@Override
							public void useData() {
							}
						}, result, result == null ? null : result.albumList, xListView,
						coach_page_no);
			}
		});

	}

	// 7.中心详情
	// 获取中心详细信息
	private String userId;

	public void getCenterDetail() {
		LogUtil.log("-----------------------------------userid:" + softApplication.getUserInfo().id);
		// A user id of "0" is treated as not logged in and sent as null.
		if ("0".equals(softApplication.getUserInfo().id)) {
			userId = null;
		} else {
			userId = softApplication.getUserInfo().id;
		}
		Request requet = RequestMaker.getInstance().getCenterDetailByIdRequest(userId, centerId);
		getNetWorkData(requet, new OnCompleteListener<CenterDetailResponse>() {

			@Override
			public void onComplete(final CenterDetailResponse result, String resultString) {
				// Comments are reloaded from page 1 on every detail response, before the response
				// is checked, so the comment list is refreshed even when the detail fails.
				comment_page_no = 1;
				getCenterComment();// 2.获取中心评论

				filterData(new UseDataInterface() {

							@Override
							public void useData() {
								if (result.centerDetail != null) {

									// isContract is updated before setHeaderViewText, which reads
									// it to decide whether the tabs are shown.
									headerValue = result.centerDetail;// 数据中心本信息
									isContract = result.centerDetail.isContract;
									setHeaderViewText(headerValue);// 设置中心的基本信息
								}

							}
						}, result);

			}
		});
	}

	/**
	 * 设置基本信息
	 * 
	 * @param bean
	 */
	private void setHeaderViewText(CenterDetailBean bean) {
		if ("1".equals(isContract)) {// 入住的中心才有tabs
			headerClass.topTabView.setVisibility(View.VISIBLE);
		} else {
			headerClass.topTabView.setVisibility(View.GONE);
		}
                
                // The center-type label and a background bitmap are passed to
                // ImageUtil.createDrawable, and the result is given to loadBitmap together with
                // the logo URL.
                comType = getComNamefromDictionary(bean.comType);
                Bitmap imgMarker = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.center_details_bg);
                
		cdetail_nwiv.loadBitmap(bean.comLogo, ImageUtil.createDrawable(this, imgMarker, comType),true);
		// The star is updated only when isAttent is present, so a missing value keeps the current
		// icon.
		if (!TextUtils.isEmpty(bean.isAttent))
			setTextViewAttention(bean.isAttent);

		headerClass.tv_intro_content.setText(bean.comDesc);
		headerClass.tv_projects.setText(bean.tags);
		headerClass.tv_address.setText(bean.address);
		headerClass.tv_phone.setText(bean.telephone);
		headerClass.tv_comment_count.setText("网友点评(" + bean.cmtCount + "条)");

		// 设置分享
		if (MyUtil.isNotNullOrEmpty(centerImageUrl)){
			// The share image comes from the launching intent when one was provided, and from
			// defaultImageUrl otherwise.
			tv_share.setShareData(tv_share.new ShareData("这家店不错！     店名 :" + bean.nameCn
				+ "  地址:" + bean.address, "健身惠", centerImageUrl));
		}else{
			tv_share.setShareData(tv_share.new ShareData("这家店不错！     店名 :" + bean.nameCn
					+ "  地址:" + bean.address, "健身惠", defaultImageUrl));
                }

		// 设置星级个数
		try {
			// Scores are halved for the five-star bar, so "8.6" shows 4.3 stars. A null or
			// non-numeric score is caught, logged, and leaves the bar unchanged.
			headerClass.avg_rating_bar.setRating(Float.parseFloat(bean.avgScore) / 2);
		} catch (Exception e) {
			LogUtils.e("headerClass.avg_rating_bar.setRating(Float.parseFloat( bean.avgScore )/2)出错了");
		}

		headerClass.tv_score.setText(bean.avgScore + "分");
		centerName.setText(bean.nameCn);
		// 判断是否显示写评论
		if (bean.isComment.equals("1")) {
			rl_write_comment.setVisibility(View.VISIBLE);
		} else {
			rl_write_comment.setVisibility(View.GONE);
		}
	}

	// 从课程安排添加到购物车
	@Override
	public void addCourseToShopcart(CourseBean courseBean) {
		// Adds one unit of the tapped course, with an empty current fee and fixed text for the
		// remaining fields.
		String userId = SoftApplication.softApplication.getUserInfo().id;
		String comId = centerId;
		String proId = courseBean.id;
		String proType = Constants.COMMODITY_TYPE.course;
		String proName = courseBean.curName;
		String currFee = "";
		String proCount = "1";
		String proImage = "1";
		String originalFee = "2";
		String unit = "3";
		String spec = "4";
		addToShopcart(userId, comId, proId, proType, proName, currFee, proCount, proImage, originalFee, unit, spec);
	}

	// 添加到购物车
	public void addToShopcart(String userId, String comId, String proId, String proType, String proName,
			String currFee, String proCount, String proImage, String originalFee, String unit, String spec) {
		// The progress dialog opens here. The response shows the server's message only when a
		// result came back.
		showProgressDialog();
		Request request = RequestMaker.getInstance().getAddShopcartRequest(userId, comId, proId, proType, proName,
				currFee, proCount, proImage, originalFee, unit, spec);
		getNetWorkData(request, new OnCompleteListener<SubBaseResponse>() {
			@Override
			public void onComplete(final SubBaseResponse result, String resultString) {
				filterData(new UseDataInterface() {
							@Override
							public void useData() {
								if (result != null) {
									showToast(result.msg);
								}
							}
						}, result);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void addToCollection(SuiteBean suiteBean) {
	}

	@Override
	public void turnToDetail(SuiteBean suiteBean) {
		turnToSuiteDetail(suiteBean);// 跳转到套餐详情
	}

	@Override
	public void turnToPay(SuiteBean suiteBean) {
	}

	@Override
	protected void onPause() {
		// Closes an open comment dialog so that it does not stay attached to a window that is
		// going away.
		if (writeCommentDialog != null) {
			writeCommentDialog.dismiss();
		}
		super.onPause();
	}

	/**
	 * Holds the list header's views. Its constructor inflates the header, finds the views, routes
	 * clicks to the activity, and starts the detail request.
	 */
	class HeaderClass {
		TopTabView topTabView;
		LinearLayout ll_intro;// 关于中心
		LinearLayout ll_calendar;// 课程表

		View headerView;

		NetWorkImageView nwiv;// 中心图标 1
		ImageView tv_invite;// 好友邀请 1
		RatingBar avg_rating_bar;// 平均分数 1
		TextView tv_intro_content;// 中心特色介绍 2
		ImageView iv_intro_content_more;// 中心特色右边的箭头
		LinearLayout ll_intro_content_more;// 中心特色右边的箭头

		TextView tv_projects;// 健身项目轮播 3
		TextView tv_address;// 地址 4
		TextView tv_phone;// 电话 5
		TextView tv_comment_count;// 网友点评 6
		TextView tv_score;// 综合评分 7

		LinearLayout rl_address;// 绘制位置的按钮 8
		ImageView tv_jiucuo;// 纠错 9
		ImageView tv_renling;// 认领 10

		public HeaderClass(CenterDetailPageActivity ctx) {
			// The lookup must come before the listener setup, because setHeaderViewListener reads
			// rbs, which initHeaderView fills.
			headerView = myInflater.inflate(R.layout.center_detail_header, null);
			initHeaderView(headerView);
			setHeaderViewListener(ctx);
		}

		/**
		 * 设置headerView的监听器
		 * 
		 * @param ctx
		 */
		private void setHeaderViewListener(CenterDetailPageActivity ctx) {
			// All nine views send clicks to the activity's onClickEvent, which switches on their
			// ids. rbs must already hold four buttons.
			View[] views = { rbs[0], rbs[1], rbs[2], rbs[3], rl_address, tv_jiucuo, tv_renling, ll_intro_content_more, tv_invite };
			for (int i = 0; i < views.length; i++) {
				views[i].setOnClickListener(ctx);
			}
		}

		/**
		 * 初始化headerView
		 * 
		 * @param headerView2
		 */
		private void initHeaderView(View headerView2) {
			// 1.滑动Tab
			topTabView = (TopTabView) findViewById(R.id.topTabView);
			// The tab bar is in the activity layout, not the inflated header, so it is looked up
			// on the activity. The four titles are Intro, Schedule, Cards and Coaches, in that
			// order.
			rbs = topTabView.produceTabs(new String[] { "介绍", "课程安排", "云健身卡", "教练团队" });

			// 2.信息
			ll_intro = (LinearLayout) headerView2.findViewById(R.id.ll_intro);

			ll_calendar = (LinearLayout) headerView2.findViewById(R.id.ll_calendar);

			avg_rating_bar = (RatingBar) headerView2.findViewById(R.id.avg_rating_bar);// 1
			MyUtil.setRatingBarLayoutParams(avg_rating_bar, CenterDetailPageActivity.this);

			tv_invite = (ImageView) headerView2.findViewById(R.id.tv_invite);
			// 2中心介绍
			tv_intro_content = (TextView) headerView2.findViewById(R.id.tv_intro_content);
			iv_intro_content_more = (ImageView) headerView2.findViewById(R.id.iv_intro_content_more);
			ll_intro_content_more = (LinearLayout) headerView2.findViewById(R.id.ll_intro_content_more);
			tv_intro_content.setOnClickListener(CenterDetailPageActivity.this);

			// 3项目
			tv_projects = (TextView) headerView2.findViewById(R.id.tv_projects);// 3

			// 4地址
			tv_address = (TextView) headerView2.findViewById(R.id.tv_address);// 4

			// 5电话
			tv_phone = (TextView) headerView2.findViewById(R.id.tv_phone);// 5
			tv_phone.setOnClickListener(CenterDetailPageActivity.this);

			// 6网友点评
			tv_comment_count = (TextView) headerView2.findViewById(R.id.tv_comment_count);// 6

			tv_score = (TextView) headerView2.findViewById(R.id.tv_score);// 7

			// 8绘制位置的按钮
			rl_address = (LinearLayout) headerView2.findViewById(R.id.rl_address);// 8
			tv_jiucuo = (ImageView) headerView2.findViewById(R.id.tv_jiucuo);// 9
			tv_renling = (ImageView) headerView2.findViewById(R.id.tv_renling);// 10

			// 用于头部显示，有关中心的信息
			showProgressDialog();
			// The response handler reads the outer headerClass field, which is assigned only after
			// this constructor returns, so the callback must arrive asynchronously.
			getCenterDetail();
		}
	}

	// 课程安排的事件点击
	@Override
	public void onEventClick(WeekViewEvent event, RectF eventRect) {
		// Only the event id carries over; turnToCourseDetail needs nothing else.
		CourseBean courseBean = new CourseBean();
		courseBean.id = event.mId+"";// 设置ID
		turnToCourseDetail(courseBean);
	}

	@Override
	public void onEventLongPress(WeekViewEvent event, RectF eventRect) {
	}

	// 将课程安排数据转换为周视图事件
	@Override
	public List<WeekViewEvent> onMonthChange(int newYear, int newMonth) {
		// Returns an empty list until the weekly schedule has loaded. After that, each course
		// becomes one event in the requested month, on its weekday and at its start and end times.
		// All time fields and the id must parse as integers.
		List<WeekViewEvent> events = new ArrayList<WeekViewEvent>();
		if (mCenterCourseList == null) {
			return events;
		}
		for (int i = 0; i < mCenterCourseList.size(); i++){
			CourseBean courseBean_Temp = mCenterCourseList.get(i);

			Calendar startTime = Calendar.getInstance();
			// The end calendar is cloned before any change, so both ends share the same base
			// moment and differ only in the fields set below.
			Calendar endTime = (Calendar) startTime.clone();

			startTime.set(Calendar.DAY_OF_WEEK, getWeekNum(Integer.parseInt(courseBean_Temp.weekNumber)));
			startTime.set(Calendar.HOUR_OF_DAY, Integer.parseInt(courseBean_Temp.beginHour));
			startTime.set(Calendar.MINUTE, Integer.parseInt(courseBean_Temp.beginMinute));
			// Calendar months start at 0, so newMonth 5 becomes Calendar.MAY (4).
			startTime.set(Calendar.MONTH, newMonth - 1);
			startTime.set(Calendar.YEAR, newYear);

			endTime.set(Calendar.DAY_OF_WEEK, getWeekNum(Integer.parseInt(courseBean_Temp.weekNumber)));
			endTime.set(Calendar.HOUR_OF_DAY, Integer.parseInt(courseBean_Temp.endHour));
			endTime.set(Calendar.MINUTE, Integer.parseInt(courseBean_Temp.endMinute));
			endTime.set(Calendar.MONTH, newMonth - 1);
			endTime.set(Calendar.YEAR, newYear);

			WeekViewEvent event = new WeekViewEvent(Integer.parseInt(courseBean_Temp.id), getEventTitle(courseBean_Temp.curName, courseBean_Temp.trainer, startTime, endTime), startTime, endTime);
			// Colors cycle by the course's position in the list, not by weekday.
			event.setColor(getResources().getColor(getWeekColor(i)));
			events.add(event);
		}
		return events;
	}
	private int getWeekColor(int Num) {
		int ColorRes = R.color.event_color_01;
		// Cycles through 11 colors: index 12 gives 12 % 11 = 1, which is event_color_02. A
		// negative index leaves the default color_01.
		switch (Num % 11){
			case 0:
				ColorRes = R.color.event_color_01;
				break;
			case 1:
				ColorRes = R.color.event_color_02;
				break;
			case 2:
				ColorRes = R.color.event_color_03;
				break;
			case 3:
				ColorRes = R.color.event_color_04;
				break;
			case 4:
				ColorRes = R.color.event_color_05;
				break;
			case 5:
				ColorRes = R.color.event_color_06;
				break;
			case 6:
				ColorRes = R.color.event_color_07;
				break;
			case 7:
				ColorRes = R.color.event_color_08;
				break;
			case 8:
				ColorRes = R.color.event_color_09;
				break;
			case 9:
				ColorRes = R.color.event_color_10;
				break;
			case 10:
				ColorRes = R.color.event_color_11;
				break;
		}
		return ColorRes;
	}
	private String getEventTitle(String name, String trainer, Calendar startTime, Calendar endTime) {
		// Builds three lines: the name, then the trainer, then zero-padded times. For example,
		// 9:05 to 10:30 becomes "09:05-10:30".
		return String.format("%s\n教练:%s\n%02d:%02d-%02d:%02d", name, trainer, startTime.get(Calendar.HOUR_OF_DAY), startTime.get(Calendar.MINUTE), endTime.get(Calendar.HOUR_OF_DAY), endTime.get(Calendar.MINUTE));
	}
	private int getWeekNum(int weekNum) {
		int num = -1;
		// Maps weekdays numbered 1 (Monday) to 7 (Sunday) to Calendar constants, where Sunday is
		// 1. So 7 becomes Calendar.SUNDAY. Any other number returns -1.
		switch (weekNum) {
			case 1:
				num = Calendar.MONDAY;
				break;
			case 2:
				num = Calendar.TUESDAY;
				break;
			case 3:
				num = Calendar.WEDNESDAY;
				break;
			case 4:
				num = Calendar.THURSDAY;
				break;
			case 5:
				num = Calendar.FRIDAY;
				break;
			case 6:
				num = Calendar.SATURDAY;
				break;
			case 7:
				num = Calendar.SUNDAY;
				break;
		}
		return num;
	}

	private String getComNamefromDictionary(String comType) {
		String jArrayStr = SoftApplication.softApplication.getSharedPreferences("sp_dictionary_data", Context.MODE_PRIVATE).getString("comType", "");
		// An empty cache skips parsing. Returns the name of the first entry whose code matches, or
		// " " when nothing matches. Each entry's code must not be null.
		if (!jArrayStr.equals("")) {
			List<DictionaryItemBean> dictionaryItemBeans = JSONObject.parseArray(jArrayStr, DictionaryItemBean.class);
			if (dictionaryItemBeans != null) {
				for (DictionaryItemBean bean : dictionaryItemBeans) {
					if (bean.code.equals(comType)) {
						return bean.name + "";
					}
				}
			}
		}
		return " ";
	}
}
