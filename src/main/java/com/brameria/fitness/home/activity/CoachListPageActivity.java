/*
 * Shows a paged, pull-to-refresh list of coaches, filtered by three menus in a SortNavigationView.
 * The sport menu is built from dictionary JSON in shared preferences, the city/county menu from
 * the first province row of a local database, and the sort menu from a second dictionary entry.
 * The get*listdata methods build each menu's labels once and hand them to the view. The
 * send*listdata callbacks map a chosen label or position back to a query field and, when asked,
 * reload page 1. getCoachData replaces the list with page 1, and getCoachDataMore appends the page
 * that onLoadMore has already counted up.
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
import com.brameria.fitness.home.adapter.CoachListAdapter;
import com.brameria.fitness.home.view.SortNavigationView;
import com.brameria.fitness.model.bean.CityBean;
import com.brameria.fitness.model.bean.CoachBean;
import com.brameria.fitness.model.bean.CountyBean;
import com.brameria.fitness.model.bean.DictionaryItemBean;
import com.brameria.fitness.model.bean.ProvinceBean;
import com.brameria.fitness.model.parser.ProvinceCityCountyResponseParser;
import com.brameria.fitness.model.response.CoachListResponse;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class CoachListPageActivity extends BaseActivity implements
		SortNavigationView.OnSortNavigationViewClickListenner {

	private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();
	public static String imsi = "001010123456789";
	public static String p = "0";
	public static String keyword1 = "电话";
	public static String tranlateKeyword = "%E7%94%B5%E8%AF%9D";

	/**
	 * Page sent with each coach request: reset to 1 by refresh and getCoachData, and incremented
	 * before getCoachDataMore runs.
	 */
	private int pageNo = 1;
	SortNavigationView sortNavigationView;

	/**
	 * Query parameters of every coach request. These defaults are sent until a send*listdata call
	 * overwrites tagId, disCode, tradingId or sortCode; keyword and sortord are not changed in
	 * this class.
	 */
	String keyword = "";
	String tagId = "";
	String tradingId = "11";
	String sortCode = "2002";
	String sortord = "desc";
	String disCode = "11";
	String userId = "0";

	/**
	 * Menu label arrays; null means not built yet, so each get*listdata method builds its array
	 * only once and reuses it after that.
	 */
	private String[] FIRSTLIST;
	private String[] SECONDLIST_ONE;
	/**
	 * One row of county labels per city, at the city's index in SECONDLIST_ONE; a city without
	 * counties keeps its 100-null placeholder row.
	 */
	private String[][] SECONDLIST_TWO;
	private String[] THIRDLIST;

	CoachListAdapter coachesAdapter;
	XListView xListView;

	/**
	 * Parsed dictionary items, kept so the send methods can turn a chosen label back into its
	 * code.
	 */
	private List<DictionaryItemBean> dictionaryItemBeans1;
	private List<DictionaryItemBean> dictionaryItemBeans2;
	/**
	 * Cities in the same order as the city menu, so a menu position indexes straight into this
	 * list.
	 */
	private List<CityBean> cityBeans;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.coach_list_page);
		dealBack2(CoachListPageActivity.this, "健身教练");
	}

	@Override
	public void dealLogicBeforeInitView() {
		// Read before the views are built, so the first coach request already carries the user's
		// id.
		userId = SoftApplication.softApplication.getUserInfo().id;
		coachesAdapter = new CoachListAdapter(this);

	}

	@Override
	public void initView() {
		sortNavigationView = (SortNavigationView) findViewById(R.id.sort_select_view);
		sortNavigationView.setOnSortNavigationViewClickListenner(this);

		// The menus must be built first, because the send calls below read dictionaryItemBeans1,
		// cityBeans and dictionaryItemBeans2, which only these builders fill.
		getFirestlistdata(false);
		getSecondlistdata(false);
		getThirdlistdata(false);

		// With false, each call only sets its query field to the first menu entry; the single
		// getCoachData further down loads the list.
		sendFirestlistdata(FIRSTLIST[0], false);
		// cityBeans is empty when the database has no province or the province lists no cities;
		// skipping avoids get(0) on an empty list.
		if (!cityBeans.isEmpty()) {
			sendSecondlistdata(0, 0, false);
		}
		sendThirdlistdata(THIRDLIST[0], false);

		xListView = (XListView) findViewById(R.id.listview);
		xListView.setPullLoadEnable(this, false, false);
		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> lv, View v, int pos, long id) {
				// The item is read through the list's own adapter, so any wrapped header or footer
				// offset is resolved there; a null item means the row is not a coach.
				CoachBean cur = (CoachBean) lv.getAdapter().getItem(pos);
				if (cur != null) {
					Intent intent = new Intent(CoachListPageActivity.this,
							CoachDetailActivity.class);
					intent.putExtra("coachId", cur.id);
					startActivity(intent);
				}

			}
		});
		xListView
				.setXListViewListener(new com.brameria.fitness.framework.widget.xlistview.XListView.IXListViewListener() {
					@Override
					public void onRefresh() {
						pageNo = 1;
						getCoachData();
					}

					@Override
					public void onLoadMore() {
						pageNo++;
						getCoachDataMore();
					}
				});
		xListView.setAdapter(coachesAdapter);

		getCoachData();
		showProgressDialog();
	}

	@Override
	public void dealLogicAfterInitView() {

	}

	@Override
	public void onClickEvent(View v) {

	}

	private void getCoachData() {
		// Clearing the adapter first empties the list while page 1 loads, so rows from an old
		// filter never mix with new ones.
		pageNo = 1;
		coachesAdapter.setData(null);
		coachesAdapter.notifyDataSetChanged();
		Request request = RequestMaker.getInstance().getCoachListRequest(
				keyword, tagId, tradingId, sortCode, sortord, pageNo, disCode,
				userId);
		getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<CoachListResponse>() {

			@Override
			public void onComplete(final CoachListResponse result,
					String resultString) {
				// The refresh indicator is stopped before filtering, so it ends whatever the
				// response holds.
				xListView.stopRefresh();
				// filterData receives the useData callback, the response, its coach list (null
				// when the response is null), the list view and the page number.
				filterData(new UseDataInterface() {

					@Override
					public void useData() {
						coachesAdapter.setData(result.coachList);
						coachesAdapter.notifyDataSetChanged();
					}
				}, result, result == null ? null : result.coachList, xListView,
						pageNo);
			}
		});
	}

	protected void getCoachDataMore() {
		Request request = RequestMaker.getInstance().getCoachListRequest(
				keyword, tagId, tradingId, sortCode, sortord, pageNo, disCode,
				userId);
		getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<CoachListResponse>() {

			@Override
			public void onComplete(final CoachListResponse result,
					String resultString) {

				xListView.stopLoadMore();
				filterData(new UseDataInterface() {

					@Override
					public void useData() {
						// A page is appended only when the adapter already holds a list; otherwise
						// the loaded page is dropped.
						if (coachesAdapter.getData() != null) {
							coachesAdapter.getData().addAll(result.coachList);
							coachesAdapter.notifyDataSetChanged();
						}
					}
				}, result, result == null ? null : result.coachList, xListView,
						pageNo);
			}
		});
	}

	@Override
	public void getFirestlistdata(boolean changeui) {
		// 运动项目的获取
		if (FIRSTLIST == null) {

			// Placeholder that stays in use, as 100 nulls, when no sport dictionary is stored.
			FIRSTLIST = new String[100];

			String jArrayStr = SoftApplication.softApplication
					.getSharedPreferences("sp_dictionary_data",
							0).getString("sportItem", "");

			if (!jArrayStr.equals("")) {
				dictionaryItemBeans1 = JSONObject.parseArray(jArrayStr,
						DictionaryItemBean.class);
				if (dictionaryItemBeans1 != null) { // 运动项目字典表名称
					List<String> ItemBeansNameList = new ArrayList<String>();
					for (DictionaryItemBean bean : dictionaryItemBeans1) {
						// Only items at tree level "1" become labels. Label positions therefore
						// differ from dictionaryItemBeans1 positions, so sendFirestlistdata
						// matches by name rather than by index.
						if (!MyUtil.isNullOrEmpty(bean.treeLevel)) {
							if(bean.treeLevel.equals("1"))
							{
							ItemBeansNameList.add(bean.name);
							}
						}
					}
					// toArray with a one-slot array never yields an empty array. An empty list
					// gives {null}, and three names give a new three-slot array, so FIRSTLIST[0]
					// can always be read.
					FIRSTLIST = ItemBeansNameList
							.toArray(new String[1]);
				}
			}
		}

		// Called on every invocation, even when FIRSTLIST is cached, so the view can be refreshed
		// with the changeui flag.
		sortNavigationView.setFirestlistdata(FIRSTLIST, changeui);

	}

	@Override
	public void getSecondlistdata(boolean changeui) {

		// 获得城市，县区的二级联动列表
		if (SECONDLIST_ONE == null) {
			SECONDLIST_ONE = new String[100];// 用来装载1级数据列表
			SECONDLIST_TWO = new String[100][100];// 用来装载2级数据列表

			cityBeans = new ArrayList<CityBean>();
			List<String> cityList = new ArrayList<String>();
			List<String> countyList = new ArrayList<String>();

			List<ProvinceBean> provinceBeans = new ArrayList<ProvinceBean>();

			// 查询数据库
			DbUtils dbUtils;
			try {
				// Opens citys.db at a fixed path. Any exception is printed, and provinceBeans
				// keeps its empty list, so no cities are built.
				dbUtils = DbUtils
						.create(SoftApplication.softApplication,
								"/data/data/com.brameria.fitness/databases/",
								"citys.db");
				provinceBeans = dbUtils.findAll(ProvinceBean.class);

			} catch (Exception e) {
				e.printStackTrace();
			}

			if (provinceBeans != null && provinceBeans.size() > 0) {
				// Only the first province's child JSON is read; each entry supplies id, disName,
				// disCode and a child JSON of counties.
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
						cityBean.child = array.getJSONObject(i).getString(
								"child"); // 县区

						// A city with an empty disName is skipped, so a menu position is also
						// the city's position in cityBeans, which sendSecondlistdata reads.
						if (!MyUtil.isNotNullOrEmpty(cityBean.disName)) {
							continue;
						}
						cityBeans.add(cityBean);

						cityList.add(cityBean.disName);

						List<CountyBean> countyBeans = ProvinceCityCountyResponseParser
								.getCountyFromJsonStr(cityBean.id,
										cityBean.child);

						// The county list was cleared after the previous city, so it holds only
						// this city's counties.
						if (!MyUtil.isNullOrEmpty(countyBeans)) {
							for (CountyBean bean : countyBeans) {
								countyList.add(bean.disName);
							}
							// The row belongs to the city just added, at the same position the
							// city has in SECONDLIST_ONE.
							SECONDLIST_TWO[cityBeans.size() - 1] = countyList
									.toArray(new String[1]);
							countyList.clear();
						}

					}
					// Replaced only when the province JSON is non-empty; otherwise the menu stays
					// 100 nulls.
					SECONDLIST_ONE = cityList
							.toArray(new String[1]);
					cityList.clear();
				}
			}
		}

		sortNavigationView.setSecondlistdata(SECONDLIST_ONE, SECONDLIST_TWO,
				changeui);

	}

	@Override
	public void getThirdlistdata(boolean changeui) {

		// 排序的方式
		if (THIRDLIST == null) {
			THIRDLIST = new String[100];

			// 排序方式的获取
			String jArrayStr = SoftApplication.softApplication
					.getSharedPreferences("sp_dictionary_data",
							0).getString("traSort", "");
			if (!jArrayStr.equals("")) {
				dictionaryItemBeans2 = JSONObject.parseArray(jArrayStr,
						DictionaryItemBean.class);

				if (dictionaryItemBeans2 != null) {
					List<String> ItemBeansNameList = new ArrayList<String>();
					for (DictionaryItemBean bean : dictionaryItemBeans2) {
						// Every item becomes a label, with no tree-level filter.
						ItemBeansNameList.add(bean.name);
					}
					THIRDLIST = ItemBeansNameList
							.toArray(new String[1]);
				}

			}
		}

		sortNavigationView.setThreelistdata(THIRDLIST, changeui);

	}

	@Override
	public void sendFirestlistdata(String valueOf, boolean request) {
		LogUtils.i("projectName=" + valueOf);

		if (dictionaryItemBeans1 != null)
		for (DictionaryItemBean bean : dictionaryItemBeans1) {
			// Every bean with the chosen name is checked, so when several level-1 items share a
			// name, the last one sets tagId.
			if (bean.name.equals(valueOf)) {
				
				if (!MyUtil.isNullOrEmpty(bean.treeLevel)
						&& bean.treeLevel.equals("1")) {
					tagId = String.valueOf(bean.code);
				}
			}
		}

		if (request) {
			getCoachData();
		}
	}

	@Override
	public void sendSecondlistdata(int valueof1, int valueof2, boolean request) {

		LogUtils.i("list1=" + valueof1 + "----list2=" + valueof2);

		// valueof1 is a city menu position, which matches a cityBeans index because blank cities
		// were skipped in both.
		disCode = cityBeans.get(valueof1).disCode;

		// Counties are parsed again from the same child JSON, giving the order used to build that
		// city's SECONDLIST_TWO row, so valueof2 picks the same county. For example, initView's
		// (0, 0) takes the first city and its first county.
		List<CountyBean> countyBeans = ProvinceCityCountyResponseParser
				.getCountyFromJsonStr(cityBeans.get(valueof1).id,
						cityBeans.get(valueof1).child);

		// When the city has no counties, tradingId keeps its previous value.
		if (!MyUtil.isNullOrEmpty(countyBeans)) {

			tradingId = countyBeans.get(valueof2).disCode;

		}

		if (request) {
			getCoachData();
		}

	}

	@Override
	public void sendThirdlistdata(String valueof, boolean request) {

		LogUtils.i("projectName=" + valueof);

		if (dictionaryItemBeans2 != null)
		for (DictionaryItemBean bean : dictionaryItemBeans2) {
			if (bean.name.equals(valueof)) {
				// As with the sport menu, the last bean whose name matches sets the sort code.
				sortCode = String.valueOf(bean.code);
			}
		}

		if (request) {
			getCoachData();
		}
	}

}
