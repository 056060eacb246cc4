/*
 * Flattens a province, city and county tree from the reply JSON into three tables of the citys.db
 * database through xUtils DbUtils, returning no response object. parse walks the data array of
 * provinces; for each kept province it calls saveCityToDB, which builds that province's cities
 * with getCityFromJsonStr, and that method in turn saves each city's counties through
 * saveCountyToDB before returning. Nested levels arrive as JSON array text in each item's child
 * field and are linked upward by parentId. So counties are written before their city, cities
 * before their province, and all provinces go in one batch at the end.
 */
package com.brameria.fitness.model.parser;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.fitness.framework.application.SoftApplication;
import com.brameria.fitness.framework.parser.BaseParser;
import com.brameria.fitness.framework.util.MyUtil;
import com.brameria.fitness.model.bean.CityBean;
import com.brameria.fitness.model.bean.CountyBean;
import com.brameria.fitness.model.bean.ProvinceBean;
import com.brameria.fitness.model.response.ProvinceCityCountyResponse;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.util.LogUtils;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public class ProvinceCityCountyResponseParser extends
		BaseParser<ProvinceCityCountyResponse> {

	@Override
	public ProvinceCityCountyResponse parse(String jsonStr) {

		try {
			JSONObject jsonObject = JSONObject.parseObject(jsonStr);
			// getIntValue yields 0 when errorCode is absent, so a reply without it is treated as
			// success; any other code skips all saving.
			if (jsonObject != null && jsonObject.getIntValue("errorCode") == 0) {
				SoftReference<JSONObject> provinceOBject = new SoftReference<JSONObject>(
						jsonObject);
				JSONArray provinceArray = provinceOBject.get().getJSONArray("data");
				if (provinceArray != null && provinceArray.size() != 0) {
					List<ProvinceBean> provinceBeans = new ArrayList<ProvinceBean>();
					for (int i = 0; i < provinceArray.size(); i++) {
						JSONObject provinceItem = (JSONObject) provinceArray
								.get(i);
						if (provinceItem != null) {
							ProvinceBean provinceBean = new ProvinceBean();
							provinceBean.child = provinceItem
									.getString("child");
							provinceBean.disCode = provinceItem
									.getString("disCode");
							provinceBean.disName = provinceItem
									.getString("disName");
							provinceBean.id = provinceItem.getString("id");
							// Items with an empty disName are dropped together with all their
							// cities and counties, since saveCityToDB is only reached from here.
							if (MyUtil.isNotNullOrEmpty(provinceBean.disName)) {
								provinceBeans.add(provinceBean);
								saveCityToDB(provinceBean.id,
										provinceBean.child);
							}
						}

					}
					// Runs after the loop, so provinces are stored only once every city and county
					// write has been attempted.
					saveProvinceToDB(provinceBeans);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Null on every path, including success; the parsed data lives only in the database.
		return null;
	}

	/**
	 * Saves one province's cities; a DbException is logged here so the remaining provinces still
	 * get processed.
	 */
	private void saveCityToDB(String provinceId, String cityJsonStrs) {
		try {
			List<CityBean> cityBeans = getCityFromJsonStr(provinceId,
					cityJsonStrs);
			DbUtils db = DbUtils.create(SoftApplication.softApplication,
					"/data/data/com.brameria.fitness/databases/", "citys.db");
			// Skips table creation and writing when no city was built, for example a province
			// whose child text is empty.
			if (!MyUtil.isNullOrEmpty(cityBeans)) {
				db.createTableIfNotExist(CityBean.class);
				db.saveOrUpdateAll(cityBeans);
			}
		} catch (DbException e) {
			e.printStackTrace();
			LogUtils.i("保持省市数据库出错saveCityToDB");
		}
	}

	private void saveProvinceToDB(List<ProvinceBean> provinceBeans) {
		try {
			DbUtils db = DbUtils.create(SoftApplication.softApplication,
					"/data/data/com.brameria.fitness/databases/", "citys.db");
			if (!MyUtil.isNullOrEmpty(provinceBeans)) {
				db.createTableIfNotExist(ProvinceBean.class);
				db.saveOrUpdateAll(provinceBeans);
			}
		} catch (DbException e) {
			e.printStackTrace();
			LogUtils.i("保持省市数据库出错saveProvinceToDB");
		}
	}

	/**
	 * 根据JSONSTR得到CityBean 同时执行保存县区的操作
	 * 
	 * @param cityJsonStr
	 */
	public List<CityBean> getCityFromJsonStr(String provinceId,
			String cityJsonStr) {
		// An empty child string yields null rather than an empty list.
		if (!TextUtils.isEmpty(cityJsonStr)) {

			List<CityBean> cityBeans = new ArrayList<CityBean>();
			JSONArray cityJsonStrs = JSONObject.parseArray(cityJsonStr);
			for (int i = 0; i < cityJsonStrs.size(); i++) {
				CityBean cityBean = new CityBean();
				cityBean.id = cityJsonStrs.getJSONObject(i).getString("id");
				cityBean.disName = cityJsonStrs.getJSONObject(i).getString(
						"disName");
				cityBean.disCode = cityJsonStrs.getJSONObject(i).getString(
						"disCode");
				cityBean.child = cityJsonStrs.getJSONObject(i)
						.getString("child");
				// Links each city to its province row through the id passed down from parse.
				cityBean.parentId = provinceId;
				// Counties are saved here, during parsing, so they reach the database even though
				// this method only returns cities.
				if (MyUtil.isNotNullOrEmpty(cityBean.disName)) {
					cityBeans.add(cityBean);
					// 保存县区数据到数据库
					saveCountyToDB(cityBean.id,cityBean.child);
				}
			}
			return cityBeans;

		}
		return null;

	}

	/**
	 * 根据县区json字符串 保存到数据库
	 * 
	 * @param cityId
	 * @param countyJsonStrs
	 */
	private void saveCountyToDB(String cityId, String countyJsonStrs) {
		List<CountyBean> countyBeans = getCountyFromJsonStr(cityId,
				countyJsonStrs);
		DbUtils db = DbUtils.create(SoftApplication.softApplication,
				"/data/data/com.brameria.fitness/databases/", "citys.db");
		try {
			if (!MyUtil.isNullOrEmpty(countyBeans)) {
				db.createTableIfNotExist(CountyBean.class);
				db.saveOrUpdateAll(countyBeans);
			}
		} catch (DbException e) {
			e.printStackTrace();
			LogUtils.i("保持省市数据库出错saveCountyToDB");
		}
	}

	/**
	 * 根据县区json字符串 初始化县区数据 ，用于保存到数据库
	 * 
	 * @param countyJsonStr
	 */
	public static List<CountyBean> getCountyFromJsonStr(String cityId,
			String countyJsonStr) {
		if (!TextUtils.isEmpty(countyJsonStr)) {

			List<CountyBean> countyBeans = new ArrayList<CountyBean>();
			JSONArray cityJsonStrs = JSONObject.parseArray(countyJsonStr);
			for (int i = 0; i < cityJsonStrs.size(); i++) {
				CountyBean countyBean = new CountyBean();
				countyBean.id = cityJsonStrs.getJSONObject(i).getString("id");
				countyBean.disName = cityJsonStrs.getJSONObject(i).getString(
						"disName");
				countyBean.disCode = cityJsonStrs.getJSONObject(i).getString(
						"disCode");
				// Counties are leaf rows: their child field is not read, and parentId ties each
				// one to its city.
				countyBean.parentId = cityId;
				if (MyUtil.isNotNullOrEmpty(countyBean.disName)) {
					countyBeans.add(countyBean);
				}
			}
			return countyBeans;
		}
		return null;
	}
}
