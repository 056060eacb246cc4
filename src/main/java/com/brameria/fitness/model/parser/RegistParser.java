/*
 * Reads a registration reply into a bare SubBaseResponse, filling only what the base-class error
 * helper sets; malformed JSON is printed and an empty response is returned instead of an
 * exception.
 */
package com.brameria.fitness.model.parser;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.fitness.framework.bean.SubBaseResponse;
import com.brameria.fitness.framework.parser.BaseParser;

/**
 * 注册返回
 * 
 */
public class RegistParser extends BaseParser<SubBaseResponse> {

	@Override
	public SubBaseResponse parse(String jsonstr) {
		SubBaseResponse reponse = new SubBaseResponse();

		try {
			JSONObject jsonObject = JSONObject.parseObject(jsonstr);
			if (jsonObject != null) {
				parseERROR_CODEAndMSG(reponse, jsonObject);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return reponse;
	}

}
