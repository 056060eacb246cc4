/*
 * Shows the detail page for one course card. On start it fetches the card by the id from the
 * launching intent, fills the course, trainer, venue and notes views in setText, and starts a
 * countdown to the course time that updates once a minute. A second request, keyed by card id,
 * company id and a day flag, fills a list of other courses. That request runs the first time the
 * scroll view reaches its bottom, whenever a day tab is tapped, and before the map opens. A
 * background thread passes the detail title to a main-looper handler, which then builds the three
 * day tabs. Buying passes a login check before the order screen opens, and the countdown timer is
 * cancelled in onDestroy.
 */
package com.brameria.fitness.home.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brameria.fitness.R;
import com.brameria.fitness.framework.activity.BaseActivity;
import com.brameria.fitness.framework.application.SoftApplication;
import com.brameria.fitness.framework.cacheimage.NetWorkImageView;
import com.brameria.fitness.framework.network.HttpRequestAsyncTask;
import com.brameria.fitness.framework.network.Request;
import com.brameria.fitness.framework.network.RequestMaker;
import com.brameria.fitness.framework.util.LogUtil;
import com.brameria.fitness.framework.util.MyUtil;
import com.brameria.fitness.home.adapter.CrowdfundingDetialAdapter;
import com.brameria.fitness.home.view.MyScrollView;
import com.brameria.fitness.home.view.MyView;
import com.brameria.fitness.home.view.ShareTextView;
import com.brameria.fitness.home.view.YTopTabView;
import com.brameria.fitness.model.bean.CardTraInfoBean;
import com.brameria.fitness.model.bean.CrowdfundingDetailBean;
import com.brameria.fitness.model.bean.CrowdfundingdetialFootBean;
import com.brameria.fitness.model.bean.DictionaryItemBean;
import com.brameria.fitness.model.response.CrowdfundingDetailFootResponse;
import com.brameria.fitness.model.response.CrowdfundingDetailResponse;
import com.brameria.fitness.my.activity.ConfirmOrderActivity;
import com.brameria.fitness.nearby.activity.NearbyMapActivity;
import com.brameria.fitness.nearby.model.NearbyMapViewModel;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Views register this activity as their click listener, and their ids are dispatched in
 * onClickEvent.
 */
public class CrowdfundingDetailActivity extends BaseActivity{
	
	private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();
	
	private CardTraInfoBean headerValue;
	private String defaultImageUrl = "http://images.example/upfiles/image/default.png";

	@ViewInject(R.id.nwiv)
	NetWorkImageView nwiv;
	@ViewInject(R.id.jiaolian_title)
	NetWorkImageView jiaolian_title;
	@ViewInject(R.id.tv_huo)
	ImageView tv_huo;
	@ViewInject(R.id.tv_jian)
	ImageView tv_jian;
	@ViewInject(R.id.tv_shou)
	ImageView tv_shou;
	@ViewInject(R.id.tv_name)
	TextView tv_name;
	@ViewInject(R.id.name)
	TextView name;
	@ViewInject(R.id.ke_name)
	TextView ke_name;
	@ViewInject(R.id.tv_time)
	TextView tv_time;
	@ViewInject(R.id.remain_time)
	TextView remain_time;
	@ViewInject(R.id.tv_refresh)
	TextView tv_refresh;
	@ViewInject(R.id.tv_refresh_icon)
	TextView tv_refresh_icon;
	@ViewInject(R.id.tv_leave)
	TextView tv_leave;
	@ViewInject(R.id.tv_courceTime)
	TextView tv_courceTime;
	@ViewInject(R.id.com_address)
	TextView com_address;
	@ViewInject(R.id.place_info_desc)
	TextView place_info_desc;
	@ViewInject(R.id.project_desc)
	TextView project_desc;
	@ViewInject(R.id.project_model)
	TextView project_model;
	@ViewInject(R.id.add_service)
	TextView add_service;
	@ViewInject(R.id.cleare)
	TextView cleare;
	@ViewInject(R.id.bot_price)
	TextView bot_price;
	@ViewInject(R.id.tv_ori_price)
	TextView tv_ori_price;
	@ViewInject(R.id.tv_place)
	TextView tv_place;
	@ViewInject(R.id.tv_soderName)
	TextView tv_soderName;
	@ViewInject(R.id.iv_showdetail2)
	ImageView iv_showdetail2;

	@ViewInject(R.id.sheshi_icon1)
	TextView sheshi_icon1;
	@ViewInject(R.id.xuzhi1)
	TextView xuzhi;

	public static String imsi = "204046330839890";
	public static String p = "0";
	public static String keyword = "电话";
	public static String tranlateKeyword = "%E7%94%B5%E8%AF%9D";
	
	/**
	 * Intent extra key for the company id; it is read in dealLogicBeforeInitView and passed on
	 * unchanged when a listed course opens another copy of this page.
	 */
	public static String EXTRAKEY = "comId" ;
	public static String CARDID = "cardId" ;
	
	/**
	 * Intent extra key for the starting day filter; when it is missing the filter falls back to
	 * "1", the value the second tab sets.
	 */
	public static String DATEFLAG = "dateFlag" ;
	
	public static String TITLE = "title" ;
	
	/**
	 * Sent to the order screen under its FROM key to mark the order as coming from this page.
	 */
	public static int CROWD_FUNDING = 2000;
	
	@ViewInject(R.id.more_lv1)
	RelativeLayout more_lv1;
	@ViewInject(R.id.bt_buy)
	RelativeLayout bt_buy;
	@ViewInject(R.id.tv_instruction)
	RelativeLayout tv_instruction;
	@ViewInject(R.id.more_tv)
	LinearLayout more_tv;
	@ViewInject(R.id.jiaolian_desc_lv)
	LinearLayout jiaolian_desc_lv;
	@ViewInject(R.id.ll_info)
	LinearLayout ll_info;
	@ViewInject(R.id.enter_map)
	LinearLayout enter_map;
	@ViewInject(R.id.shiyongxuzhi)
	LinearLayout shiyongxuzhi;
	/**
	 * The trainer and venue toggles both read and flip this one flag, so after the trainer text is
	 * expanded, the next tap on the venue row takes the collapse branch.
	 */
	private boolean isExpanding = false;
	
	private RadioButton[] tabRadioButtons;
	@ViewInject(R.id.iv_share)
	ShareTextView iv_share;
	@ViewInject(R.id.tv_process)
	TextView tv_process;
	@ViewInject(R.id.iv_showdetail)
	ImageView iv_showdetail;
	private RadioButton radioButton1;
	private RadioButton radioButton2;
	private RadioButton radioButton3;
	
	
	/**
	 * Shows the other courses from the second request; each day tab re-attaches its adapter before
	 * refetching.
	 */
	private MyView xListView;
	
	@ViewInject(R.id.crow_sv_content)
	MyScrollView scrollView;
	
	CrowdfundingDetailBean crowdfundingDetailBean;
	
	private BitmapUtils bitmapUtils;

	private CrowdfundingDetialAdapter adapter;
	
	/**
	 * Day filter sent with the course-list request; the three tabs set it to "0", "1" and "2".
	 */
	private String dateFlag = "1" ;
	
	/**
	 * Fallback map coordinates; setText replaces each one with the company's value when that value
	 * is non-empty.
	 */
	String longitude = "116.445124";

	String latitude = "39.931017";
	
	/**
	 * Label for the third day tab; a background thread replaces it with the detail title before
	 * the tabs are built.
	 */
	String thirdTabTitle = "星期X" ;
	
	View view;
	
	private String cardId ;
	private String comId;
	
	/**
	 * Set the first time the scroll view reaches its bottom, so the course list loads on that
	 * first arrival only and later arrivals do nothing.
	 */
	boolean isScroll = false;
	
	/**
	 * The last non-empty course list handed to the adapter; item clicks look up the card id here
	 * by position.
	 */
	List<CrowdfundingdetialFootBean> crowdFootlist;
	
	int crowdfundingId;
	
	//倒计时
	
	long currTimeDiff = 0 ;
	
	
	//收起的电话界面
	TextView call_tv ;
	TextView cancle_tv ;
	
	@ViewInject(R.id.call_number)
	ImageView call_number ;
	
	@SuppressWarnings("deprecation")
	@Override
	public void setContentLayout() 
	{
		// The layout must be set before ViewUtils.inject, because injection fills the @ViewInject
		// fields from views found in that layout.
		setContentView(R.layout.ctest);
		ViewUtils.inject(this) ;
		
		radioButton1 = (RadioButton) findViewById(R.id.rb1) ;
		radioButton2 = (RadioButton) findViewById(R.id.rb2) ;
		radioButton3 = (RadioButton) findViewById(R.id.rb3) ;
		
		xListView = (MyView) findViewById(R.id.detail_listview) ;
		
		scrollView.getView() ;
		
	    // Only onBottom acts; top and scroll events are ignored.
	    scrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
			
			@Override
			public void onTop() {
				
				
			}
			
			@Override
			public void onScroll() {
				
				
			}
			
			@Override
			public void onBottom() 
			{
				if(!isScroll)
				{
					getCrowdfundingDetaiData();
					
					isScroll = true;
				}
			}
		});
		
		
		dealBack2(this, "优课详情");
	}

	@Override
	public void dealLogicBeforeInitView() 
	{
		// Must run before initView, which attaches this adapter to the list view.
		adapter = new CrowdfundingDetialAdapter(this);
		// The card id comes from the "Id" extra, the same key used when a listed course opens this
		// page; it stays null if the extra is absent.
		cardId = getIntent().getStringExtra("Id");	
		comId = getIntent().getStringExtra(EXTRAKEY);
		dateFlag = getIntent().getStringExtra(DATEFLAG);
		if(dateFlag == null)dateFlag = "1" ;
	}
	
	@Override
	public void initView() {
		
		bitmapUtils = new BitmapUtils(this);
		
		more_lv1.setOnClickListener(this);
		tv_instruction.setOnClickListener(this);
		ll_info.setOnClickListener(this);
		bt_buy.setOnClickListener(this);
		call_number.setOnClickListener(this) ;
		enter_map.setOnClickListener(this) ;
		
		// Bound to the main looper so the background title thread can hand its result here before
		// any view is touched.
		handler = new Handler(getMainLooper()){

			public void handleMessage(android.os.Message msg) {
				
				super.handleMessage(msg);
				
				// Message 11 means the third tab title is ready; the title is taken from the
				// field, not from msg.obj. The tabs get labels for today, tomorrow and that title,
				// and each one routes its clicks to this activity.
				if(msg.what == 11){  //来自线程更新数据
			
					YTopTabView topTabView = (YTopTabView) findViewById(R.id.youke_topTabView);
					tabRadioButtons =  topTabView.produceTabs(new String[]{"今日","明日",thirdTabTitle});
					for(int i = 0 ;i< tabRadioButtons.length;i++) tabRadioButtons[i].setOnClickListener(CrowdfundingDetailActivity.this);
					
					radioButton1.setClickable(true) ;
					radioButton2.setClickable(true) ;
					radioButton3.setClickable(true) ;
					
					
				}
			};
		};
		
		// Starts the detail request; its callback fills the views and starts the countdown.
		getCrowdfundingDetailById();
		
		xListView.setAdapter(adapter) ;		
		
		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				CrowdfundingdetialFootBean bean = (CrowdfundingdetialFootBean) parent.getAdapter().getItem(position);
				
				// A null item skips navigation.
				if(bean != null )
				{
					Intent it = new Intent(CrowdfundingDetailActivity.this, CrowdfundingDetailActivity.class);
					// The id comes from crowdFootlist at the same position. crowdFootlist is the
					// list last given to the adapter. The adapter item is used only for the null
					// check.
					// 打开的是另一门课，本页的cardId不变（购买的仍是本页的课）
					it.putExtra("Id", crowdFootlist.get(position).getCardId()+"");
					it.putExtra(EXTRAKEY, comId);
					startActivity(it);
				}
			}
    	});
	}

	


	Handler hand;

	Handler handler;
	

	/**
	 * Copies the detail bean into the views. Once cardInfo.bgUrl is non-null, cardInfo, trainer
	 * and company are all dereferenced, so each must be present. Empty text fields either show "无"
	 * or hide their section.
	 */
	private void setText(CrowdfundingDetailBean cur) {
		
		if(cur != null )
		{
			if( cur.cardInfo.bgUrl != null ){
				
				bt_buy.setVisibility(View.VISIBLE);
				
				nwiv.loadBitmap(cur.cardInfo.bgUrl, R.drawable.kecheng,true) ;
				
				jiaolian_title.loadBitmap(cur.trainer.headImg, R.drawable.jiaolian_title,true) ;
				
				if(!TextUtils.isEmpty(cur.trainer.traName)){
					name.setText(cur.trainer.traName);
				}
				tv_name.setText(cur.company.comName);
				ke_name.setText(cur.cardInfo.cardName);
				tv_refresh.setText(cur.cardInfo.price+"");
				// The ternary covers the whole concatenation: an empty distance shows "0" with no
				// unit, while "1.2" shows "1.2km".
				tv_time.setText(TextUtils.isEmpty(cur.company.distance)?"0":cur.company.distance+"" + "km");
				bot_price.setText(MyUtil.dot1(cur.cardInfo.price+""));
				tv_ori_price.setText("原价: ¥"+MyUtil.dot1(cur.cardInfo.oldPrice+""));
				// Setting the strike-through flag draws the original price crossed out.
				tv_ori_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);	
				// Only amount > 0 decides the branch. For example, 5 shows five seats left, while
				// 0 greys out the price and the buy button and makes the button unclickable. The
				// caller makes the button clickable before calling setText, so this branch sets
				// its final state.
				if(!TextUtils.isEmpty(cur.cardInfo.amount+"") && cur.cardInfo.amount  > 0){
				
					tv_leave.setText("剩余" + cur.cardInfo.amount+"席");
					bt_buy.setVisibility(View.VISIBLE);
				}
				else {
					tv_leave.setText("已抢光");
					tv_refresh.setTextColor(Color.parseColor("#9D9D9D"));
					tv_refresh_icon.setTextColor(Color.parseColor("#9D9D9D"));
					bt_buy.setBackgroundColor(Color.parseColor("#9D9D9D"));
					bt_buy.setClickable(false);
					remain_time.setText("仅剩：0天");
				}

				tv_courceTime.setText(cur.cardInfo.classTime) ;
				String courseTag = cur.cardInfo.courseTag;

				// courseTag is matched by substring, so one tag string can turn on several badges;
				// a null courseTag throws NullPointerException here.
				if (courseTag.contains("fire")) {
					tv_huo.setVisibility(View.VISIBLE);
				}
				if (courseTag.contains("recommend")) {
					tv_jian.setVisibility(View.VISIBLE);
				}
				if (courseTag.contains("thin")) {
					tv_shou.setVisibility(View.VISIBLE);
				}
				
				String address = cur.company.address;
				if (!TextUtils.isEmpty(address)) {
					com_address.setText(address);

				}
				
				String baseInst = cur.company.baseInst;

				
				sheshi_icon1.setText(TextUtils.isEmpty(baseInst)?"无":baseInst) ;
				
				// When there is no work-experience text, both the text and its expand arrow are
				// hidden.
				if (!TextUtils.isEmpty(cur.trainer.workExp)) {
					
					tv_process.setText("　　" + cur.trainer.workExp);
				}else
				{
					tv_process.setVisibility(View.GONE);
					iv_showdetail.setVisibility(View.GONE) ;
				}
				
				// An empty trainer name hides the name view instead of leaving it blank.
				if (!TextUtils.isEmpty(cur.trainer.traName)) {
					

					name.setText(cur.trainer.traName);
				}else
				{
					name.setVisibility(View.GONE) ;
				}

				
				// Keeps the coordinate fields in step with the company location whenever the
				// server sends one.
				if(!TextUtils.isEmpty(cur.company.latitude))latitude = cur.company.latitude;
				if(!TextUtils.isEmpty(cur.company.longitude))longitude = cur.company.longitude ;
				
				if (!TextUtils.isEmpty(cur.cardInfo.remark)) {
					xuzhi.setText(cur.cardInfo.remark);
				}else
				{
					shiyongxuzhi.setVisibility(View.GONE) ;
				}
				
				project_desc.setText(TextUtils.isEmpty(cur.cardInfo.courseDesc)?"无":cur.cardInfo.courseDesc) ;
				project_model.setText(TextUtils.isEmpty(cur.cardInfo.courseModel)?"无":cur.cardInfo.courseModel) ;
				add_service.setText(TextUtils.isEmpty(cur.cardInfo.additionService)?"无":cur.cardInfo.additionService) ;
				cleare.setText(TextUtils.isEmpty(cur.cardInfo.attentions)?"无":cur.cardInfo.attentions) ;
				
				
				// When there is no venue description, the view shows a single line and its expand
				// arrow is hidden.
				if (!TextUtils.isEmpty(cur.company.comDesc)) {
					
					place_info_desc.setText("　　" + cur.company.comDesc);
				}	else
				{
					place_info_desc.setLines(1) ;
					place_info_desc.setText("无");
					iv_showdetail2.setVisibility(View.GONE) ;
				}
				
				// The share payload carries the venue name and address plus an image: the card's
				// background URL when present, otherwise the default image URL field.
				if(MyUtil.isNotNullOrEmpty(cur.cardInfo.bgUrl))
					iv_share.setShareData(iv_share.new ShareData("这家店不错！     店名 :"+cur.company.comName + "  地址:"+(TextUtils.isEmpty(cur.company.address)?"":cur.company.address), "健身惠", cur.cardInfo.bgUrl));
				else
					iv_share.setShareData(iv_share.new ShareData("这家店不错！     店名 :"+cur.company.comName + "  地址:"+(TextUtils.isEmpty(cur.company.address)?"":cur.company.address), "健身惠", defaultImageUrl));
				}
			
		   }
	}

	@Override
	public void dealLogicAfterInitView() {

	}
	
   


	
	@Override
	protected void onDestroy() {
		// stopRefresh only makes the ticks do nothing; cancelling the timer ends its thread, so no
		// tick runs after the activity is gone.
		stopRefresh() ;
		if (timer != null) timer.cancel();
		super.onDestroy();
	}

	@SuppressLint("NewApi")
	@Override
	public void onClickEvent(View view) {
		
		switch (view.getId()) {

		// 点击跳转到位置页面
		case R.id.ll_info:
		// Both the info row and the map row open the map.
		case R.id.enter_map:
			
			turnToMLocation();
			
			break;

		case R.id.bt_buy:
			
			// The order screen opens only after the login check passes. It receives CROWD_FUNDING
			// as its source and the card id loaded when the page started.
			MyUtil.IfUnLoginToLoginElseStartActivity(CrowdfundingDetailActivity.this, new MyUtil.ITodoAfterLogin() {
				
				@Override
				public void todoAfterLogin() {
					Intent it = new Intent(CrowdfundingDetailActivity.this, ConfirmOrderActivity.class);
					it.putExtra(ConfirmOrderActivity.FROM, CROWD_FUNDING);
					it.putExtra(ConfirmOrderActivity.CARDID, cardId+"");
					startActivityForResult(it, SoftApplication.softApplication.requestCode);
				}
			});
			
			break;
			
		// 显示全部的文字
		case R.id.more_lv1:

			if (!isExpanding) {
				isExpanding = true;
				tv_process.setMaxLines(Integer.MAX_VALUE); // 显示全部文字
				iv_showdetail.setImageResource(R.drawable.arrow_up) ;
			} else {
				isExpanding = false;
				tv_process.setLines(3); // 显示3行文字
				iv_showdetail.setImageResource(R.drawable.arrow_down) ;

			}

			break;
			
		// 场馆详情
		case R.id.tv_instruction:
			if (!isExpanding) {
				isExpanding = true;

				place_info_desc.setMaxLines(Integer.MAX_VALUE); // 显示全部文字
				iv_showdetail2.setImageResource(R.drawable.arrow_up) ;

			} else {
				isExpanding = false;
				place_info_desc.setLines(2); // 只显示2行文字
				iv_showdetail2.setImageResource(R.drawable.arrow_down) ;

			}

			break;
			
			//收起的电话界面
			
		case R.id.call_number:
		     // The dialog is built from the inflated layout, and its two buttons are found in that
		     // layout so both listeners can dismiss the same dialog.
		     View layout = View.inflate(this, R.layout.you_call_activity, null);
		     AlertDialog.Builder builder = new AlertDialog.Builder(this,AlertDialog.THEME_HOLO_LIGHT);
		     final AlertDialog dialog = builder.create();
		     dialog.setView(layout); 
		     dialog.show(); 
		     call_tv = (TextView) layout.findViewById(R.id.call_out);
		     cancle_tv= (TextView) layout.findViewById(R.id.cancle);
		     call_tv.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					//给拨号键盘发送信息
					Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+"400-000-0000"));  
					startActivity(intent);
					dialog.dismiss();
				}
			});
		     cancle_tv.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					dialog.dismiss();
				}
			});
			break;
			
		case R.id.rb1:
			
			// Each day tab sets its flag, re-attaches the adapter, shows the progress dialog and
			// refetches; the adapter keeps its old rows until a non-empty reply arrives.
			dateFlag = "0" ;
			
			xListView.setAdapter(adapter) ;		
			
			showProgressDialog() ;
			
			getCrowdfundingDetaiData() ;
			
			break ;
			
         case R.id.rb2:
        	 
        	dateFlag = "1" ;
			
			xListView.setAdapter(adapter) ;		
			
			showProgressDialog() ;
			
			getCrowdfundingDetaiData() ;
			
			break ;
			
		case R.id.rb3:
			
			dateFlag = "2" ;
			
			xListView.setAdapter(adapter) ;		
			
			showProgressDialog() ;
			
			getCrowdfundingDetaiData() ;
			
			
			break ;
		
	   }
    }

	//位置页面
	private void turnToMLocation() 
	{
		
     // Also refreshes the course list for the current day flag; that request is asynchronous and
     // the map opens without waiting for it.
     getCrowdfundingDetaiMapData()  ;
		
		// The map opens only when the detail has loaded and the company has both coordinates, so
		// inside this block the fallback values are always replaced by the company's.
		if (crowdfundingDetailBean != null && (MyUtil.isNotNullOrEmpty(crowdfundingDetailBean.company.longitude))&& (MyUtil.isNotNullOrEmpty(crowdfundingDetailBean.company.latitude))) 
		{

			String mlongitude = longitude;

			String mlatitude = latitude;

			// The name falls back to a single space when the company has none, and the type label
			// is always a single space.
			String mnamecn = " ";

			String comTypetmp = " ";

			if (MyUtil.isNotNullOrEmpty(crowdfundingDetailBean.company.longitude)) {

				mlongitude = crowdfundingDetailBean.company.longitude;

			}

			if (MyUtil.isNotNullOrEmpty(crowdfundingDetailBean.company.latitude)) {

				mlatitude = crowdfundingDetailBean.company.latitude;

			}

			if (MyUtil.isNotNullOrEmpty(crowdfundingDetailBean.company.comName)) {

				mnamecn = crowdfundingDetailBean.company.comName;

			}

			Intent intent = new Intent(this, NearbyMapActivity.class);

			SharedPreferences sp = SoftApplication.softApplication

					.getSharedPreferences("sp_dictionary_data", MODE_PRIVATE);

			 String jArrayStr = sp.getString("comType", "");

			JSONObject.parseArray(jArrayStr, DictionaryItemBean.class);

			ArrayList<NearbyMapViewModel> data = new ArrayList<NearbyMapViewModel>();

			// Double.parseDouble throws NumberFormatException if either coordinate string is not a
			// number.
			NearbyMapViewModel p = new NearbyMapViewModel(

			Double.parseDouble(mlongitude),

			Double.parseDouble(mlatitude), mnamecn,

			comTypetmp,

			crowdfundingDetailBean.company.address

			);

			data.add(p);

			// The one-element list is sent to the map screen as a JSON string under "data", and
			// the raw coordinate strings go as separate extras.
			String jsonStr = JSONObject.toJSONString(data);

			intent.putExtra("data", jsonStr);

			intent.putExtra("longitude", mlongitude);

			intent.putExtra("latitude", mlatitude);

			startActivity(intent);

		}
		
	}
	
	
	/**
	 * Sends the same request as getCrowdfundingDetaiData, but an empty reply is silent instead of
	 * showing a toast; a non-empty one replaces the list rows.
	 */
	private void getCrowdfundingDetaiMapData()
	{
		Request request = RequestMaker.getInstance().getCrowdfundingDetailFoot(cardId , comId, dateFlag) ;
		getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<CrowdfundingDetailFootResponse>() {

			@Override
			public void onComplete(final CrowdfundingDetailFootResponse result, String resultString) {
				// useData runs through filterData with the response and its list; the list
				// argument is null when either the response or its data is null.
				filterData(new UseDataInterface(){

					@Override
					public void useData() {
						
						if(result.data != null && result.data.size() > 0 )
						{
							crowdFootlist = result.data ;
							adapter.setData(result.data) ;
							adapter.notifyDataSetChanged() ;
						}
						
					}
					
				}, result, (result == null || result.data == null)?null:result.data);
				
			}
		});
	}
	
	
	/**
	 * Requests other courses for the current card, company and day flag. A non-empty reply
	 * replaces both crowdFootlist and the adapter rows, while an empty reply keeps the old rows
	 * and shows a no-courses toast.
	 */
	private void getCrowdfundingDetaiData()
	{
		Request request = RequestMaker.getInstance().getCrowdfundingDetailFoot(cardId , comId, dateFlag) ;
		getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<CrowdfundingDetailFootResponse>() {

			@Override
			public void onComplete(final CrowdfundingDetailFootResponse result, String resultString) {
				
				filterData(new UseDataInterface(){

					@Override
					public void useData() {
						
						if(result.data != null && result.data.size() > 0 )
						{
							crowdFootlist = result.data ;
							adapter.setData(result.data) ;
							adapter.notifyDataSetChanged() ;
						}
						
						else showToast("暂无课程") ;
						
					}
					
				}, result, (result == null || result.data == null)?null:result.data);
				
			}
			
		});
	}

	/**
	 * Shows the progress dialog, then asks for the card detail by cardId; the callback needs
	 * result.crowdfundingDetailBean to be non-null.
	 */
	private void getCrowdfundingDetailById() {
		
		showProgressDialog();
		
		Request request = RequestMaker.getInstance()
				.getCrowdfundingDetailByIdRequest(cardId+"");
		getNetWorkData(request,
				new HttpRequestAsyncTask.OnCompleteListener<CrowdfundingDetailResponse>() {

					@Override
					public void onComplete(
							final CrowdfundingDetailResponse result,
							String resultString) {
						
						filterData(new UseDataInterface(){

							@Override
							public void useData()
							{	
								// With cardInfo present the buy button is enabled first. setText
								// may then disable it for a sold-out card, and startRefresh may
								// disable it for an expired one.
								if(result.crowdfundingDetailBean.cardInfo != null )
								{
									bt_buy.setClickable(true) ;
									
									bt_buy.setBackgroundResource(R.drawable.anniu);
									
									crowdfundingDetailBean = result.crowdfundingDetailBean;
									
									setText(crowdfundingDetailBean) ;
									
									// The thread only reads the title and posts message 11, and
									// the tabs are built on the handler. When the title is empty
									// no message is sent, so the tabs are not built.
									new Thread() {
										public void run() {

											if (!MyUtil.isNullOrEmpty(crowdfundingDetailBean.title)) {
												
												thirdTabTitle = crowdfundingDetailBean.title;
												Message msg = handler.obtainMessage(11,thirdTabTitle);
												handler.sendMessage(msg);
												
											}
										};
									}.start();
									
									startRefresh() ;
								}
								else
								{
									bt_buy.setClickable(false) ;
								}
							}
							
						}, result);
					}
				});
	}
	
	
	
	/**
	 * Cleared by stopRefresh and never set back, so once the countdown stops, a later startRefresh
	 * neither updates the label nor lets the ticks act.
	 */
	private boolean isRefresh = true ;  //标记是否刷新
	
	private Timer timer ;
	
	
	
	public void startRefresh()
	{
		// currTimeDiff holds the remaining milliseconds; the 0 returned on a failed parse counts
		// as expired here.
		currTimeDiff = getDateDiff();
		
		LogUtil.log("倒计时------------------------->" + String.valueOf(currTimeDiff)) ;
		
		if(isRefresh)
		{
			if(currTimeDiff <= 0 )
			{
				stopRefresh() ;
				remain_time.setText("该卡已过期，不能购买");
				bt_buy.setBackgroundColor(Color.parseColor("#9D9D9D"));
				bt_buy.setClickable(false);
			}
			else
			remain_time.setText("仅剩："+getDateString(currTimeDiff));
		}
		
		// Cancelling any earlier timer keeps only one timer ticking when this method is called
		// again.
		if (timer != null) timer.cancel();
		timer = new Timer();
		
		TimerTask task = new TimerTask() {

			@Override
			public void run() {
				if (isRefresh) {
					
					LogUtil.log("正在刷新");
					
					// When time runs out the timer thread stops the countdown; otherwise the
					// decrement and the label update are posted to the UI thread.
					if(currTimeDiff <= 0 ) stopRefresh() ;
					
					else
					runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							
							// Each tick subtracts one minute before formatting. The first tick
							// comes 1 ms after scheduling, so the shown time drops by one minute
							// right after the first label.
							remain_time.setText("仅剩："+getDateString(currTimeDiff -= 60000));
						}
					});
					
				}
			}
		};
		// Ticks every 60000 ms, matching the one-minute decrement.
		timer.schedule(task, 1, 60000);

	}

	// 停止刷新倒计时
	public void stopRefresh() {
		// The timer keeps firing; each tick checks this flag and does nothing once it is false.
		isRefresh = false;
	}
	
	
	
	@SuppressLint("SimpleDateFormat")  
	private Long getDateDiff() {
		long between=0;
		
		// Both times must match yyyy-MM-dd HH:mm:ss. A parse error or a null field is caught, and
		// the method then returns 0.
		SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");     
        Date begin;  
        Date end;  
        try {  
        	begin = dfs.parse(crowdfundingDetailBean.cardInfo.sysTime); 
            end = dfs.parse(crowdfundingDetailBean.cardInfo.courseTime);  
                
            // Positive when courseTime is later than sysTime; the gap is measured from the
            // detail's sysTime, not the device clock.
            between = end.getTime() - begin.getTime();// 得到两者的毫秒数       
            
        } catch (Exception ex) {  
            ex.printStackTrace();  
        }   
       
        return between;
	}
	
	/**
	 * Splits milliseconds into whole days, leftover hours and leftover minutes, dropping seconds.
	 * For 90,061,000 ms: day = 1, hour = 25 − 24 = 1, min = 1501 − 25·60 = 1, which gives 1天1小时1分.
	 */
	private String getDateString(long between)
	{
		      long day = between / (24 * 60 * 60 * 1000);    
	          long hour = (between / (60 * 60 * 1000) - day * 24);    
	          long min = ((between / (60 * 1000)) - (between / (60 * 60 * 1000)) * 60);    
	          
	          System.out.println(day+"天"+hour+"小时"+min+"分");  
	          
	          // All three parts are zero when less than one minute remains. In that case the buy
	          // button is greyed out and disabled, and the formatted string is still returned.
	          if(day == 0 && hour == 0 && min == 0)
	          {
	        	  remain_time.setText("该卡已过期，不能购买"); 
	        	  bt_buy.setBackgroundColor(Color.parseColor("#9D9D9D"));
	        	  bt_buy.setClickable(false); 
	          }
	        
		
	        return day+"天"+hour+"小时"+min+"分";
	}
	

}
