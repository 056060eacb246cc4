/*
 * Converts a crowdfunding-list reply into CrowdfundingResponse. The full text is bound to the
 * response class, parseERROR_CODEAndMSG gets the root, and a non-empty data array replaces data
 * with CrowdfundingBean items.
 */
package com.brameria.fitness.model.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brameria.fitness.framework.parser.BaseParser;
import com.brameria.fitness.model.bean.CrowdfundingBean;
import com.brameria.fitness.model.response.CrowdfundingResponse;

import java.util.List;

public class CrowdfundingListResponseParser extends
		BaseParser<CrowdfundingResponse> {

	CrowdfundingBean bean = null;
	List<CrowdfundingBean> crowdfundingList;

	@Override
	public CrowdfundingResponse parse(String json) {
		CrowdfundingResponse crowdfundingResponse = new CrowdfundingResponse();
		JSONObject jsonObject = JSONObject.parseObject(json);
		if (jsonObject != null) {
                crowdfundingResponse=JSONObject.parseObject(json,
                        CrowdfundingResponse.class);
			parseERROR_CODEAndMSG(crowdfundingResponse, jsonObject);
            // The data member is read as text and parsed as an untyped array only to test its
            // size. Absent data gives null text and a null array.
            JSONArray jArray = JSONObject.parseArray(jsonObject
                    .getString("data"));
                // For an empty or missing array, data keeps the value from the whole-document
                // binding. Otherwise the same text is parsed a second time into typed beans.
                if (jArray != null && jArray.size() > 0) {
                    crowdfundingResponse.data = JSONObject.parseArray(
                            jsonObject.getString("data"), CrowdfundingBean.class);
                }
            }
		return crowdfundingResponse;
	}
}
