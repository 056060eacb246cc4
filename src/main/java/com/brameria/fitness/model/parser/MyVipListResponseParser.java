/*
 * Turns a membership-list reply into MyVipListResponse. The whole text is bound to the response
 * class, parseERROR_CODEAndMSG gets the root, comId is copied as a string, and the data text is
 * bound as VipBean items in vipList.
 */
package com.brameria.fitness.model.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.fitness.framework.parser.BaseParser;
import com.brameria.fitness.model.bean.VipBean;
import com.brameria.fitness.model.response.MyVipListResponse;

import java.util.List;

public class MyVipListResponseParser extends BaseParser<MyVipListResponse> {

	@Override
	public MyVipListResponse parse(String json) {
		MyVipListResponse myVipListResponse = new MyVipListResponse();
		JSONObject jsonObject = JSONObject.parseObject(json);
		if (jsonObject != null) {
			myVipListResponse = JSONObject.parseObject(json,
					MyVipListResponse.class);
			parseERROR_CODEAndMSG(myVipListResponse, jsonObject);
			// getString yields null for a missing comId, which overwrites any value from the
			// binding.
			myVipListResponse.comId = jsonObject.getString("comId");
			String data = jsonObject.getString("data");
			// Missing data keeps vipList from the whole-document binding.
			if (data != null) {
				List<VipBean> vipList = JSONObject
						.parseArray(data, VipBean.class);
				myVipListResponse.vipList = vipList;
			}

		}
		return myVipListResponse;
	}

}
