/*
 * Builds a SuiteDetailResponse: fastjson binds the top-level fields, the error helper runs on that
 * new instance, and the data member is bound into a SuiteDetailBean.
 */
package com.brameria.fitness.model.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.fitness.framework.parser.BaseParser;
import com.brameria.fitness.model.bean.SuiteDetailBean;
import com.brameria.fitness.model.response.SuiteDetailResponse;

/*
 * 
 * 套餐详情
 * */
public class SuiteDetailResponseParser extends BaseParser<SuiteDetailResponse> {

	@Override
	public SuiteDetailResponse parse(String jsonstr) {
		SuiteDetailResponse suiteDetailResponse = new SuiteDetailResponse();
		JSONObject jsonObject = JSONObject.parseObject(jsonstr);
		if (jsonObject != null) {
			// Replaces the fresh instance, so the error helper must come after this binding.
			suiteDetailResponse = JSONObject.parseObject(jsonstr, SuiteDetailResponse.class);
			parseERROR_CODEAndMSG(suiteDetailResponse, jsonObject);
			String suiteDetailStr = jsonObject.getString("data");
			suiteDetailResponse.suiteDetailBean = JSONObject.parseObject(suiteDetailStr, SuiteDetailBean.class);
		}
		return suiteDetailResponse;
	}
}
