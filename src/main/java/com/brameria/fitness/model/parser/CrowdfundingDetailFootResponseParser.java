/*
 * Parses a crowdfunding-detail footer reply into CrowdfundingDetailFootResponse. The whole
 * document is bound to that class, the root is passed to parseERROR_CODEAndMSG, and the data array
 * is then bound again as CrowdfundingdetialFootBean items.
 */
package com.brameria.fitness.model.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brameria.fitness.framework.parser.BaseParser;
import com.brameria.fitness.model.bean.CrowdfundingdetialFootBean;
import com.brameria.fitness.model.response.CrowdfundingDetailFootResponse;

import java.util.List;

public class CrowdfundingDetailFootResponseParser extends
		BaseParser<CrowdfundingDetailFootResponse> {

	@Override
	public CrowdfundingDetailFootResponse parse(String json) {
		CrowdfundingDetailFootResponse response = new CrowdfundingDetailFootResponse();
		JSONObject jsonObject = JSONObject.parseObject(json);
		if (jsonObject != null) {
			// Overwrites the placeholder, which is returned only when the input yields no object.
			response = JSONObject.parseObject(json,
					CrowdfundingDetailFootResponse.class);
			parseERROR_CODEAndMSG(response, jsonObject);
			JSONArray jArray = jsonObject.getJSONArray("data");
			// An empty or missing array is skipped, so data keeps whatever the whole-document
			// binding put in it.
			if (jArray != null && jArray.size() != 0) {
				List<CrowdfundingdetialFootBean> footData = JSONObject
						.parseArray(jArray.toJSONString(),
								CrowdfundingdetialFootBean.class);
				response.data = footData;
			}
		}
		return response;
	}

}
