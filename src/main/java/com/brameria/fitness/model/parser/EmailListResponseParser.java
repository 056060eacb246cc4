/*
 * Turns an email-list reply into EmailListResponse. The whole text is bound to the response class,
 * parseERROR_CODEAndMSG gets the root, and the data text is bound as a list of EmailBean.
 */
package com.brameria.fitness.model.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.fitness.framework.parser.BaseParser;
import com.brameria.fitness.model.bean.EmailBean;
import com.brameria.fitness.model.response.EmailListResponse;

import java.util.List;

public class EmailListResponseParser extends BaseParser<EmailListResponse> {

	@Override
	public EmailListResponse parse(String json) {
		EmailListResponse emailListResponse = new EmailListResponse();
		JSONObject jsonObject = JSONObject.parseObject(json);
		if (jsonObject != null) {
			emailListResponse = JSONObject.parseObject(json,
					EmailListResponse.class);
			parseERROR_CODEAndMSG(emailListResponse, jsonObject);
			String data = jsonObject.getString("data");
			// Missing data leaves emailList as the whole-document binding set it, while an empty
			// array gives an empty list.
			if(data != null){
				List<EmailBean> emailList = JSONObject.parseArray(data, EmailBean.class);
				emailListResponse.emailList = emailList;
			}
		}
		return emailListResponse;
	}

}
