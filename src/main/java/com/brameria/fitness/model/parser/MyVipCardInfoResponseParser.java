/*
 * Reads a membership-card reply into MyVipCardInfoResponse. The whole text is bound to the
 * response class, parseERROR_CODEAndMSG gets the root, and the data text is bound to a single
 * VipInfoBean.
 */
package com.brameria.fitness.model.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.fitness.framework.parser.BaseParser;
import com.brameria.fitness.model.bean.VipInfoBean;
import com.brameria.fitness.model.response.MyVipCardInfoResponse;

public class MyVipCardInfoResponseParser extends
		BaseParser<MyVipCardInfoResponse> {

	@Override
	public MyVipCardInfoResponse parse(String json) {
		MyVipCardInfoResponse myVipCardInfoResponse = new MyVipCardInfoResponse();
		JSONObject jsonObject = JSONObject.parseObject(json);
		if (jsonObject != null) {
			// Replaces the placeholder, which is returned only when the input yields no object.
			myVipCardInfoResponse = JSONObject.parseObject(json,
					MyVipCardInfoResponse.class);
			parseERROR_CODEAndMSG(myVipCardInfoResponse, jsonObject);
			String data = jsonObject.getString("data");
			// Missing data keeps vipInfoBean as the whole-document binding set it.
			if (data != null) {
				VipInfoBean vipInfoBean = JSONObject.parseObject(data,
						VipInfoBean.class);
				myVipCardInfoResponse.vipInfoBean = vipInfoBean;
			}
		}
		return myVipCardInfoResponse;
	}

}
