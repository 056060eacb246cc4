/*
 * Turns an order-list reply into MyOrderListResponse. The whole text is bound to the response
 * class, parseERROR_CODEAndMSG gets the root, and the data text is bound as MyOrderBean items in
 * orderlist.
 */
package com.brameria.fitness.model.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.fitness.framework.parser.BaseParser;
import com.brameria.fitness.model.bean.MyOrderBean;
import com.brameria.fitness.model.response.MyOrderListResponse;

import java.util.List;

public class MyOrderListResponseParser extends BaseParser<MyOrderListResponse> {

	@Override
	public MyOrderListResponse parse(String json) {
		MyOrderListResponse myOrderListResponse = new MyOrderListResponse();
		JSONObject jsonObject = JSONObject.parseObject(json);
		if (jsonObject != null) {
			// Replaces the placeholder, which is returned only when the input yields no object.
			myOrderListResponse = JSONObject.parseObject(json,
					MyOrderListResponse.class);
			parseERROR_CODEAndMSG(myOrderListResponse, jsonObject);
			String data = jsonObject.getString("data");
			// Missing data keeps orderlist as the whole-document binding set it.
			if (data != null) {
				List<MyOrderBean> orderlist = JSONObject.parseArray(data,
						MyOrderBean.class);
				myOrderListResponse.orderlist = orderlist;
			}
		}
		return myOrderListResponse;
	}

}
