/*
 * Reads a phone or third-party login reply into UserDetail_UserBean_Response, applying the error
 * helper and binding the data value into a UserBean when present.
 */
package com.brameria.fitness.model.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.fitness.framework.parser.BaseParser;
import com.brameria.fitness.model.bean.UserBean;
import com.brameria.fitness.model.response.UserDetail_UserBean_Response;

/**
 * 手机号或第三方登录 返回
 * 
 */
public class UserDetail_UserBean_ResponseParser extends BaseParser<UserDetail_UserBean_Response> {

	@Override
	public UserDetail_UserBean_Response parse(String jsonstr) {
		UserDetail_UserBean_Response userDetailResponse = new UserDetail_UserBean_Response();
		JSONObject jsonObject = JSONObject.parseObject(jsonstr);
		if (jsonObject != null) {
			parseERROR_CODEAndMSG(userDetailResponse, jsonObject);
			// getString gives the JSON text of the data object, which is then parsed again as a
			// UserBean.
			if (jsonObject.getString("data") != null) {
				userDetailResponse.userBean = JSONObject.parseObject(jsonObject.getString("data"), UserBean.class);
			}
		}
		return userDetailResponse;
	}

}
