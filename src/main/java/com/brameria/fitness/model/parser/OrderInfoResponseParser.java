/*
 * Turns an order-detail reply into OrderInfoResponse. The whole text is bound to the response
 * class, parseERROR_CODEAndMSG gets the root, and the data text is bound to OrderInfo.
 */
package com.brameria.fitness.model.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.fitness.framework.parser.BaseParser;
import com.brameria.fitness.model.response.OrderInfoResponse;
import com.brameria.fitness.my.bean.OrderInfo;

/**
 * 订单详情
 */
public class OrderInfoResponseParser extends BaseParser<OrderInfoResponse> {

	@Override
	public OrderInfoResponse parse(String json) {
		OrderInfoResponse orderInfoResponse = new OrderInfoResponse();
		JSONObject jsonObject = JSONObject.parseObject(json);
		if (jsonObject != null) {
			orderInfoResponse = JSONObject.parseObject(json,
					OrderInfoResponse.class);
			parseERROR_CODEAndMSG(orderInfoResponse, jsonObject);
			String data = jsonObject.getString("data");
			// A missing data member gives null text, which binds to null and overwrites any
			// orderInfo from the whole-document binding.
			OrderInfo orderInfo = JSONObject.parseObject(data, OrderInfo.class);
			orderInfoResponse.orderInfo = orderInfo;
		}
		return orderInfoResponse;
	}

}
