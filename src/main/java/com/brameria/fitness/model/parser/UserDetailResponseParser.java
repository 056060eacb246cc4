/*
 * Reads a user detail reply: the error helper fills the response, then the data value, when
 * present, is bound on its own into a UserDetailBean.
 */
package com.brameria.fitness.model.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.fitness.framework.parser.BaseParser;
import com.brameria.fitness.model.bean.UserDetailBean;
import com.brameria.fitness.model.response.UserDetailResponse;

/**
 * 用户详情返回
 * 
 */
public class UserDetailResponseParser extends BaseParser<UserDetailResponse> {

	@Override
	public UserDetailResponse parse(String jsonstr) {
		UserDetailResponse reponse = new UserDetailResponse();
		JSONObject jsonObject = JSONObject.parseObject(jsonstr);
		if (jsonObject != null) {
			parseERROR_CODEAndMSG(reponse, jsonObject);
			// No whole-object binding is done, so other top-level fields are not copied.
			if (jsonObject.getString("data") != null) {
				reponse.userDetail = JSONObject.parseObject(jsonObject.getString("data"), UserDetailBean.class);
			}
		}
		return reponse;
	}

}
