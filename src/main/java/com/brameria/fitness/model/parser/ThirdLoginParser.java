/*
 * Reads a third-party login reply, taking userId straight from the top level of the JSON after the
 * base error helper has filled the response.
 */
package com.brameria.fitness.model.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.fitness.framework.parser.BaseParser;
import com.brameria.fitness.model.response.ThirdLoginResponse;

public class ThirdLoginParser extends BaseParser<ThirdLoginResponse> {

	@Override
	public ThirdLoginResponse parse(String jsonstr) {
		ThirdLoginResponse thirdloginrespon = new ThirdLoginResponse();
		JSONObject jsonObject = JSONObject.parseObject(jsonstr);
		if (jsonObject != null) {
			parseERROR_CODEAndMSG(thirdloginrespon, jsonObject);
			thirdloginrespon.userId = jsonObject.getString("userId");
		}
		return thirdloginrespon;
	}

}
