/*
 * Parses a JSON string into a SubBaseResponse that carries only the error code and message.
 */
package com.brameria.fitness.framework.parser;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.fitness.framework.bean.SubBaseResponse;

public class SubBaseParser extends BaseParser<SubBaseResponse> {

	@Override
	public SubBaseResponse parse(String paramString) {
		SubBaseResponse response = new SubBaseResponse();
		try {
			JSONObject json = JSONObject.parseObject(paramString);
			// Malformed input is caught and printed, and a null parse result is skipped. Either
			// way, a response with its default field values is returned rather than null.
			if (json != null) {
				parseERROR_CODEAndMSG(response, json);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return response;
	}

}
