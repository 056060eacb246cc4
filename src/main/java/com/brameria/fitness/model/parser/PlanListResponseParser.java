/*
 * Reads a plan list reply: fastjson binds the top-level fields, the error helper runs on that
 * result, and the data array becomes a list of PlanListBean.
 */
package com.brameria.fitness.model.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brameria.fitness.framework.parser.BaseParser;
import com.brameria.fitness.model.bean.PlanListBean;
import com.brameria.fitness.model.response.PlanListResponse;

public class PlanListResponseParser extends BaseParser<PlanListResponse> {
	
	@Override
	public PlanListResponse parse(String jsonstr) {
		PlanListResponse listresponse = new PlanListResponse();
		JSONObject jsonObject = JSONObject.parseObject(jsonstr);
		if (jsonObject != null) {
			listresponse = JSONObject.parseObject(jsonstr, PlanListResponse.class);
			parseERROR_CODEAndMSG(listresponse, jsonObject);
			JSONArray planListArray = jsonObject.getJSONArray("data");
			// The array is written back to text and parsed again into typed beans; an empty array
			// leaves planListBeans untouched.
			if (planListArray != null && planListArray.size() != 0) {
				listresponse.planListBeans = JSONObject.parseArray(planListArray.toJSONString(), PlanListBean.class);
			}
		}
		return listresponse;
	}
}
