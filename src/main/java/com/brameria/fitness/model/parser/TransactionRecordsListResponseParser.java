/*
 * Reads a transaction record list: fastjson binds the top-level fields, the error helper runs on
 * that instance, and the data array becomes TransactionRecordsBean objects.
 */
package com.brameria.fitness.model.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brameria.fitness.framework.parser.BaseParser;
import com.brameria.fitness.model.bean.TransactionRecordsBean;
import com.brameria.fitness.model.response.TransactionRecordsListResponse;

public class TransactionRecordsListResponseParser extends BaseParser<TransactionRecordsListResponse> {
	
	@Override
	public TransactionRecordsListResponse parse(String jsonstr) {
		TransactionRecordsListResponse listresponse = new TransactionRecordsListResponse();
		JSONObject jsonObject = JSONObject.parseObject(jsonstr);
		if (jsonObject != null) {
			// Replaces the fresh instance, so the error helper has to run after this line.
			listresponse = JSONObject.parseObject(jsonstr, TransactionRecordsListResponse.class);
			parseERROR_CODEAndMSG(listresponse, jsonObject);
			JSONArray recordsArray = jsonObject.getJSONArray("data");
			// An absent or empty array leaves list as the binding above left it.
			if (recordsArray != null && recordsArray.size() != 0) {
				listresponse.list = JSONObject.parseArray(recordsArray.toJSONString(), TransactionRecordsBean.class);
			}
		}
		return listresponse;
	}
}
