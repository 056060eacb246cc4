/*
 * Extracts the server time text from the data object of the reply, after the base error helper has
 * run.
 */
package com.brameria.fitness.model.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.fitness.framework.parser.BaseParser;
import com.brameria.fitness.model.response.ServerDateResponse;

/*
 * 
 * 服务器时间parser
 * */
public class ServerDateResponseParser extends BaseParser<ServerDateResponse> {

	@Override
	public ServerDateResponse parse(String jsonstr) {
		ServerDateResponse serverdate = new ServerDateResponse();
		JSONObject jsonObject = JSONObject.parseObject(jsonstr);
		if (jsonObject != null) {
			parseERROR_CODEAndMSG(serverdate, jsonObject);
			JSONObject serverdateObject = jsonObject.getJSONObject("data");
			// A missing data member leaves serviceTime unset while the error fields are still
			// kept.
			if (serverdateObject != null) {
				serverdate.serviceTime = serverdateObject.getString("serviceTime");
			}
		}
		return serverdate;
	}

}
