/*
 * Shows a paged, filterable list of cloud fitness cards and opens a course or suite detail screen
 * when a row is tapped. The launch extras give the starting card type and sport. Three filter
 * menus in SortNavigationView are built from dictionary JSON in shared preferences (sports and
 * sort orders) and from a city/county database, and each menu is cached in an array after it is
 * first built. Menu selections come back through the send* callbacks, which turn them into codes
 * held in fields. getCloudCardOthData then reloads page 1 with those codes, and
 * getCloudCardOthDataMore appends the next page. initView has to build the menus before calling
 * the send* methods, because those methods read the dictionaries and cityBeans that the build
 * fills.
 */
package com.brameria.fitness.home.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brameria.fitness.R;
import com.brameria.fitness.framework.activity.BaseActivity;
import com.brameria.fitness.framework.application.SoftApplication;
import com.brameria.fitness.framework.network.HttpRequestAsyncTask;
import com.brameria.fitness.framework.network.Request;
import com.brameria.fitness.framework.network.RequestMaker;
import com.brameria.fitness.framework.util.MyUtil;
import com.brameria.fitness.framework.widget.xlistview.XListView;
import com.brameria.fitness.home.adapter.CloudCardOthAdapter;
import com.brameria.fitness.home.view.SortNavigationView;
import com.brameria.fitness.model.bean.CityBean;
import com.brameria.fitness.model.bean.CloudCardOthBean;
import com.brameria.fitness.model.bean.CountyBean;
import com.brameria.fitness.model.bean.DictionaryItemBean;
import com.brameria.fitness.model.bean.ProvinceBean;
import com.brameria.fitness.model.parser.ProvinceCityCountyResponseParser;
import com.brameria.fitness.model.response.CloudCardOthResponse;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class CloudCardOtherListActivity extends BaseActivity implements
		SortNavigationView.OnSortNavigationViewClickListenner {

	// 十六进制字符表
	private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();
	// imsi（国际移动用户识别码）
	public static String imsi = "204046330839890";
	public static String p = "0";
	public static String keyword = "电话";
	// keyword 的URL编码
	public static String tranlateKeyword = "%E7%94%B5%E8%AF%9D";

	/**
	 * The value of EXTRA_TITLE is itself the key of an optional title extra; when that extra is
	 * absent or empty, tv_title keeps its default text.
	 */
	public static String EXTRA_CARDTYPE = "cardtpe";
	public static String EXTRA_SPORTCODE = "sportcode";
	public static String EXTRA_TITLE = "全部云健身卡";

	@ViewInject(R.id.sort_select_view)
	SortNavigationView sortNavigationView;

	private XListView xListView;

	private CloudCardOthAdapter adapter;

	/**
	 * A null array means that menu has not been built yet; each get*listdata method builds its
	 * array once and reuses it on later calls.
	 */
	private String[] FIRSTLIST, SECONDLIST_ONE, THIRDLIST;
	/**
	 * Each row holds the county names of the city at the same index in cityBeans and
	 * SECONDLIST_ONE.
	 */
	private String[][] SECONDLIST_TWO;
	List<CityBean> cityBeans;

	/**
	 * These are request parameters: the filter callbacks overwrite them, and every request reads
	 * their current values, while sortord always stays "asc".
	 */
	private String disCode = "", sortord = "asc", sortCode = "", cardType = "",
			sportCode = "", tv_title = "全部云健身卡";

	/**
	 * pageNo is set back to 1 for a fresh query and raised by one for each load-more.
	 */
	private int pageNo = 1, pageSize = 20;

	private String userId = "", auth = "", proType = "", distance = "",
			busCode = "", keyWord = "";

	private String disId = "", nearbyId = "";

	/**
	 * Set during pull-to-refresh so the progress dialog is skipped, and cleared again when the
	 * response arrives.
	 */
	protected boolean isPull;
	private List<DictionaryItemBean> dictionaryItemBeans1, dictionaryItemBeans2;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.cloudcard_other_list_page);
		// Injection fills sortNavigationView from its @ViewInject id, so it has to come after
		// setContentView has created the views.
		ViewUtils.inject(this);

	}

	@Override
	public void dealLogicBeforeInitView() {
		adapter = new CloudCardOthAdapter(this);
		userId = SoftApplication.softApplication.getUserInfo().id;
		// getStringExtra gives null when the extra is absent, and these values then go into the
		// request unchanged unless a filter callback replaces them.
		cardType = getIntent().getStringExtra(EXTRA_CARDTYPE);
		sportCode = getIntent().getStringExtra(EXTRA_SPORTCODE);
		String title = getIntent().getStringExtra(EXTRA_TITLE);
		if (MyUtil.isNotNullOrEmpty(title)) {
			tv_title = title;
		}
		dealBack2(this, tv_title);
	}

	@Override
	public void initView() {
		sortNavigationView.setOnSortNavigationViewClickListenner(CloudCardOtherListActivity.this);
		// 初始化一级筛选中的数据
		getFirestlistdata(false);
		getSecondlistdata(false);
		getThirdlistdata(false);
		// At this point sportCode still holds the sport name from the launch extra, for example
		// "瑜伽"; it highlights that menu entry, and sendFirestlistdata then swaps it for the
		// dictionary code of a level-1 entry with that name, or leaves the name when none matches,
		// without sending a request.
		sortNavigationView.setFirestlistSelected(sportCode);
		sendFirestlistdata(sportCode, false);
		// The guard skips the default city when the database gave no cities, because get(0) on an
		// empty cityBeans would throw; otherwise the first city and its first county are
		// preselected.
		if (!cityBeans.isEmpty()) {
			sendSecondlistdata(0, 0, false);
		}
		// THIRDLIST[0] is the default sort; if no sort names were stored, this element is null,
		// matches no dictionary name, and sortCode stays "".
		sendThirdlistdata(THIRDLIST[0], false);
		xListView = (XListView) findViewById(R.id.listview);
		// Load-more starts disabled, and getCloudCardOthData disables it again on every fresh
		// query.
		xListView.setPullLoadEnable(this, false, false); // 设置下拉刷新与加载
		xListView.setAdapter(adapter);
		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Object obj = parent.getAdapter().getItem(position);

				CloudCardOthBean cloudcardGenothBean = (CloudCardOthBean) obj;
				if (cloudcardGenothBean != null
						&& MyUtil.isNotNullOrEmpty(cloudcardGenothBean.cardId)) {
					// The card type "course" opens the course detail; any other type opens the
					// suite detail with card_type 3 and the card name.
					if (cloudcardGenothBean.cardType.equals("course")) {
						// 跳转到课程详情
						Intent intent = new Intent(
								CloudCardOtherListActivity.this,
								CrowdfundingDetailActivity.class);
						intent.putExtra("Id",
								cloudcardGenothBean.cardId);
						startActivity(intent);
					} else {
						// 跳转到套餐详情
						Intent intent = new Intent(
								CloudCardOtherListActivity.this,
								SuiteDetailActivity.class);
						intent.putExtra("Id",
								cloudcardGenothBean.cardId);
						intent.putExtra("card_type", 3);
						intent.putExtra("cnName",
								cloudcardGenothBean.cardName);
						startActivity(intent);
					}
				}
			}
		});

		xListView.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				pageNo = 1;
				isPull = true;
				getCloudCardOthData();
			}

			@Override
			public void onLoadMore() {
				// The page number is raised before the request, so the request asks for the next
				// page.
				pageNo++;
				getCloudCardOthDataMore();
			}
		});
		getCloudCardOthData();
		showProgressDialog();
	}

	protected void getCloudCardOthData() {
		if (!isPull) {
			showProgressDialog();
		}
		// Page and list are reset before the request, so rows from the previous filter do not stay
		// visible while the new query loads.
		pageNo = 1;
		adapter.setData(null);
		adapter.notifyDataSetChanged();
		xListView.setPullLoadEnable(this, false, false);

		Request request = RequestMaker.getInstance().getCloudCardGeneralOtherRequest(
				keyWord, disCode, distance, cardType, sportCode, sortCode,
				sortord, busCode, pageNo, pageSize);

		getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<CloudCardOthResponse>() {

			@Override
			public void onComplete(final CloudCardOthResponse result,
					String msg) {
				dismissProgressDialog();
				isPull = false;
				xListView.stopRefresh();
				// The adapter is written only inside the callback given to filterData, which also
				// receives the result, its list (null when the result is null) and the page
				// number.
				filterData(new UseDataInterface() {
					@Override
					public void useData() {
						adapter.setData(result.cloudcardothList);
						adapter.notifyDataSetChanged();
					}
				}, result, result == null ? null : result.cloudcardothList, xListView, pageNo);

			}
		});
	}

	protected void getCloudCardOthDataMore() {
		Request request = RequestMaker.getInstance().getCloudCardGeneralOtherRequest(
				keyWord, disCode, distance, cardType, sportCode, sortCode,
				sortord, busCode, pageNo, pageSize);

		getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<CloudCardOthResponse>() {

			@Override
			public void onComplete(final CloudCardOthResponse result,
					String msg) {
				// Unlike the first-page load, no progress dialog is involved here; only the
				// refresh indicator is stopped.
				xListView.stopRefresh();
				filterData(new UseDataInterface() {
					@Override
					public void useData() {
						// New rows are appended to the adapter's current list, so this relies on a
						// first page having been loaded into the adapter.
						adapter.getData().addAll(result.cloudcardothList);
						adapter.notifyDataSetChanged();
					}
				}, result, result == null ? null : result.cloudcardothList, xListView, pageNo);
			}

		});

	}

	@Override
	public void dealLogicAfterInitView() {
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.bar_back:
			finish();
			break;
		}
	}

	// 获取一级筛选的数据，包括项目
	@Override
	public void getFirestlistdata(boolean chanegui) {

		// When no sport JSON is stored, the menu gets a 100-element array of nulls.
		if (FIRSTLIST == null) {
			FIRSTLIST = new String[100];
			String jArrayStr = SoftApplication.softApplication.getSharedPreferences("sp_dictionary_data", 0)
					.getString("sportItem", "");
			if (!jArrayStr.equals("")) {
				dictionaryItemBeans1 = JSONObject.parseArray(jArrayStr,
						DictionaryItemBean.class);
				if (dictionaryItemBeans1 != null) {
					List<String> ItemBeansNameList = new ArrayList<String>();
					for (DictionaryItemBean bean : dictionaryItemBeans1) {
						// Only entries with treeLevel "1" become menu items; the same test is
						// applied again when a selection is mapped back to a code.
						if (!MyUtil.isNullOrEmpty(bean.treeLevel)
								&& bean.treeLevel.equals("1")) {
							ItemBeansNameList.add(bean.name);
						}
					}
					// When the list is empty, toArray returns the given one-element array holding
					// null; otherwise it returns a new array of exactly the list's size.
					FIRSTLIST = ItemBeansNameList.toArray(new String[1]);
				}
			}
		}
		sortNavigationView.setFirestlistdata(FIRSTLIST, chanegui);
	}

	@Override
	public void getSecondlistdata(boolean changeui) {
		if (SECONDLIST_ONE == null) {
			SECONDLIST_ONE = new String[100];
			// Each row of SECONDLIST_TWO is indexed by the city's position in cityBeans. A
			// city with no counties keeps its row of nulls.
			SECONDLIST_TWO = new String[100][100];
			cityBeans = new ArrayList<CityBean>();
			List<String> cityList = new ArrayList<String>();
			List<CountyBean> countyBeans = null;
			List<String> countyList = new ArrayList<String>();

			List<ProvinceBean> provinceBeans = new ArrayList<ProvinceBean>();
			DbUtils dbUtils = null;
			try {
				// The city database is opened at a fixed path; any exception is printed and
				// provinceBeans keeps its empty list (or whatever findAll returned), which leaves
				// the menu arrays unfilled.
				dbUtils = DbUtils.create(SoftApplication.softApplication,
						"/data/data/com.brameria.fitness/databases/", "citys.db");
				provinceBeans = dbUtils.findAll(ProvinceBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (provinceBeans != null && provinceBeans.size() > 0) {
				// Only the child JSON of the first province is used, so the menu lists the cities
				// of that one province.
				String jsonStr = provinceBeans.get(0).child;
				if (!TextUtils.isEmpty(jsonStr)) {
					JSONArray array = JSONObject.parseArray(jsonStr);
					for (int i = 0; i < array.size(); i++) {
						CityBean cityBean = new CityBean();
						cityBean.id = array.getJSONObject(i).getString("id");
						cityBean.disName = array.getJSONObject(i).getString(
								"disName");
						cityBean.disCode = array.getJSONObject(i).getString(
								"disCode");
						cityBean.child = array.getJSONObject(i)
								.getString("child");
						// Cities without a name are skipped before anything is added, which keeps
						// cityBeans, cityList and the rows of SECONDLIST_TWO aligned by index.
						if (!MyUtil.isNotNullOrEmpty(cityBean.disName)) {
							continue;
						}
						cityBeans.add(cityBean);
						cityList.add(cityBean.disName);
						countyBeans = ProvinceCityCountyResponseParser
								.getCountyFromJsonStr(cityBean.id,
										cityBean.child);
						if (!MyUtil.isNullOrEmpty(countyBeans)) {
							for (CountyBean bean : countyBeans) {
								countyList.add(bean.disName);
							}
							// The row index is that of the city just added; for example, the third
							// kept city fills row 2. Only rows 0 to 99 exist, and countyList is
							// cleared so it can be reused for the next city.
							SECONDLIST_TWO[cityBeans.size() - 1] = countyList.toArray(new String[1]);
							countyList.clear();
						}
					}
					SECONDLIST_ONE = cityList.toArray(new String[1]);
					cityList.clear();
				}
			}
		}
		sortNavigationView.setSecondlistdata(SECONDLIST_ONE, SECONDLIST_TWO,
				changeui);
	}

	@Override
	public void getThirdlistdata(boolean chanegui) {
		if (THIRDLIST == null) {
			THIRDLIST = new String[100];
			String jArrayStr = SoftApplication.softApplication.getSharedPreferences("sp_dictionary_data", 0)
					.getString("todaySort", "");
			if (!jArrayStr.equals("")) {
				dictionaryItemBeans2 = JSONObject.parseArray(jArrayStr,
						DictionaryItemBean.class);
				if (dictionaryItemBeans2 != null) {
					List<String> ItemBeansNameList = new ArrayList<String>();
					// Unlike the sport menu, every sort entry is listed, with no treeLevel filter.
					for (DictionaryItemBean bean : dictionaryItemBeans2) {
						ItemBeansNameList.add(bean.name);
					}
					THIRDLIST = ItemBeansNameList.toArray(new String[1]);
				}
			}
		}
		sortNavigationView.setThreelistdata(THIRDLIST, chanegui);
	}

	// 从第一个筛选条件中返回值
	@Override
	public void sendFirestlistdata(String valueof, boolean request) {
		LogUtils.i("projectName=" + valueof);
		// The selection is matched by display name; with duplicate names the last matching level-1
		// entry wins, and with no match sportCode keeps its previous value.
		if (dictionaryItemBeans1 != null)
		for (DictionaryItemBean bean : dictionaryItemBeans1) {
			if (bean.name.equals(valueof)) {
				if (!MyUtil.isNullOrEmpty(bean.treeLevel)
						&& bean.treeLevel.equals("1")) {
					sportCode = String.valueOf(bean.code);
				}
			}
		}
		// A request flag of true, which menu interaction passes, reloads from page 1 with the new
		// code; the setup calls in initView pass false.
		if (request) {
			getCloudCardOthData();
		}
	}

	// 从第二个筛选条件中返回值
	@Override
	public void sendSecondlistdata(int valueof1, int valueof2, boolean request) {
		LogUtils.i("list1=" + valueof1 + "----list2=" + valueof2);
		List<CountyBean> countyBeans = new ArrayList<CountyBean>();
		// valueof1 indexes cityBeans in the same order as SECONDLIST_ONE, so the chosen menu row
		// gives the city's disCode.
		disCode = cityBeans.get(valueof1).disCode;
		// Counties are parsed again from the city's child JSON, in the same order as its
		// SECONDLIST_TWO row, so valueof2 picks the county; a city without counties leaves busCode
		// unchanged.
		countyBeans = ProvinceCityCountyResponseParser.getCountyFromJsonStr(
				cityBeans.get(valueof1).id, cityBeans.get(valueof1).child);
		if (!MyUtil.isNullOrEmpty(countyBeans)) {
			busCode = countyBeans.get(valueof2).disCode;
		}

		if (request) {
			getCloudCardOthData();
		}
	}

	// 从第三个筛选条件中返回值
	@Override
	public void sendThirdlistdata(String valueof, boolean request) {
		LogUtils.i("projectName=" + valueof);
		if (dictionaryItemBeans2 != null)
		for (DictionaryItemBean bean : dictionaryItemBeans2) {
			// Name matching works as in the sport menu: the last entry with that name sets
			// sortCode, and with no match sortCode keeps its previous value.
			if (bean.name.equals(valueof)) {
				sortCode = String.valueOf(bean.code);
			}
		}

		if (request) {
			getCloudCardOthData();
		}
	}

}
