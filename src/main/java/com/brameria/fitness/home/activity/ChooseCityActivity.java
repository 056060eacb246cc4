/*
 * Lets the user pick a place from a province, city and county tree held as one flat list inside
 * TreeViewAdapter. Provinces are read from the citys.db table, which is filled through PrepareData
 * when it is empty, and each element carries its children as a JSON string. Tapping an element
 * with children either inserts its parsed children right after it or removes its descendants;
 * tapping a province also closes any other open province. Tapping a leaf stores a LocationInfoBean
 * in SoftApplication, writes the name into the home screen's city label and closes the activity.
 */
package com.brameria.fitness.home.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brameria.fitness.R;
import com.brameria.fitness.framework.activity.BaseActivity;
import com.brameria.fitness.framework.application.SoftApplication;
import com.brameria.fitness.framework.util.MyUtil;
import com.brameria.fitness.home.adapter.TreeViewAdapter;
import com.brameria.fitness.home.fragment.HomeFragmentWin;
import com.brameria.fitness.home.listener.OnGetLocationListener;
import com.brameria.fitness.main.PrepareData;
import com.brameria.fitness.model.bean.CityBean;
import com.brameria.fitness.model.bean.LocationInfoBean;
import com.brameria.fitness.model.bean.ProvinceBean;
import com.brameria.fitness.model.bean.TreeElement;
import com.lidroid.xutils.DbUtils;

import java.util.ArrayList;
import java.util.List;

public class ChooseCityActivity extends BaseActivity {

	private ListView lv;
	private TreeViewAdapter treeViewAdapter;
	// 存放要删除的Elements的列表
	List<TreeElement> elementsToDel = new ArrayList<TreeElement>();

	static OnGetLocationListener onGetLocationListener;

	private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray(); //数组
	public static String imsi = "204046330839890";
	public static String p = "0";
	public static String keyword = "电话";      //搜索关键字
	public static String tranlateKeyword = "%E7%94%B5%E8%AF%9D"; //对应keyword


	@Override
	public void setContentLayout() {
		setContentView(R.layout.home_choose_city02);
		dealBack2(this, "城市选择");
	}

	@Override
	public void dealLogicBeforeInitView() {
		
	}

	@Override
	public void initView() {
		// Only the province level is built here; lower levels are added on demand when an element
		// is expanded.
		List<TreeElement> elist = getProvinceTreeElement();
		lv = (ListView) findViewById(R.id.lv);
		treeViewAdapter = new TreeViewAdapter(elist, getLayoutInflater());
		lv.setAdapter(treeViewAdapter);
		setListener();
	}


	/**************** 区域数据相关动作 **************/

	private List<TreeElement> getProvinceTreeElement() {
		// 从数据库里获取省级城市数据
		List<ProvinceBean> provinceBeans = new ArrayList<ProvinceBean>();
		// A failure opening or reading the database leaves provinceBeans as an empty list, which
		// the check below treats the same as an unfilled table.
		try {
			DbUtils db = DbUtils.create(SoftApplication.softApplication,
					"/data/data/com.brameria.fitness/databases/", "citys.db");
			db.createTableIfNotExist(ProvinceBean.class);
			provinceBeans = db.findAll(ProvinceBean.class);
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		// A null or empty result means the table has not been filled yet, so PrepareData is asked
		// for the province, city and county data and the read is repeated once.
		if (provinceBeans == null || provinceBeans.size() < 1) {    //若数据库中没有该表数据，则重新更新获取
			//省级城市
			PrepareData pd = new PrepareData(this);
			pd.getProvinceCityCounty();

			//重新获取
			try {
				DbUtils db = DbUtils.create(SoftApplication.softApplication,
						"/data/data/com.brameria.fitness/databases/", "citys.db");
				db.createTableIfNotExist(ProvinceBean.class);
				provinceBeans = db.findAll(ProvinceBean.class);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}

		List<TreeElement> treeElements = new ArrayList<>();
		for (ProvinceBean bean : provinceBeans) {
			try {
				// Provinces are root nodes: parent id -1, level 0, marked as having children and
				// collapsed, with their child list kept as JSON text; a province whose id is not
				// an integer is skipped.
				TreeElement e = new TreeElement(bean.disName, Integer.parseInt(bean.id), -1, 0, true, false, bean.child);
				treeElements.add(e);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}

		return treeElements;
	}

	private void setListener() {
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				TreeElement element = (TreeElement) treeViewAdapter.getItem(position);

				// When a province is tapped, whichever different province is open is collapsed
				// first.
				if (element.getLevel() == 0) {
					TreeElement treeElement = findUnclosedProvinceElementItem();
					//关闭其他已打开的省级城市
					if (treeElement != null && treeElement.getId() != element.getId()) {
						closeElementItem(treeElement);
					}
				}

				// Elements with children toggle: open ones collapse, and closed ones have their
				// JSON children parsed and inserted.
				if (element.isHasChildren()) {		//有子城市,打开/关闭
					if (element.isExpanded()) {			//已展开则关闭
						closeElementItem(element);
					} else {							//未展开则展开
						if (element.isHasChildren() && !element.isExpanded()) {
							// Levels 0 and 1 both expand the same way; any deeper level returns
							// before being marked expanded.
							if (element.getLevel() == 0) {	//省级城市点击，展开市级城市
								List<CityBean> cityBeans = getCityDataFromJsonStr(element.getJsonStr());

								//展开
								setCityData(element.getId(), cityBeans);
							} else if (element.getLevel() == 1) {	//市级城市点击，展开区县级城市
                                /*
                                    展开区县级城市操作，
                                 */
								List<CityBean> cityBeans = getCityDataFromJsonStr(element.getJsonStr());
								//展开
								setCityData(element.getId(), cityBeans);
							} else return; // 最多到区县级城市，若再有点击操作，则直接返回

							// Marked expanded even when the parsed child list was empty and
							// nothing was inserted.
							element.setExpanded(true);
						}
					}
				} else if (HomeFragmentWin.tv_choose_city != null) {	//无子城市，选择为当前城市
					//设置LocationInfoBean
					LocationInfoBean bean = new LocationInfoBean(null, null, element.getContentText(), softApplication.getLatitude(), softApplication.getLongitude());
					// Reached only for a leaf while the home label exists; the bean combines the
					// chosen name with the application's current latitude and longitude.
					SoftApplication.locationInfoBean = bean;
					HomeFragmentWin.tv_choose_city.setText(element.getContentText());
					finish();

				}
			}
		});
	}

	/**
	 * 判断在省级城市列表中，是否有打开的省级城市标签，若有则返回（最多有一个打开）
	 *
	 * @return
	 */
	protected TreeElement findUnclosedProvinceElementItem() {
		// Returns the first expanded level-0 element in list order, or null when none is expanded.
		TreeElement treeElement = null;

		for (TreeElement element : treeViewAdapter.elements) {
			if (element.getLevel() == 0 && element.isExpanded()) {
				treeElement = element;
				return treeElement;
			}
		}
		return null;
	}

	/**
	 * Collapses the element by removing all its descendants from the adapter's list and refreshing
	 * it; the element itself stays.
	 */
	protected void closeElementItem(TreeElement element) {
		element.setExpanded(false);
		List<TreeElement> elementsToDel = getDeleteElements(treeViewAdapter.elements, element.getId());
		treeViewAdapter.elements.removeAll(elementsToDel);
		treeViewAdapter.notifyDataSetChanged();
	}

	//用于递归寻找要删除的子节点
	protected List<TreeElement> getDeleteElements(List<TreeElement> list, int id) {

		// Depth-first: each direct child of id is added, then its own children are searched, so
		// for province 1 with city 10 and county 100 the result holds 10 and 100. Results
		// accumulate in the elementsToDel field, which is the list returned.
		for (TreeElement e : list) {
			if (e.getParendId() == id) {
				elementsToDel.add(e);
				// 自我调用实现递归
				getDeleteElements(list, e.getId());
			}
		}
		return elementsToDel;
	}

	/**
	 * json字符串的获取
	 *
	 * @param jsonStr
	 * @return
	 */
	public List<CityBean> getCityDataFromJsonStr(String jsonStr) {
		// Returns null for a null or empty string; otherwise each array entry's id, disName,
		// disCode and child are copied into a CityBean, keeping their order.
		if (!TextUtils.isEmpty(jsonStr)) {
			List<CityBean> list = new ArrayList<CityBean>();
			JSONArray array = JSONObject.parseArray(jsonStr);

			for (int i = 0; i < array.size(); i++) {
				CityBean cityBean = new CityBean();
				cityBean.id = array.getJSONObject(i).getString("id");
				cityBean.disName = array.getJSONObject(i).getString("disName");
				cityBean.disCode = array.getJSONObject(i).getString("disCode");
				cityBean.child = array.getJSONObject(i).getString("child");

				list.add(cityBean);
			}

			return list;
		}

		return null;
	}


	/**
	 * 展开城市设置
	 *
	 * @param id
	 * @param cityBeans
	 */
	private void setCityData(int id, List<CityBean> cityBeans) {

		// Finds the parent by id in the flat list and inserts the children directly after it so
		// they show beneath it. A level-1 parent gets children without children, which makes
		// counties leaves, while a province's children are marked as having children. A null or
		// empty list, or an id not found, leaves the list unchanged.
		if (!MyUtil.isNullOrEmpty(cityBeans)) {
			for (int i = 0; i < treeViewAdapter.elements.size(); i++) {
				TreeElement cur = treeViewAdapter.elements.get(i);

				if (id == cur.getId()) {
					List<TreeElement> treeElements = new ArrayList<>();
					for (CityBean bean : cityBeans) {
						TreeElement e = new TreeElement(bean.disName, Integer.parseInt(bean.id), cur.getId(), cur.getLevel() + 1, cur.getLevel() == 1 ? false : true, false, bean.child);
						treeElements.add(e);
					}

					treeViewAdapter.elements.addAll(i + 1, treeElements);
					treeViewAdapter.notifyDataSetChanged();

					return;
				}
			}
		}
	}

	@Override
	public void dealLogicAfterInitView() {
			
	}

	@Override
	public void onClickEvent(View v) {
			
	}
}
