/*
 * Fills MyFriendResponse from a friend-list reply field by field. The root goes to
 * parseERROR_CODEAndMSG, the paging members are copied as strings, and a non-empty data array
 * becomes myFriendList as MyFriendBean items.
 */
package com.brameria.fitness.model.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brameria.fitness.framework.parser.BaseParser;
import com.brameria.fitness.model.bean.MyFriendBean;
import com.brameria.fitness.model.response.MyFriendResponse;

import java.util.List;

public class MyFriendResponseParser extends BaseParser<MyFriendResponse> {

	@Override
	public MyFriendResponse parse(String jsonString) {
		MyFriendResponse response = new MyFriendResponse();
		JSONObject jsonObject = JSONObject.parseObject(jsonString);
		if (jsonObject != null) {
			parseERROR_CODEAndMSG(response, jsonObject);
			// getString renders numbers as text, for example 2 becomes "2", and yields null for
			// missing members.
			response.pageNo = jsonObject.getString("pageNo");
			response.pageSize = jsonObject.getString("pageSize");
			response.totalNum = jsonObject.getString("totalNum");
			JSONArray jArray = jsonObject.getJSONArray("data");
			// An empty or missing array leaves myFriendList as the new instance holds it.
			if (jArray != null && jArray.size() != 0) {
				List<MyFriendBean> myFriendList = JSONObject.parseArray(
						jArray.toJSONString(), MyFriendBean.class);
				response.myFriendList = myFriendList;
			}
		}
		return response;
	}

}
