/*
 * Reads a shopping cart reply: the error helper fills the response, then the data value's text is
 * parsed as an array of ShopcartBean.
 */
package com.brameria.fitness.model.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.fitness.framework.parser.BaseParser;
import com.brameria.fitness.model.bean.ShopcartBean;
import com.brameria.fitness.model.response.ShopcartResponse;

public class ShopcartResponseParser extends BaseParser<ShopcartResponse> {
	
	@Override
	public ShopcartResponse parse(String jsonstr) {
		ShopcartResponse listresponse = new ShopcartResponse();
		JSONObject jsonObject = JSONObject.parseObject(jsonstr);
		if (jsonObject != null) {
			parseERROR_CODEAndMSG(listresponse, jsonObject);
			// Only a null data value is skipped; an empty array still assigns an empty list.
			if (jsonObject.getString("data") != null) {
				listresponse.shopcartBeans = JSONObject.parseArray(jsonObject.getString("data"),
							ShopcartBean.class);
			}
		}
		return listresponse;
	}
}
