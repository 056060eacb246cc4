/*
 * Reads the package count from the data object of the reply, kept as the string the server sends
 * in pacCount, after the error helper has filled the response.
 */
package com.brameria.fitness.model.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.fitness.framework.parser.BaseParser;
import com.brameria.fitness.model.response.SuiteCountResponse;

/*
 * 
 * 获取套餐总数
 * */
public class SuiteCountResponseParser extends BaseParser<SuiteCountResponse> {

	@Override
	public SuiteCountResponse parse(String jsonstr) {
		SuiteCountResponse suitecount = new SuiteCountResponse();
		JSONObject jsonObject = JSONObject.parseObject(jsonstr);
		if (jsonObject != null) {
			parseERROR_CODEAndMSG(suitecount, jsonObject);
			JSONObject countObject = jsonObject.getJSONObject("data");
			if (countObject != null) {
				suitecount.pacCount = countObject.getString("pacCount");
			}
		}
		return suitecount;
	}

}
