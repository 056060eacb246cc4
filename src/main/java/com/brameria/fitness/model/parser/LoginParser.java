/*
 * Reads a login reply into LoginResponse: the root goes to parseERROR_CODEAndMSG, and a data
 * object, when present, is bound to UserBean as userBean.
 */
package com.brameria.fitness.model.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.fitness.framework.parser.BaseParser;
import com.brameria.fitness.model.bean.UserBean;
import com.brameria.fitness.model.response.LoginResponse;

public class LoginParser extends BaseParser<LoginResponse> {

	@Override
	public LoginResponse parse(String json) {
		LoginResponse loginResponse = new LoginResponse();
		JSONObject jsonObject = JSONObject.parseObject(json);
		// Input that yields no object returns the fresh response unchanged.
		if (jsonObject != null) {
			parseERROR_CODEAndMSG(loginResponse, jsonObject);
			// A missing or null data member skips the binding.
			JSONObject jo2 = jsonObject.getJSONObject("data");
			if (jo2 != null) {
				UserBean userBean = JSONObject.parseObject(jo2.toString(),
						UserBean.class);
				loginResponse.userBean = userBean;
			}
		}
		return loginResponse;
	}

}
