/*
 * Reads the package list reply: fastjson binds the top-level fields, the error helper runs on that
 * instance, and the data text becomes a list of SuiteBean.
 */
package com.brameria.fitness.model.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.fitness.framework.parser.BaseParser;
import com.brameria.fitness.model.bean.SuiteBean;
import com.brameria.fitness.model.response.SuiteResponse;

/*
 * 
 * 套餐列表
 * */
public class SuiteResponseParser extends BaseParser<SuiteResponse> {

	@Override
	public SuiteResponse parse(String jsonstr) {
		SuiteResponse suiteresponse = new SuiteResponse();
		JSONObject jsonObject = JSONObject.parseObject(jsonstr);
		if (jsonObject != null) {
			suiteresponse = JSONObject.parseObject(jsonstr, SuiteResponse.class);
			parseERROR_CODEAndMSG(suiteresponse, jsonObject);
			// Only a null data value is skipped; an empty array yields an empty list.
			if (jsonObject.getString("data") != null) {
				suiteresponse.suiteList = JSONObject.parseArray(jsonObject.getString("data"), SuiteBean.class);
			}
		}
		return suiteresponse;
	}
}
