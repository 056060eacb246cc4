/*
 * Builds a PlanDetailResponse from reply JSON: fastjson binds the top-level fields, the base-class
 * error helper runs, and the data member is bound on its own into a PlanDetailBean.
 */
package com.brameria.fitness.model.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.fitness.framework.parser.BaseParser;
import com.brameria.fitness.model.bean.PlanDetailBean;
import com.brameria.fitness.model.response.PlanDetailResponse;

/**
 * 训练记录详情页
 * 
 */
public class PlanDetailResponseParser extends BaseParser<PlanDetailResponse> {

	@Override
	public PlanDetailResponse parse(String jsonstr) {
		PlanDetailResponse plandetailresponse = new PlanDetailResponse();
		JSONObject jsonObject = JSONObject.parseObject(jsonstr);
		if (jsonObject != null) {
			// Replaces the fresh instance, so the error helper must run after this line or its
			// values would be lost.
			plandetailresponse = JSONObject.parseObject(jsonstr, PlanDetailResponse.class);
			parseERROR_CODEAndMSG(plandetailresponse, jsonObject);
			if (jsonObject.getString("data") != null) {
				plandetailresponse.plandetail = JSONObject.parseObject(jsonObject.getString("data"), PlanDetailBean.class);
			}
		}
		return plandetailresponse;
	}

}
