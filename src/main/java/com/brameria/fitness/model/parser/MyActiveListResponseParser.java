/*
 * Converts an activity-list reply into MyActiveListResponse. The whole text is bound to the
 * response class, parseERROR_CODEAndMSG gets the root, and the data text is bound as a list of
 * MyActiveBean in activeList.
 */
package com.brameria.fitness.model.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.fitness.framework.parser.BaseParser;
import com.brameria.fitness.model.bean.MyActiveBean;
import com.brameria.fitness.model.response.MyActiveListResponse;

import java.util.List;

public class MyActiveListResponseParser extends
		BaseParser<MyActiveListResponse> {

	@Override
	public MyActiveListResponse parse(String json) {
		MyActiveListResponse myActiveListResponse = new MyActiveListResponse();
		JSONObject jsonObject = JSONObject.parseObject(json);
		if (jsonObject != null) {
			// This replaces the placeholder, so the later writes must target this bound instance.
			myActiveListResponse = JSONObject.parseObject(json,
					MyActiveListResponse.class);
			parseERROR_CODEAndMSG(myActiveListResponse, jsonObject);
			String data = jsonObject.getString("data");
			// Absent data keeps activeList from the whole-document binding.
			if(data != null){
				List<MyActiveBean> activeList = JSONObject.parseArray(data, MyActiveBean.class);
				myActiveListResponse.activeList = activeList;
			}
		}
		return myActiveListResponse;
	}

}
