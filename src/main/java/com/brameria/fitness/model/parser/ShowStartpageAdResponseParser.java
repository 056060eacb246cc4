/*
 * Reads whether the start page ad should be shown, taking isShow from the top level of the reply
 * rather than from a data member; the flag stays a string as sent.
 */
package com.brameria.fitness.model.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.fitness.framework.parser.BaseParser;
import com.brameria.fitness.model.response.ShowStartpageAdResponse;

/**
 * 判断是否显示启动页广告 的Response解析类
 * 
 */
public class ShowStartpageAdResponseParser extends BaseParser<ShowStartpageAdResponse> {

	@Override
	public ShowStartpageAdResponse parse(String jsonstr) {
		ShowStartpageAdResponse showStartpageAdResponse = new ShowStartpageAdResponse();
		JSONObject jsonObject = JSONObject.parseObject(jsonstr);
		if (jsonObject != null) {
			parseERROR_CODEAndMSG(showStartpageAdResponse, jsonObject);
			showStartpageAdResponse.isShow = jsonObject.getString("isShow");
		}
		return showStartpageAdResponse;
	}

}
