/*
 * Fills OneCardResponse from a reply field by field, without binding the whole document. The root
 * goes to parseERROR_CODEAndMSG, alertMsgFlag and userId are copied, and a data object, when
 * present, is bound into OneCardBean.
 */
package com.brameria.fitness.model.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.fitness.framework.parser.BaseParser;
import com.brameria.fitness.model.bean.OneCardBean;
import com.brameria.fitness.model.response.OneCardResponse;

public class OneCardResponseParser extends BaseParser<OneCardResponse> {

	@Override
	public OneCardResponse parse(String json) {
		OneCardResponse oneCardResponse = new OneCardResponse();
		JSONObject jsonObject = JSONObject.parseObject(json);
		if (jsonObject != null) {

            parseERROR_CODEAndMSG(oneCardResponse, jsonObject);
            // getBooleanValue yields false when alertMsgFlag is missing.
            oneCardResponse.alertMsgFlag = jsonObject.getBooleanValue("alertMsgFlag");
            oneCardResponse.userId = jsonObject.getString("userId");
				// An absent data member leaves data as the new instance holds it.
				JSONObject o = jsonObject.getJSONObject("data");
				if (o != null) {

					OneCardBean	oneCardBean = JSONObject.parseObject(
                            o.toJSONString(), OneCardBean.class);
				oneCardResponse.data=oneCardBean;
			}
		}
		return oneCardResponse;
	}

}
