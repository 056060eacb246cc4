/*
 * Shows a paged, expandable list of crowdfunded courses grouped by venue, with an ad banner above
 * it and filters for date tab, sport type and city/county area. setContentLayout inflates the
 * views, creates the UI handler and asks the server for the third tab's title;
 * dealLogicBeforeInitView creates the adapter; initView loads the filter lists, applies default
 * filters, wires the list and starts the first list and ad requests. Each filter callback from the
 * sort navigation view rewrites proType, area, busCode or order and can trigger getOnRefreshData.
 * A refresh resets pageNo to 1 and replaces the list, while load-more increments pageNo and
 * appends to it. The listing kept in bean is what child clicks use to build the detail intent.
 */
package com.brameria.fitness.home.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brameria.fitness.R;
import com.brameria.fitness.framework.activity.BaseActivity;
import com.brameria.fitness.framework.application.SoftApplication;
import com.brameria.fitness.framework.network.HttpRequestAsyncTask;
import com.brameria.fitness.framework.network.Request;
import com.brameria.fitness.framework.network.RequestMaker;
import com.brameria.fitness.framework.util.MyUtil;
import com.brameria.fitness.framework.util.NetUtil;
import com.brameria.fitness.framework.widget.xlistview.ExListView;
import com.brameria.fitness.home.adapter.CrowdfundingListAdapter;
import com.brameria.fitness.home.view.InsideSearchView;
import com.brameria.fitness.home.view.YTopTabView;
import com.brameria.fitness.home.view.YouSortNavigationView;
import com.brameria.fitness.home.viewpager.MyPagerAdapter;
import com.brameria.fitness.home.viewpager.MyViewPager;
import com.brameria.fitness.model.bean.AdBean;
import com.brameria.fitness.model.bean.CityBean;
import com.brameria.fitness.model.bean.CountyBean;
import com.brameria.fitness.model.bean.CrowdCourserBean;
import com.brameria.fitness.model.bean.CrowdGuanBean;
import com.brameria.fitness.model.bean.CrowdfundingBean;
import com.brameria.fitness.model.bean.DictionaryItemBean;
import com.brameria.fitness.model.bean.ProvinceBean;
import com.brameria.fitness.model.parser.ProvinceCityCountyResponseParser;
import com.brameria.fitness.model.response.AdResponse;
import com.brameria.fitness.model.response.CrowdfundingResponse;
import com.brameria.fitness.regist.dialog.RegistAgreementDialog;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 众筹课程列表页
 */
public class CrowdfundingListPageActivity extends BaseActivity implements YouSortNavigationView.OnSortNavigationViewClickListenner,InsideSearchView.OnSearchTextChangedListener{
	
	/**
	 * Filled by ViewUtils.inject in setContentLayout, so it must run before initView registers
	 * listeners on it.
	 */
	@ViewInject(R.id.you_sort_select_view)
	YouSortNavigationView sortNavigationView;
	private static final char[] hexDigits = "0123456789abcdef".toCharArray();
	public static String imsi = "001010000000000";
	public static String p = "0";
	public static String keyword = "电话";
	public static String tranlateKeyword = "%E7%94%B5%E8%AF%9D";
	/**
	 * These three values are the only ones written to customerCardStatus, by getInUse, getNotUse
	 * and getUsed.
	 */
	public static String INUSE = "inUse";
	public static String UNACTIVITY = "unActivity";
	public static String USED = "invalid";
	
		private RadioButton radioButton1;
		private RadioButton radioButton2;
		private RadioButton radioButton3;
		private CrowdfundingListAdapter adapter;
		private List<CrowdfundingBean> data;
		private ExListView xListView;

		
		private String sortMode = "asc";
		private int pageNo = 1;
		/**
		 * Defaults sent with the first list request; initView's send*listdata calls and later
		 * filter picks replace proType, area and busCode.
		 */
		private String proType = " ",busCode = "11",area = " ",order="2005";
		private String dateFlag = "1",auth;
		/**
		 * Built lazily: a null array means the list was never built, and once it is assigned it is
		 * never rebuilt.
		 */
		private String[] FIRSTLIST, SECONDLIST_ONE, THIRDLIST;
		private String[][] SECONDLIST_TWO;
		List<CityBean> cityBeans;
		private List<DictionaryItemBean> dictionaryItemBeans1;
		private List<DictionaryItemBean> dictionaryItemBeans2;
		private String distance;
		private List<Integer> list;
		
	
	/** 顶部tab */
	private RadioButton[] tabRadioButtons;
	/**
	 * Replaced by the first item's title from getOnTitle before the top tabs are created.
	 */
	private String thirdTabTitle="星期X";
	private Handler handler;
	private boolean firstrun = true;
	/**
	 * Only written by the three tab handlers and printed to the console in the shown code.
	 */
	private String customerCardStatus = INUSE;//卡状态
	private int index = 1;//当前选中的按钮
	private String userId;
	private String myInviteCode;
	/**
	 * Groups from the last full refresh; the child-click listener reads comId and card ids from it
	 * by group and child position.
	 */
	List<CrowdGuanBean> bean;
	List<CrowdCourserBean> courseBean;
	private String url="";
	@Override
	public void setContentLayout() {
		// ViewUtils.inject must follow setContentView, because the annotated views are looked up
		// in the layout just inflated.
		setContentView(R.layout.crowdfunding_list_page_for_coach);
		ViewUtils.inject(this);
		xListView = (ExListView)findViewById(R.id.listview);
		radioButton1 = (RadioButton) findViewById(R.id.rb1);
		radioButton2 = (RadioButton) findViewById(R.id.rb2);
		radioButton3 = (RadioButton) findViewById(R.id.rb3);
		dealBack2(this, "今日优课");
		getOnTitle();
		 // Created here so messages posted from getOnTitle's worker thread run on the thread that
		 // built this handler, where views can be touched.
		 handler = new Handler(){
			 public void handleMessage(Message msg) {
				 	super.handleMessage(msg);
					// Message 11 comes only after a non-empty title arrives, so the three top tabs
					// and the clickable state of rb1 to rb3 depend on that response.
					if (msg.what == 11) {
						YTopTabView tab = (YTopTabView) findViewById(R.id.youke_topTabView);
						tabRadioButtons = tab.produceTabs(new String[] { "今日", "明日",thirdTabTitle });
						for (int i = 0; i < tabRadioButtons.length; i++) {
							tabRadioButtons[i].setOnClickListener(CrowdfundingListPageActivity.this);
						}
						radioButton1.setClickable(true);
						radioButton2.setClickable(true);
						radioButton3.setClickable(true);
					}else if(msg.what == 12){
						showToast("抱歉，暂时没有合适的课程推荐");
						xListView.setVisibility(View.GONE);
					}
			 };
		 };
		 System.out.println("SetConte+=========="+thirdTabTitle);
	}

	private Handler handl;
	
	@Override
	public void dealLogicBeforeInitView() {
		 // The adapter posts a group index as msg.what; this handler expands that group, because
		 // the group click listener below blocks manual expanding.
		 handl=new Handler(){
			 @Override
			public void handleMessage(Message msg) {
				 // 数据换了以后，旧数据的组可能已不存在
				 if (msg.what < adapter.getGroupCount()) xListView.expandGroup(msg.what);
			}
		 };
		// Must exist before initView, which sets it on the list and whose refresh calls
		// adapter.setData.
		adapter = new CrowdfundingListAdapter(CrowdfundingListPageActivity.this,handl);
		// Read once here; the ad click handler reads it again so a login made later is used.
		userId = SoftApplication.softApplication.getUserInfo().id;
	}

	@Override
	public void initView() {
		findViewById(R.id.tv_release).setOnClickListener(this);
		sortNavigationView.setOnSortNavigationViewClickListenner(this);
		getFirestlistdata(false);//注意这个view初始化的位置
		getSecondlistdata(false);
		// Because proType starts as " ", the call below keeps it unchanged unless a level-1 sport
		// item is named exactly " ".
		sortNavigationView.setFirestlistSelected(proType);
		sendFirestlistdata(proType, false);
		// Picks the first city and its first county as the default area and busCode; if no cities
		// were loaded it returns early and keeps " " and "11".
		sendSecondlistdata(0, 0, false);
		xListView.setPullLoadEnable(this,false,false);
		xListView.setAdapter(adapter);
		xListView.setGroupIndicator(null);
		xListView.setDividerHeight(2);
		xListView.setDivider(new ColorDrawable(-7829368));
		  xListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener()  
	        {  
	            @Override  
	            public boolean onChildClick(ExpandableListView parent, View v,  
	                    int groupPosition, int childPosition, long id)  
	            {    
	            	// A group index past the stored listing is clamped to its last group, e.g.
	            	// with 3 groups in bean a click on group 5 uses group 2.
	            	if(bean!=null && bean.size()>0 && groupPosition >= bean.size()){
	            		groupPosition = bean.size() - 1;
	            	}	
	            	Intent intent = new Intent(CrowdfundingListPageActivity.this,CrowdfundingDetailActivity.class);
	    			intent.putExtra(CrowdfundingDetailActivity.EXTRAKEY, String.valueOf(bean.get(groupPosition).getComId()));
	    			intent.putExtra(CrowdfundingDetailActivity.DATEFLAG, dateFlag);
	    			intent.putExtra("Id", bean.get(groupPosition).cardData.get(childPosition).getCardId());
	    			startActivity(intent);
	    			// Returning false leaves the click unconsumed, so the list's default child
	    			// click handling still runs after the detail screen is started.
	    			return false; 
	            }  
	        });  
		  // 分组不可折叠
		  xListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,int groupPosition, long id) {
				// Returning true consumes every group click, so groups never collapse or expand by
				// tapping.
				return true;
			}
		  });
		
		xListView.setXListViewListener2(new ExListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				// Set before refreshing so getOnRefreshData skips its own progress dialog during a
				// pull; the response resets it to false.
				pageNo = 1;
				isPull = true;
				getOnRefreshData();
			}

			@Override
			public void onLoadMore() {
				// Incremented before the request, so the first load-more asks for page 2, the next
				// for page 3.
				pageNo++;
				getOnLoadMoreData();
			}
		});
		getOnRefreshData();
		showProgressDialog();
		// The ad response handler uses myPagerAdapter and viewpager, which getViewPagerAd sets up,
		// so both must exist before that response is applied.
		getViewPager();//广告位
		getViewPagerAd();
	}
	
	private MyViewPager viewpager;
	private MyPagerAdapter myPagerAdapter;
	private LinearLayout ll_dot;
	private LayoutInflater myInflater;
	
	protected void getViewPagerAd() {
		viewpager = (MyViewPager) findViewById(R.id.viewpager);
		ll_dot = (LinearLayout) findViewById(R.id.ll_dot);

		myInflater = getLayoutInflater();

		myPagerAdapter = new MyPagerAdapter(CrowdfundingListPageActivity.this, myInflater, ll_dot);

		viewpager.setAdapter(myPagerAdapter);
		viewpager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin));
		viewpager.setOnPageChangeListener(myPagerAdapter.new MyOnPageChangeListener());
		
		viewpager.setOnSimpleClickListener(new MyViewPager.onSimpleClickListener() {
			
			@Override
			public void simpleClick(int position) {
				userId = SoftApplication.softApplication.getUserInfo().id;
				myInviteCode = SoftApplication.softApplication.getUserInfo().myInviteCode;
				// Wraps the pager position into the ad list, e.g. with 4 ads a click reported at
				// position 6 opens ad 2.
				position %= myPagerAdapter.getData().size();
				AdBean ad_selected = (AdBean) myPagerAdapter.getData().get(position);
				// comDetail opens a venue page; cardDetail picks the screen by owner and card
				// type; webPage opens a dialog; any other openType does nothing.
				if ("comDetail".equals(ad_selected.openType)) {
					turnToCenterDetail(ad_selected.objId);
				} else if ("cardDetail".equals(ad_selected.openType)) {
					if ("platform".equals(ad_selected.belongObj)) {// 平台
						// A platform course card opens CrowdfundingDetailActivity with card_type
						// 1, and a company course card opens it without card_type; every other
						// card type opens SuiteDetailActivity.
						if ("course".equals(ad_selected.cardType)) {
							turnTopopulCardInfo(ad_selected.objId);
						} else {// 组合、单项
							turnTosingleCardInfo(ad_selected.objId);
						}
					} else if ("company".equals(ad_selected.belongObj)) {// 健身房
						if ("course".equals(ad_selected.cardType)) {
							turnTocourseCardInfo(ad_selected.objId);
						} else {
							turnTosingleCardInfo(ad_selected.objId);
						}
					}
				} else if ("webPage".equals(ad_selected.openType)) {
					// The dialog gets the ad's click URL and image URL together with the user id
					// and invite code just read at click time.
					RegistAgreementDialog dialog = new RegistAgreementDialog(CrowdfundingListPageActivity.this,
							ad_selected.clickUrl,ad_selected.adUrl, userId, myInviteCode, "");
					dialog.show();
				}
				
			}
		});
		
	}

	private void getViewPager() {

		Request request = RequestMaker.getInstance().getNewAdRequest("courseCardPage");
		getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<AdResponse>() {
			@Override
			public void onComplete(AdResponse result, String resultString) {

					filterData(new UseDataInterface() {

						@Override
						public void useData() {

							// With ads, all pages are kept offscreen (limit equals the ad count);
							// with none, the whole banner is hidden.
							if (!MyUtil.isNullOrEmpty(result.adBeans)) {
								myPagerAdapter.setData(result.adBeans);
								viewpager.setOffscreenPageLimit(result.adBeans.size());
								myPagerAdapter.notifyDataSetChanged();
								System.out.println("广告位+=================="+result.adBeans);
							}else{
								viewpager.setVisibility(View.GONE);
							}
						}
					}, result);

			}
		});
	}


	private void turnToCenterDetail(String id) {
		Intent mIntent = new Intent(CrowdfundingListPageActivity.this, CenterDetailPageActivity.class);
		mIntent.putExtra("centerId", id);
		startActivity(mIntent);
	}
	private void turnTopopulCardInfo(String cardid) {
		Intent mIntent = new Intent(CrowdfundingListPageActivity.this, CrowdfundingDetailActivity.class);
		mIntent.putExtra("Id", cardid);
		mIntent.putExtra("card_type", 1);
		startActivity(mIntent);
	}

	private void turnTocourseCardInfo(String cardid) {
		Intent mIntent = new Intent(CrowdfundingListPageActivity.this, CrowdfundingDetailActivity.class);
		mIntent.putExtra("Id", cardid);
		startActivity(mIntent);
	}

	private void turnTosingleCardInfo(String cardid) {
		Intent mIntent = new Intent(CrowdfundingListPageActivity.this, SuiteDetailActivity.class);
		mIntent.putExtra("Id", cardid);
		mIntent.putExtra("card_type", 1);
		startActivity(mIntent);
	}
	
	protected void getOnTitle() {
		// Uses the same filters as the list request; only the first returned item's title is used,
		// as the third tab's label.
		Request request = RequestMaker.getInstance().getCrowdfundingListRequest(dateFlag, auth, proType,area ,busCode,pageNo);
		getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<CrowdfundingResponse>() {
			@Override
			public void onComplete(CrowdfundingResponse result, String resultString) {

					filterData(new UseDataInterface() {

						@Override
						public void useData() {
							if (!MyUtil.isNullOrEmpty(result.data.get(0).getTitle())) {
								// The title is stored on this worker thread and then handed to
								// handler as message 11, which builds the tabs on the handler's
								// thread.
								new Thread(){
									public void run() {
										thirdTabTitle = result.data.get(0).getTitle();
										Message msg = handler.obtainMessage(11, thirdTabTitle);
										handler.sendMessage(msg);
										
									};
								}.start();
							}
						}
					}, result);

			}
		});
	}
	 
	protected boolean isPull;
	protected void getOnRefreshData() {
		// A pull refresh already sets isPull, so the dialog is shown only for refreshes started by
		// code or taps.
		if(!isPull){
			showProgressDialog();
		}
		pageNo = 1;
		// Clearing the adapter first means the old rows disappear while the new page loads, even
		// if the request then fails.
		adapter.setData(null);
		adapter.notifyDataSetChanged();
		Request request = RequestMaker.getInstance().getCrowdfundingListRequest(dateFlag, auth, proType,area ,busCode,pageNo);//dateFlag: 0 今日, 1 明日, 2 第三个标签
		getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<CrowdfundingResponse>() {
			@Override
			public void onComplete(CrowdfundingResponse result, String resultString) {
				System.out.println("今日优课返回地址+=========="+ result);
				isPull = false;
				xListView.stopRefresh();
				// The ternary passes a null listing when the result, its data or its first element
				// is null, so filterData2 gets the listing without a null dereference.
				filterData2(new UseDataInterface() {
					@Override
					public void useData() {
						if (result.data.get(0).listing != null && result.data.get(0).listing.size()>0 ) {
							xListView.setVisibility(View.VISIBLE);
							adapter.setData2(result.data.get(0).listing);
							// Stored for the child-click listener; courseBean holds the first
							// group's cards.
							bean=result.data.get(0).listing;
							courseBean = result.data.get(0).listing.get(0).cardData;
						}else{
							showToast("抱歉，暂时没有合适的课程推荐");
							xListView.setVisibility(View.GONE);
						}
					}
				}, result, result==null || result.data==null || result.data.get(0)==null?null:result.data.get(0).listing, xListView, pageNo);
			}

			
		});
	}

	public void getOnLoadMoreData() {
		showProgressDialog();
		Request request = RequestMaker.getInstance().getCrowdfundingListRequest(dateFlag, auth, proType, area ,busCode,pageNo);
		getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<CrowdfundingResponse>() {
			@Override
			public void onComplete(CrowdfundingResponse result, String resultString) {
				xListView.stopRefresh();

					filterData2(new UseDataInterface() {

						@Override
						public void useData() {
							if (result.data.get(0).listing != null && result.data.get(0).listing.size()>0 ) {
								// Appends the page to the adapter's existing list in place instead
								// of replacing it, then notifies so the new groups are drawn.
								adapter.getData2().addAll(result.data.get(0).listing);
								adapter.notifyDataSetChanged();
							}else{
								showToast("抱歉，暂时没有合适的课程推荐");
								xListView.setVisibility(View.GONE);
							}
						}
					}, result, result==null || result.data==null || result.data.get(0)==null?null:result.data.get(0).listing, xListView, pageNo);
					
				}
		});
	}
	@Override
	public void dealLogicAfterInitView() {

	}

	
	private void getUsed(){		
		// Each tab handler resets index to 1; only customerCardStatus differs between the three.
		index = 1;
		customerCardStatus = USED;			
	}
	private void getNotUse() {		
		index = 1;
		customerCardStatus = UNACTIVITY;			
	}
	private void getInUse(){
		index  = 1;
		customerCardStatus = INUSE;
	}
	
	@Override
	public void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.tv_release:// 发起抢购
			MyUtil.IfUnLoginToLoginElseStartActivity(this, new MyUtil.ITodoAfterLogin() {
				@Override
				public void todoAfterLogin() {
					startActivity(new Intent(CrowdfundingListPageActivity.this, CrowdfundingReleaseActivity.class));
				}
			});
			break;
		case R.id.rb1:
			getInUse();
			System.out.println(customerCardStatus);
			// rb1, rb2 and rb3 send dateFlag "0", "1" and "2"; the field starts as "1", the value
			// rb2 uses.
			dateFlag = "0";
			// Reattaching the adapter before the refresh makes the list bind again to the data
			// that getOnRefreshData is about to clear.
			xListView.setAdapter(adapter);
			showProgressDialog();
			getOnRefreshData();
			break;
		case R.id.rb2:
			getNotUse();
			System.out.println(customerCardStatus);
			dateFlag = "1";
			xListView.setAdapter(adapter);
			showProgressDialog();
			getOnRefreshData();
			break;
		case R.id.rb3:
			getUsed();
			System.out.println(customerCardStatus);
			dateFlag = "2";
			xListView.setAdapter(adapter);
			showProgressDialog();
			getOnRefreshData();
			break;

		default:
			break;
		}
	}
	@Override
	public void doSearch(String searchStr) {
		
	}

	@Override
	public void getFirestlistdata(boolean chanegui) {
		if (FIRSTLIST == null) {
			// Assigned before parsing, so with an empty preference the list stays 100 nulls and
			// the method never tries again.
			FIRSTLIST = new String[100];
		String jArrayStr = SoftApplication.softApplication.getSharedPreferences("sp_dictionary_data", 0).getString("sportItem", "");
			if(!jArrayStr.equals("")){
			dictionaryItemBeans1 = JSONObject.parseArray(jArrayStr, DictionaryItemBean.class);
			if(dictionaryItemBeans1!=null){
			List<String> ItemBeansNameList = new ArrayList<String>();
			for(DictionaryItemBean bean : dictionaryItemBeans1){
				// Items without a treeLevel are skipped; only level "1" items become first-list
				// entries.
				if(MyUtil.isNullOrEmpty(bean.treeLevel)){
					continue;
				}
				if(bean.treeLevel.equals("1")){
					ItemBeansNameList.add(bean.name);
				}
			}
			// toArray with a one-slot array gives an exact-size array for one or more names, but a
			// single null entry when none matched.
			FIRSTLIST = (String[])ItemBeansNameList.toArray(new String[1]);
			}
		}
		}
		sortNavigationView.setFirestlistdata(FIRSTLIST, chanegui);
	}

	@Override
	public void getSecondlistdata(boolean changeui) {
		if (SECONDLIST_ONE == null) {
			SECONDLIST_ONE = new String[100];
			SECONDLIST_TWO = new String[100][100];
			cityBeans = new ArrayList<CityBean>();
			List<CountyBean> countyBeans = new ArrayList<CountyBean>();
			List<String> cityList = new ArrayList<String>();
			List<String> countyList = new ArrayList<String>();
			
			List<ProvinceBean> provinceBeans = new ArrayList<ProvinceBean>();
			try {
				// Opens citys.db at a fixed path; any failure is printed and leaves provinceBeans
				// empty, so the lists stay 100 nulls.
				DbUtils dbUtils = DbUtils.create(SoftApplication.softApplication, "/data/data/com.brameria.fitness/databases/", "citys.db");
				provinceBeans = dbUtils.findAll(ProvinceBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (provinceBeans != null && provinceBeans.size() > 0) {
				// Only the first province's child JSON is read, so every city in the list comes
				// from that one province.
				String jsonStr = provinceBeans.get(0).child;
				if (!TextUtils.isEmpty(jsonStr)) {
					JSONArray array = JSONObject.parseArray(jsonStr);
					for (int i = 0; i < array.size(); i++) {
						CityBean cityBean = new CityBean();
						cityBean.id = array.getJSONObject(i).getString("id");
						cityBean.disName = array.getJSONObject(i).getString("disName");
						cityBean.disCode = array.getJSONObject(i).getString("disCode");
						cityBean.child = array.getJSONObject(i).getString("child");
						if (!MyUtil.isNotNullOrEmpty(cityBean.disName)) {
							continue;
						}
						cityBeans.add(cityBean);
						cityList.add(cityBean.disName);
						countyBeans = ProvinceCityCountyResponseParser.getCountyFromJsonStr(cityBean.id, cityBean.child);
						if(!MyUtil.isNullOrEmpty(countyBeans)){
							for(CountyBean bean : countyBeans){
								countyList.add(bean.disName);								
							}
							// cityList and SECONDLIST_TWO are indexed by position in cityBeans,
							// which skips cities with an empty disName. A city
							// without counties keeps its pre-sized row of 100 nulls.
							SECONDLIST_TWO[cityBeans.size() - 1] = countyList.toArray(new String[1]);
							countyList.clear();
						}
								
					}
				// Like the first list, no valid city yields a one-entry array holding null rather
				// than an empty array.
				SECONDLIST_ONE = cityList.toArray(new String[1]);
				cityList.clear();
				}
			}
		}
		sortNavigationView.setSecondlistdata(SECONDLIST_ONE,SECONDLIST_TWO, changeui);
		
	}

	@Override
	public void getThirdlistdata(boolean chanegui) {
		if (THIRDLIST == null) {
			THIRDLIST = new String[100];
		// Unlike the first list, every item under todaySort is kept, with no treeLevel filter.
		String jArrayStr = SoftApplication.softApplication.getSharedPreferences("sp_dictionary_data", 0).getString("todaySort", "");
			if(!jArrayStr.equals("")){
			dictionaryItemBeans2 = JSONObject.parseArray(jArrayStr, DictionaryItemBean.class);
			if(dictionaryItemBeans2!=null){
			List<String> ItemBeansNameList = new ArrayList<String>();
			for(DictionaryItemBean bean : dictionaryItemBeans2){
				ItemBeansNameList.add(bean.name);
			}
			THIRDLIST = (String[])ItemBeansNameList.toArray(new String[1]);
			}
		}
		}
		sortNavigationView.setThreelistdata(THIRDLIST, chanegui);
	}

	@Override
	public void sendFirestlistdata(String valueOf, boolean requrest) {
		LogUtils.i("projectName=" + valueOf);
		// Maps the picked name to its code among level-1 items; with no match proType is left
		// unchanged, and with duplicate names the last match wins.
		if (dictionaryItemBeans1 != null)
		for(DictionaryItemBean bean : dictionaryItemBeans1){
			if(valueOf.equals(bean.name) && !MyUtil.isNullOrEmpty(bean.treeLevel) && bean.treeLevel.equals("1")){
				proType = String.valueOf(bean.code);
			}
		}
		if (requrest) {
			getOnRefreshData();
		}
	}
	@Override
	public void sendSecondlistdata(int valueof1, int valueof2, boolean request) {
		LogUtils.i("list1=" + valueof1 + "----list2=" + valueof2);
		List<CountyBean> countyBeans = new ArrayList<CountyBean>();
		// An out-of-range city index returns before anything changes, so no refresh is sent even
		// when request is true.
		if (valueof1 >= cityBeans.size()) {
			return;
		}
		area = cityBeans.get(valueof1).disCode;
		// Counties are parsed again from the city's JSON; valueof2 matches this list because
		// SECONDLIST_TWO rows were built from the same parse in cityBeans order.
		countyBeans = ProvinceCityCountyResponseParser.getCountyFromJsonStr(cityBeans.get(valueof1).id, cityBeans.get(valueof1).child);
		if(!MyUtil.isNullOrEmpty(countyBeans)){
			// E.g. valueof1 2 and valueof2 0 set area to the third city's disCode and busCode to
			// its first county's; a city without counties keeps the previous busCode.
			busCode = countyBeans.get(valueof2).disCode;
		}
		if (request) {
			getOnRefreshData();
		}
	}
	@Override
	public void sendThirdlistdata(String valueof, boolean request) {
		
		LogUtils.i("projectName=" + valueof);
		// Relies on dictionaryItemBeans2 built by getThirdlistdata; the last item whose name
		// equals the pick sets order.
		for(DictionaryItemBean bean : dictionaryItemBeans2){
			if(bean.name.equals(valueof)){
				order = String.valueOf(bean.code);
			}
		}
		if (request) {
			getOnRefreshData();
			
		}	}
	
	/**
	 * Reloads the ad banner when connectivity returns; the first connected broadcast only clears
	 * firstrun, so the ads are reloaded from the second one on.
	 */
	public class NetReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			final String action = intent.getAction();
			if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
				boolean isConnected = NetUtil.isNetworkConnected(context);
				if(isConnected){
					if(!firstrun){
						getViewPager();//广告位
					}else{
						firstrun = false;
					}
				}
			}
		}
	}
}
