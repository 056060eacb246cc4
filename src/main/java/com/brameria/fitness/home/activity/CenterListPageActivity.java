/*
 * Shows a paged, filterable list of fitness venues fetched from the server. A sort bar with three
 * menus sits above the list: venue type and sort order come from dictionary JSON cached in shared
 * preferences, and city and county come from a local city database. Intent extras pick the mode
 * (from the main page, from a general card, or from a VIP card). VIP mode fetches a different list
 * and lets the user reserve or cancel a seat through a confirm dialog. Menu picks write the
 * request fields (comType, disCode, tradingId, sortCode, isContract) that the fetch methods read,
 * so a value must be stored before its fetch runs. The segmented control switches between
 * recommended and all venues, or, in card modes, between the list and a map built from the last
 * loaded page.
 */
package com.brameria.fitness.home.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brameria.fitness.R;
import com.brameria.fitness.framework.activity.BaseActivity;
import com.brameria.fitness.framework.application.SoftApplication;
import com.brameria.fitness.framework.bean.SubBaseResponse;
import com.brameria.fitness.framework.network.HttpRequestAsyncTask;
import com.brameria.fitness.framework.network.Request;
import com.brameria.fitness.framework.network.RequestMaker;
import com.brameria.fitness.framework.util.MyUtil;
import com.brameria.fitness.framework.widget.SegmentedGroup;
import com.brameria.fitness.framework.widget.xlistview.XListView;
import com.brameria.fitness.home.adapter.CenterListPagerAdapter;
import com.brameria.fitness.home.view.SortNavigationView;
import com.brameria.fitness.model.bean.CenterBean;
import com.brameria.fitness.model.bean.CityBean;
import com.brameria.fitness.model.bean.CountyBean;
import com.brameria.fitness.model.bean.DictionaryItemBean;
import com.brameria.fitness.model.bean.ProvinceBean;
import com.brameria.fitness.model.bean.UserBean;
import com.brameria.fitness.model.bean.VipInfoBean;
import com.brameria.fitness.model.parser.ProvinceCityCountyResponseParser;
import com.brameria.fitness.model.response.CenterListResponse;
import com.brameria.fitness.nearby.model.NearbyMapViewModel;
import com.brameria.fitness.nearby.view.NearbyMapView;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class CenterListPageActivity extends BaseActivity implements
		SortNavigationView.OnSortNavigationViewClickListenner, RadioGroup.OnCheckedChangeListener {
	XListView xListView;
	CenterListPagerAdapter adapter;
	private TextView tv_search;
	String disId = "1";// 商圈
	/**
	 * City code sent with every list request. It keeps this default until sendSecondlistdata
	 * copies the chosen city's disCode into it.
	 */
	private String disCode = "11";
	/**
	 * County code sent as the trading-area filter, taken from the chosen county's disCode.
	 */
	private String tradingId = "11";
	/**
	 * Private and never assigned in this class, so every list request sends the empty keyword.
	 */
	private String keyword = "";
	private String tagId = ""; // 标签id列表以逗号隔开 String 非必填
	/**
	 * Sort code sent with requests. It stays empty until sendThirdlistdata matches a sort name in
	 * the comSort dictionary.
	 */
	private String sortCode = "";
	private String sortord = "desc";
	/**
	 * Venue type filter. It is replaced by the intent extra on the main-page path and by
	 * sendFirestlistdata when a type name matches the dictionary.
	 */
	private String comType = "all";
	private String isContract = "y";                //所处标签，为y时读接口判断为推荐，其他为全部
	/**
	 * One-based page index. Full fetches reset it to 1, and onLoadMore raises it before asking for
	 * the next page.
	 */
	private int pageNo = 1;
	/**
	 * Stays true while initView sets the first radio check, so onCheckedChanged skips its fetch
	 * then. initView then starts the single initial fetch itself.
	 */
	private boolean isFirestTime = true;
	/**
	 * Card id from the intent, sent by the normal list requests; the VIP request uses mycardId and
	 * mycrId from the VipInfoBean instead.
	 */
	private String cardId = null;
	private String mycardId = null;
	private String mycrId=null;
	/**
	 * Rows per request; dealLogicBeforeInitView raises it to 1000 in either card mode.
	 */
	private int pageSize = 20;
	private boolean frommainpage = false;
	private boolean fromgencard = false; // 从普通卡过来
	private boolean fromvipcard = false; // 从vip卡过来
	private boolean dialogshow = false; // 是否弹出框
	/**
	 * Last page stored by a full fetch; initMap reads it to place the map markers.
	 */
	private List<CenterBean> centerList; // 场馆列表

	/**
	 * Menu arrays stay null until the matching get...listdata builds them once; later calls reuse
	 * them.
	 */
	private String[] FIRSTLIST;
	private String[] SECONDLIST_ONE;
	/**
	 * Row i holds the county names of city i in SECONDLIST_ONE.
	 */
	private String[][] SECONDLIST_TWO;
	private String[] THIRDLIST;
	SortNavigationView sortNavigationView;

	/**
	 * Filled by getSecondlistdata. sendSecondlistdata indexes into it, so getSecondlistdata has to
	 * run first.
	 */
	List<CityBean> cityBeans; // 省市区域列表
	private List<DictionaryItemBean> dictionaryItemBeans1;// 字典表里的类型场馆列表
	private List<DictionaryItemBean> dictionaryItemBeans2;// 字典表里的排序

	private NearbyMapView mMapView;
	/**
	 * Replaced by customDailogBuilder on each call; doRob and doCancelRob look up the title,
	 * content and footer views in it right after the dialog is shown.
	 */
	private View CustomDailogView; // 自己封装的dialog

	/**
	 * Intent extra keys that callers use to choose the mode, the card and the VIP card info for
	 * this screen.
	 */
	public static String EXTRAKEY = "comType";
	public static String EXTRA_CARDID = "cardId"; 
	public static String EXTRAMYCARDID="mycardId";
	public static String EXTRAMYCRID="mycrId";
	public static String FROMMAINPAGE = "mainpage";
	public static String FROMGENCARD = "gencard";
	public static String FROMVIPCARD = "vipcard";
    public static String EXTRA_CARDINFO="cardinfo";
    private VipInfoBean vipinfobean;
    public static String EXTRA_ROBCARD="Robcard";
    private String robcard;
	
	
	@Override
	public void setContentLayout() {
		setContentView(R.layout.center_list_page);
		dealBack(this);
	}

	@Override
	public void dealLogicBeforeInitView() {
		// The adapter is created before initView because the mode checks below write cardId and
		// Robcard on it.
		adapter = new CenterListPagerAdapter(this);
		frommainpage = getIntent().getBooleanExtra(FROMMAINPAGE, false);
		fromgencard = getIntent().getBooleanExtra(FROMGENCARD, false);
		fromvipcard = getIntent().getBooleanExtra(FROMVIPCARD, false);
		String comType1 = (String) getIntent().getSerializableExtra(EXTRAKEY);
		cardId = (String) getIntent().getSerializableExtra(EXTRA_CARDID);
		vipinfobean=(VipInfoBean) getIntent().getSerializableExtra(EXTRA_CARDINFO);
		robcard=(String) getIntent().getSerializableExtra(EXTRA_ROBCARD);
		if(vipinfobean!=null){
			mycardId=vipinfobean.cardId;
			mycrId=vipinfobean.crId;
		}
		
		// adapter.cardId ends up "0" only for the main page with a comType extra, "1" for a
		// general card with a cardId, and "2" for a VIP card. The VIP branch runs last, so "2"
		// wins when both card flags are set. initView reads "0" to decide whether the search box
		// is shown.
		if (frommainpage) {
			if (comType1 != null) {
				adapter.cardId = "0";
				comType = comType1;
			}
		}
		// 从普通卡跳过来
		if (fromgencard) {
			if (cardId != null) {
				adapter.cardId = "1";
			}
		}
		if(fromgencard||fromvipcard){//偏移量无限大  例如：fromgencard时，场馆列表可以显示所有推荐商户
			pageSize = 1000;
		}
		if(fromvipcard){
			adapter.Robcard=robcard;
			adapter.cardId = "2";
		}

		
	}

	@Override
	public void initView() {
		sortNavigationView = (SortNavigationView) findViewById(R.id.sort_select_view);
		sortNavigationView
				.setOnSortNavigationViewClickListenner(CenterListPageActivity.this);

		// Menu data is loaded first because sendFirestlistdata and sendThirdlistdata match names
		// against the dictionary lists those loaders fill.
		getFirestlistdata(false);
		getSecondlistdata(false);
		getThirdlistdata(false);
		
		
		sortNavigationView.setFirestlistSelected(comType);
		// Passing false stores the filter without fetching; the one initial fetch happens at the
		// end of initView.
		sendFirestlistdata(comType, false);
		// Selects the first city and its first county as the initial filter, when cityBeans holds
		// at least one city.
		if (!cityBeans.isEmpty()) {
			sendSecondlistdata(0, 0, false);
		}
		// Picks the first sort name; when the comSort dictionary is missing, the loop in
		// sendThirdlistdata is skipped and sortCode stays empty.
		sendThirdlistdata(THIRDLIST[0], false);
		

        tv_search=(TextView) findViewById(R.id.tv_search);		
        tv_search.setOnClickListener(this);
		
		// 如果是从首页跳过来的话，显示搜索，其他不显示搜索
		if (!"0".equals(adapter.cardId)) {
			tv_search.setVisibility(View.GONE);
		}



		SegmentedGroup segmented3 = (SegmentedGroup) findViewById(R.id.segmented3);
		// The listener is registered before setChecked, so the call below reaches onCheckedChanged
		// while isFirestTime is still true and no fetch starts.
		segmented3.setOnCheckedChangeListener(this);
		RadioButton bt_recommend_center = (RadioButton) findViewById(R.id.bt_recommend_center);
		RadioButton bt_all_center = (RadioButton) findViewById(R.id.bt_all_center);

		bt_recommend_center.setChecked(true);
		bt_all_center.setChecked(false);
		
		if (fromgencard||fromvipcard) {
			LinearLayout ll_map = (LinearLayout) findViewById(R.id.ll_map);
			ll_map.setVisibility(View.GONE);
			// In card modes the two buttons become a list/map toggle, and the map container stays
			// hidden until the map button is chosen.
			bt_recommend_center.setText("列表");
			bt_all_center.setText("地图");
		}
		

		isFirestTime = false;
		
		
		
		xListView = (XListView) findViewById(R.id.xListView);
		// getCenterList and getCenterListMore call this again with true, true when they fetch;
		// getRobCenterList does not.
		xListView.setPullLoadEnable(this, false, false);
		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				CenterBean bean = (CenterBean) parent.getAdapter().getItem(
						position);
				if (bean != null) {
					Intent intent = new Intent(CenterListPageActivity.this,
							CenterDetailPageActivity.class);
					// VIP rows pass comId to the detail page; all other rows pass id.
					if (fromvipcard){
						intent.putExtra("centerId", bean.comId);
					}
					else{
						intent.putExtra("centerId", bean.id);
					}
				
					startActivity(intent);
				}
			}
		});
		xListView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				// Pull-to-refresh restarts at page 1 and reloads whichever list the mode uses.
				pageNo = 1;
				if(fromvipcard){
					getRobCenterList();
				}
				else{
					getCenterList();
				}
				
			}

			@Override
			public void onLoadMore() {
				// pageNo is raised before the request, so getCenterListMore asks for the next
				// page. In VIP mode nothing is fetched, and the next refresh resets pageNo.
				pageNo += 1;
				if(!fromvipcard){
					getCenterListMore();
				}
			}
		});

		adapter.setOnRobClickListener(new CenterListPagerAdapter.OnRobClickListener() {
			
			@Override
			public void signIn(CenterBean centerBean) {
				// dialogshow stops a second confirm dialog from opening while one is showing. Both
				// dialog buttons and the back key reset it.
				if(!dialogshow){
					dialogshow=(!dialogshow);
				      doRob(centerBean, vipinfobean);
				}
			}
			
			@Override
			public void cancelsignIn(CenterBean centerBean) {
				if(!dialogshow){
				    dialogshow=(!dialogshow);
					doCancelRob(centerBean, vipinfobean);
				}
				
			}
		});
		
		xListView.setAdapter(adapter);
		
		
		// First network load, run once all filters and listeners are in place.
		if (fromvipcard){
			getRobCenterList();
		}else{
			getCenterList();
		}
		
		showProgressDialog();
	}

	@Override
	public void dealLogicAfterInitView() {

	}

	@Override
	public void onClickEvent(View view) {

		switch (view.getId()) {
		case R.id.tv_search:
			turnToSearchActivity();
			break;
		}
	}

	private void turnToSearchActivity() {
		Intent intent = new Intent(CenterListPageActivity.this,
				HomeSearchActivity.class);
		startActivity(intent);
	}

	/**
	 * 获取场馆列表数据
	 */
	protected void getCenterList() {
		UserBean info = SoftApplication.softApplication.getUserInfo();
		// When there is no signed-in user, nothing is requested and the list is left as it is.
		if (info != null) {
			pageNo = 1;
			// The old rows are cleared before the request, so the list shows empty until the
			// response arrives rather than showing rows from the previous filter.
			adapter.setCenters(null);
			adapter.notifyDataSetChanged();
			Request request = RequestMaker.getInstance().getCenterListRequest(
					cardId, disCode, info.id, keyword, tagId, sortCode,
					sortord, tradingId, comType, isContract,pageNo, pageSize);
			xListView.setPullLoadEnable(CenterListPageActivity.this, true, true);
			getNetWorkData(
							request,
							new HttpRequestAsyncTask.OnCompleteListener<CenterListResponse>() {
								@Override
								public void onComplete(
										final CenterListResponse result,
										String resultString) {
									xListView.stopRefresh();
									filterData(new UseDataInterface() {
										@Override
										public void useData() {
											// The new page replaces the adapter's rows and is also
											// kept in centerList for initMap.
											centerList = result.centerList;
											adapter.setCenters(result.centerList);
											adapter.notifyDataSetChanged();
										}
									}, result,
											(result == null ? null
													: result.centerList),
											xListView, pageNo);
								};
							});
		}
	}
	
	/**
	 * 获取抢课场馆列表数据
	 */
	protected void getRobCenterList() {
		UserBean info = SoftApplication.softApplication.getUserInfo();
		if (info != null) {
			pageNo = 1;
			adapter.setCenters(null);
			adapter.notifyDataSetChanged();
			// The VIP request uses the card and record ids from VipInfoBean and sends no keyword,
			// tag or isContract filter.
			Request request = RequestMaker.getInstance().getRobCenterListRequest(
					mycardId, info.id,mycrId,sortCode,sortord,disCode,tradingId,comType,pageNo, pageSize);
			
			getNetWorkData(
							request,
							new HttpRequestAsyncTask.OnCompleteListener<CenterListResponse>() {
								@Override
								public void onComplete(
										final CenterListResponse result,
										String resultString) {
									xListView.stopRefresh();
									filterData(new UseDataInterface() {
										@Override
										public void useData() {
											centerList = result.centerList;
											adapter.setCenters(result.centerList);
											adapter.notifyDataSetChanged();
										}
									}, result,
											(result == null ? null
													: result.centerList),
											xListView, pageNo);
								};
							});
		}
	}

	/**
	 * 在本地已经加载到场馆的基础上继续加载
	 */
	protected void getCenterListMore() {
		UserBean info = SoftApplication.softApplication.getUserInfo();
		if (info != null) {
			// Same parameters as getCenterList, but pageNo has already been raised and the current
			// rows are kept.
			Request request = RequestMaker.getInstance().getCenterListRequest(
					cardId, disCode, info.id, keyword, tagId, sortCode,
					sortord, tradingId, comType, isContract,pageNo, pageSize);

			xListView.setPullLoadEnable(CenterListPageActivity.this, true, true);
			getNetWorkData(
							request,
							new HttpRequestAsyncTask.OnCompleteListener<CenterListResponse>() {
								@Override
								public void onComplete(
										final CenterListResponse result,
										String resultString) {
									xListView.stopRefresh();
									filterData(new UseDataInterface() {
										@Override
										public void useData() {
											// Appends the page to the list the adapter already
											// holds, so a full fetch must have set that list
											// first.
											adapter.getCenters().addAll(
													result.centerList);
											adapter.notifyDataSetChanged();
										}
									}, result,
											(result == null ? null
													: result.centerList),
											xListView, pageNo);
								};
							});
		}
	}

	@Override
	public void getFirestlistdata(boolean changeui) {
		// Starts as 100 nulls. It keeps that placeholder when the comType preference is empty, and
		// is replaced by the parsed names otherwise, e.g. [{"name":"A"},{"name":"B"}] gives
		// ["A","B"].
		if (FIRSTLIST == null) {
			FIRSTLIST = new String[100];
			String jArrayStr = SoftApplication.softApplication
					.getSharedPreferences("sp_dictionary_data",
							Context.MODE_PRIVATE).getString("comType", "");
			if (!jArrayStr.equals("")) {
				dictionaryItemBeans1 = JSONObject.parseArray(jArrayStr,
						DictionaryItemBean.class);
				if (dictionaryItemBeans1 != null) {
					List<String> ItemBeansNameList = new ArrayList<String>();
					for (DictionaryItemBean itemBeans1 : dictionaryItemBeans1) {
						ItemBeansNameList.add(itemBeans1.name);
					}
					// With an empty parsed list, toArray fills the given length-1 array, so the
					// menu gets a single null entry.
					FIRSTLIST = ItemBeansNameList.toArray(new String[1]);
				}
			}
		}
		sortNavigationView.setFirestlistdata(FIRSTLIST,changeui);
	}

	@Override
	public void getSecondlistdata(boolean changeui) {
		if (SECONDLIST_ONE == null) {
			SECONDLIST_ONE = new String[100];
			SECONDLIST_TWO = new String[100][100];

			cityBeans = new ArrayList<CityBean>();

			if (cityBeans == null) {
				return;
			}
			List<String> cityNameList = new ArrayList<String>();
			List<String> countyNameList = new ArrayList<String>();
			// 从数据库中取出来市区
			List<ProvinceBean> cityBeans2 = new ArrayList<ProvinceBean>();
			DbUtils dbUtils;
			try {
				// Reads ProvinceBean rows from citys.db in the app's database folder. On an
				// exception cityBeans2 stays the empty list, so both city menus keep their
				// placeholder nulls.
				dbUtils = DbUtils
						.create(SoftApplication.softApplication,
								"/data/data/com.brameria.fitness/databases/",
								"citys.db");
				cityBeans2 = dbUtils.findAll(ProvinceBean.class);
			} catch (Exception e) {
				e.printStackTrace();

			}
			if (cityBeans2 != null && cityBeans2.size() > 0) {
				// Only the first province row is used; its child JSON is the array of cities.
				String jsonStr = cityBeans2.get(0).child;
				if (!TextUtils.isEmpty(jsonStr)) {
					JSONArray array = JSONObject.parseArray(jsonStr);
					for (int i = 0; i < array.size(); i++) {
						CityBean cityBean = new CityBean();
						cityBean.id = array.getJSONObject(i).getString("id");
						cityBean.disName = array.getJSONObject(i).getString(
								"disName");
						cityBean.disCode = array.getJSONObject(i).getString(
								"disCode");
						cityBean.child = array.getJSONObject(i).getString(
								"child");
						if(!MyUtil.isNotNullOrEmpty(cityBean.disName)){
							continue;
						}
						cityBeans.add(cityBean);
						
						cityNameList.add(cityBean.disName);
						// County names come from parsing this city's child JSON with the city id;
						// sendSecondlistdata parses it the same way, so the indexes match.
						List<CountyBean> countyBeans = ProvinceCityCountyResponseParser
								.getCountyFromJsonStr(cityBean.id,
										cityBean.child);

						if (!MyUtil.isNullOrEmpty(countyBeans)) {
							for (CountyBean countyBean : countyBeans) {
								countyNameList.add(countyBean.disName);
							}

							// Rows here are indexed by position in cityBeans, which skips
							// cities with an empty disName. A city
							// with no counties keeps its row of 100 nulls.
							SECONDLIST_TWO[cityBeans.size() - 1] = countyNameList
									.toArray(new String[1]);
							// toArray has already copied the names, so clearing here lets the next
							// city start from an empty list.
							countyNameList.clear();

						}
					}

					// For cities X with counties x1 and x2 and Y with none, this gives ["X","Y"],
					// with row 0 = ["x1","x2"] and row 1 still 100 nulls.
					SECONDLIST_ONE = cityNameList.toArray(new String[1]);
					cityNameList.clear();
				}

			}

		}
		sortNavigationView.setSecondlistdata(SECONDLIST_ONE, SECONDLIST_TWO,changeui);
	}

	@Override
	public void getThirdlistdata(boolean chanegui) {
		// Built the same way as FIRSTLIST, from the comSort preference key.
		if (THIRDLIST == null) {
			THIRDLIST = new String[100];
			String jArrayStr = SoftApplication.softApplication
					.getSharedPreferences("sp_dictionary_data",
							Context.MODE_PRIVATE).getString("comSort", "");
			if (!jArrayStr.equals("")) {
				dictionaryItemBeans2 = JSONObject.parseArray(jArrayStr,
						DictionaryItemBean.class);
				if (dictionaryItemBeans2 != null) {
					List<String> ItemBeansNameList = new ArrayList<String>();
					for (DictionaryItemBean itemBeans1 : dictionaryItemBeans2) {
						ItemBeansNameList.add(itemBeans1.name);
					}
					THIRDLIST = ItemBeansNameList.toArray(new String[1]);
				}
			}
		}
		sortNavigationView.setThreelistdata(THIRDLIST,chanegui);
	}

	@Override
	public void sendFirestlistdata(String valueOf,boolean requrest) {
		LogUtils.i("projectName=" + valueOf);
		if (dictionaryItemBeans1 != null)
		for (DictionaryItemBean itemBeans1 : dictionaryItemBeans1) {
			if (valueOf.equals(itemBeans1.name)) {
				comType = String.valueOf(itemBeans1.code);
			}
		}
		if(requrest){
			if(fromvipcard){
				getRobCenterList();
			}else{
				getCenterList();
			}
		}	
	}

	@Override
	public void sendSecondlistdata(int valueof1, int valueof2,boolean request) {
		LogUtils.i("list1=" + valueof1 + "----list2=" + valueof2);
		// valueof1 indexes cityBeans and valueof2 indexes that city's counties. For example, (0,
		// 1) sends the first city's disCode and its second county's disCode. For a city without
		// counties, tradingId keeps its previous value.
		disCode = cityBeans.get(valueof1).disCode;
		List<CountyBean> countyBeans = ProvinceCityCountyResponseParser
				.getCountyFromJsonStr(cityBeans.get(valueof1).id,
						cityBeans.get(valueof1).child);

		if (!MyUtil.isNullOrEmpty(countyBeans)) {
			tradingId = countyBeans.get(valueof2).disCode;
		}
		if(request){
			if(fromvipcard){
				getRobCenterList();
			}else{
				getCenterList();
			}
		}
	}

	@Override
	public void sendThirdlistdata(String valueof,boolean request) {
		LogUtils.i("projectName=" + valueof);
		if (dictionaryItemBeans2 != null)
		for (DictionaryItemBean itemBeans1 : dictionaryItemBeans2) {
			if (valueof.equals(itemBeans1.name)) {
				sortCode = String.valueOf(itemBeans1.code);
			}
		}
		if(request){
			if(fromvipcard){
				getRobCenterList();
			}else{
				getCenterList();
			}
		}		
	}

	// 实现地图相关操作代码开始

	@Override
	protected void onResume() {
		// mMapView exists only after initMap has run, so each lifecycle call is forwarded only
		// then.
		if (mMapView != null) {
			mMapView.onResume();
		}
		super.onResume();
	}

	@Override
	public void onPause() {
		if (mMapView != null) {
			mMapView.onPause();
		}
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();

	}

	@Override
	public void onDestroy() {
		if (mMapView != null) {
			mMapView.onDestroy();
		}
		super.onDestroy();
	}

	// 地图结束

	/**
	 * 处理SegmentedGroup点击事件
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkId) {
		switch (checkId) {
		case R.id.bt_recommend_center:
			// Recommended venues. In card modes this button means list, so turnToListView brings
			// the list back before the reload.
			isContract = "y";
			if(!isFirestTime){
				turnToListView();
				showProgressDialog();
				if(fromvipcard){
					getRobCenterList();
				}else{
				getCenterList();
				}
			}
			break;
		case R.id.bt_all_center:
			// In card modes the second button shows a map of the loaded page without a new
			// request, and isContract is left unchanged.
			if (fromgencard||fromvipcard) {
				turnToShowMap();
				initMap();
			} else {
				// An empty isContract asks the server for all venues instead of the recommended
				// ones.
				isContract = "";
				showProgressDialog();
				getCenterList();
			}
			break;
		}
	}

	/**
	 * 将地图view显示出来
	 */
	private void turnToShowMap() {
		// The filter bar and list are hidden while the map takes their place.
		sortNavigationView.setVisibility(View.GONE);
		xListView.setVisibility(View.GONE);
		LinearLayout ll_map = (LinearLayout) findViewById(R.id.ll_map);
		ll_map.setVisibility(View.VISIBLE);
	}

	/**
	 * 将地图view隐藏，显示列表view
	 */
	private void turnToListView() {
		sortNavigationView.setVisibility(View.VISIBLE);
		xListView.setVisibility(View.VISIBLE);
		LinearLayout ll_map = (LinearLayout) findViewById(R.id.ll_map);
		ll_map.setVisibility(View.GONE);
	}

	/**
	 * 初始化地图
	 */
	private void initMap() {
		// Markers come from centerList. The type label is the dictionary name whose code equals
		// the venue's comType, or the raw comType when no name is found.
		ArrayList<NearbyMapViewModel> data = new ArrayList<NearbyMapViewModel>();
		if (centerList != null) {
			for (CenterBean centerBean : centerList) {
				String comTypetmp = "";
				for (DictionaryItemBean itemBeans1 : dictionaryItemBeans1) {
					if (centerBean.comType.equals(itemBeans1.code)) {
						comTypetmp = String.valueOf(itemBeans1.name);
					}
				}
				if(MyUtil.isNullOrEmpty(comTypetmp)){
					comTypetmp=centerBean.comType;
				}

				// Venues without coordinates are skipped. Text that does not parse, e.g. "abc",
				// throws NumberFormatException and is skipped as well, while "116.4" and "39.9"
				// become a marker.
				if (centerBean.longitude == null || centerBean.latitude == null) {
					continue;
				}
				NearbyMapViewModel p;
				try {
					p = new NearbyMapViewModel(
							Double.parseDouble(centerBean.longitude),
							Double.parseDouble(centerBean.latitude),
							centerBean.nameCn == null ? centerBean.comName
									: centerBean.nameCn,
							comTypetmp, centerBean.address);
				} catch (NumberFormatException e) {
					e.printStackTrace();
					continue;
				}
				data.add(p);
			}
			try {
				LinearLayout ll_map = (LinearLayout) findViewById(R.id.ll_map);
				// A new map view is built on each call and replaces the old one in the container;
				// mMapView then points at the new view, so lifecycle calls reach it. With
				// centerList null, no map is built at all.
				mMapView = new NearbyMapView(getBaseContext());

				if (data != null) {
					mMapView.setMapViewData(data);
				}
				mMapView.setMapViewDataAndLocationThis(
						SoftApplication.locationInfoBean.longitude,
						SoftApplication.locationInfoBean.latitude, true);
				ll_map.removeAllViews();
				ll_map.addView(mMapView);

			} catch (NumberFormatException e) {
				e.printStackTrace();

			}
		}

	}
	/**
	 * Sends the reserve request for one venue with the VIP card's ids. On a result accepted by
	 * filterData it shows a toast and reloads the VIP list so the row states refresh.
	 */
	protected  void getRobRequest ( CenterBean centerbean , VipInfoBean vipinfobean){
		
		UserBean info = SoftApplication.softApplication.getUserInfo();
		
		Request request = RequestMaker.getInstance().getRobRequest(centerbean.curId,centerbean.comId,vipinfobean.crId,vipinfobean.cardNoId,vipinfobean.cardId,info.id,centerbean.comName,vipinfobean.cardName);
		showProgressDialog();
		getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {
			@Override
			public void onComplete(final SubBaseResponse result, String resultString) {
				dismissProgressDialog();
				xListView.stopLoadMore();
				filterData(new UseDataInterface() {
					@Override
					public void useData() {
						showToast("预约中。。。");
						getRobCenterList();						
					}					
				}, result);
			};
		});
	};
	
	/**
	 * Cancels a reservation by robId with the same card details. On a result accepted by
	 * filterData it reloads the VIP list just like a reservation.
	 */
	protected  void getCancelRobRequest ( CenterBean centerbean , VipInfoBean vipinfobean){
		UserBean info = SoftApplication.softApplication.getUserInfo();
		Request request = RequestMaker.getInstance().getCancelRobRequest(info.id, centerbean.robId, centerbean.curId,centerbean.comId, centerbean.comName, vipinfobean.cardId, vipinfobean.cardName);
		showProgressDialog();
		getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {
			@Override
			public void onComplete(final SubBaseResponse result, String resultString) {
				dismissProgressDialog();
				xListView.stopLoadMore();
				filterData(new UseDataInterface() {
					@Override
					public void useData() {
						showToast("取消预约中。。。");
						getRobCenterList();						
					}					
				}, result);
			};
		});	
	};
	
	/** The back key closes a reserve or cancel dialog; then another may open. */
	private final DialogInterface.OnCancelListener resetDialogshow = new DialogInterface.OnCancelListener() {
		@Override
		public void onCancel(DialogInterface d) {
			dialogshow = false;
		}
	};

	/**
	 * 预约Dialog
	 * 
	 */
	protected void doRob(final CenterBean centerbean , final VipInfoBean vipinfobean) {

		// customDailogBuilder has set CustomDailogView before show, so the lookups below find this
		// dialog's views.
		AlertDialog.Builder builder = customDailogBuilder(CenterListPageActivity.this);
		final AlertDialog dialog = builder.show();
		// Outside touches are ignored, so only the two buttons or the back key close the dialog,
		// and each of those resets dialogshow.
		dialog.setCanceledOnTouchOutside(false);
		TextView tv_title = (TextView) CustomDailogView
				.findViewById(R.id.tv_title);
		TextView tv_content = (TextView) CustomDailogView
				.findViewById(R.id.tv_content);
		tv_title.setText("抢约席位?");
		dialog.setOnCancelListener(resetDialogshow);
		tv_content.setText(centerbean.comName);

		TextView tv_footer_cancel = (TextView) CustomDailogView
				.findViewById(R.id.tv_footer_cancel);
		tv_footer_cancel
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
						dialogshow=false;
					}
				});

		TextView tv_footer_sure = (TextView) CustomDailogView
				.findViewById(R.id.tv_footer_sure);
		tv_footer_sure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {		
					// The request starts before the dialog closes. dialogshow is cleared right
					// away, so another dialog can open while the request is still running.
					getRobRequest(centerbean, vipinfobean);
					dialog.dismiss();
					dialogshow=false;
			}
		});

	}

	/**
	 * 取消预约Dialog
	 * 
	 */
	protected void doCancelRob(final CenterBean centerbean,final VipInfoBean vipinfobean) {
		// Built like doRob, but its confirm button sends the cancel request instead of the reserve
		// request.
		AlertDialog.Builder builder = customDailogBuilder(CenterListPageActivity.this);
		final AlertDialog dialog = builder.show();
		dialog.setCanceledOnTouchOutside(false);
		TextView tv_title = (TextView) CustomDailogView
				.findViewById(R.id.tv_title);
		TextView tv_content = (TextView) CustomDailogView
				.findViewById(R.id.tv_content);
		tv_title.setText("取消席位?");
		dialog.setOnCancelListener(resetDialogshow);
		tv_content.setText(centerbean.comName);

		TextView tv_footer_cancel = (TextView) CustomDailogView
				.findViewById(R.id.tv_footer_cancel);
		tv_footer_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				dialogshow=false;
			}
		});

		TextView tv_footer_sure = (TextView) CustomDailogView
				.findViewById(R.id.tv_footer_sure);
		tv_footer_sure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {		
					getCancelRobRequest(centerbean, vipinfobean);     //取消预约
					dialog.dismiss();
					dialogshow=false;
			}
		});
		
	}

	/**
	 * 封装的dialog
	 */
	protected AlertDialog.Builder customDailogBuilder(
			CenterListPageActivity c) {
		// A fresh view is inflated for each dialog, so one dialog's listeners never attach to
		// views of an earlier one.
		LayoutInflater inflater = getLayoutInflater();
		AlertDialog.Builder builder = new AlertDialog.Builder(c);
		CustomDailogView = (View) inflater.inflate(R.layout.customdailogview,
				null);
		return builder.setView(CustomDailogView);
	}

}
