/*
 * Turns a gift-list reply into MyGiftListResponse. The whole text is bound to the response class,
 * parseERROR_CODEAndMSG gets the root, and the data text is bound as GiftBean items in giftList.
 */
package com.brameria.fitness.model.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.fitness.framework.parser.BaseParser;
import com.brameria.fitness.model.bean.GiftBean;
import com.brameria.fitness.model.response.MyGiftListResponse;

import java.util.List;

public class MyGiftListResponseParser extends BaseParser<MyGiftListResponse> {

	@Override
	public MyGiftListResponse parse(String json) {
		MyGiftListResponse  myGiftListResponse  = new MyGiftListResponse();
		JSONObject jsonObject = JSONObject.parseObject(json);
		if (jsonObject != null) {
			myGiftListResponse = JSONObject.parseObject(json, MyGiftListResponse.class);
			parseERROR_CODEAndMSG(myGiftListResponse, jsonObject);
			String data = jsonObject.getString("data");
			// Missing data keeps giftList from the whole-document binding, while an empty array
			// gives an empty list.
			if(data != null){
				List<GiftBean> giftList = JSONObject.parseArray(data, GiftBean.class);
				myGiftListResponse.giftList = giftList;
			}
		}
		return myGiftListResponse;
	}

}
