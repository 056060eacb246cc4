/*
 * Turns a plan-list reply into MyPlanListResponse. The whole text is bound to the response class,
 * parseERROR_CODEAndMSG gets the root, and the data text is bound as MyPlanBean items in
 * myPlanBeanList.
 */
package com.brameria.fitness.model.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.fitness.framework.parser.BaseParser;
import com.brameria.fitness.model.bean.MyPlanBean;
import com.brameria.fitness.model.response.MyPlanListResponse;

import java.util.List;

public class MyPlanListResponseParser extends BaseParser<MyPlanListResponse> {

	@Override
	public MyPlanListResponse parse(String json) {
		MyPlanListResponse myPlanListResponse = new MyPlanListResponse();
		JSONObject jsonObject = JSONObject.parseObject(json);
		if (jsonObject != null) {
			// Replaces the placeholder, so the writes that follow land on this bound instance.
			myPlanListResponse = JSONObject.parseObject(json,
					MyPlanListResponse.class);
			parseERROR_CODEAndMSG(myPlanListResponse, jsonObject);
			String data = jsonObject.getString("data");
			// Missing data keeps myPlanBeanList from the whole-document binding.
			if (data != null) {
				List<MyPlanBean> myPlanBeanList = JSONObject.parseArray(data,
						MyPlanBean.class);
				myPlanListResponse.myPlanBeanList = myPlanBeanList;
			}
		}
		return myPlanListResponse;

	}

}
