/*
 * Turns a JSON string into a UserInfoResponse, filling the error code and message through the
 * inherited helper, then the id.
 */
package com.brameria.fitness.login.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.fitness.framework.parser.BaseParser;

public class UserInfoParser extends BaseParser<UserInfoResponse>{

	@Override
	public UserInfoResponse parse(String json) {
		UserInfoResponse response = new UserInfoResponse();
		
		JSONObject jsonObject = JSONObject.parseObject(json);
		// If parsing yields no object, the response is returned with no fields set.
		if (jsonObject!=null) {
			parseERROR_CODEAndMSG(response, jsonObject);
			response.id = jsonObject.getString("id");
		}
		
		return response;
	}

}
