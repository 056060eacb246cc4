/*
 * Reads a plan list detail reply into a PlanListDetailResponse, copying the top-level id and
 * turning the data array into PlanListDetailBean objects; no whole-object binding is done, so only
 * these fields and those set by the error helper are filled.
 */
package com.brameria.fitness.model.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brameria.fitness.framework.parser.BaseParser;
import com.brameria.fitness.model.bean.PlanListDetailBean;
import com.brameria.fitness.model.response.PlanListDetailResponse;

public class PlanListDetailResponseParser extends BaseParser<PlanListDetailResponse> {
	
	@Override
	public PlanListDetailResponse parse(String jsonstr) {
		PlanListDetailResponse listresponse = new PlanListDetailResponse();
		JSONObject jsonObject = JSONObject.parseObject(jsonstr);
		if (jsonObject != null) {
			parseERROR_CODEAndMSG(listresponse, jsonObject);
			listresponse.id = jsonObject.getString("id");
			JSONArray planListDetailArray = JSONObject.parseArray(jsonObject.getString("data"));
			// An absent or empty data array leaves planDetailList as the response object was
			// created with it.
			if (planListDetailArray != null && planListDetailArray.size() != 0) {
				listresponse.planDetailList = JSONObject.parseArray(jsonObject.getString("data"),
							PlanListDetailBean.class);
			}
		}
		return listresponse;
	}
}
