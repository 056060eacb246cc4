/*
 * Maps a crowdfunding-detail reply onto CrowdfundingDetailResponse. The document is bound as a
 * whole, the root goes through parseERROR_CODEAndMSG, and the data object is bound separately into
 * crowdfundingDetailBean.
 */
package com.brameria.fitness.model.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.fitness.framework.parser.BaseParser;
import com.brameria.fitness.model.bean.CrowdfundingDetailBean;
import com.brameria.fitness.model.response.CrowdfundingDetailResponse;

public class CrowdfundingDetailResponseParser extends
		BaseParser<CrowdfundingDetailResponse> {

	@Override
	public CrowdfundingDetailResponse parse(String json) {
		CrowdfundingDetailResponse crowdfundingDetailResponse = new CrowdfundingDetailResponse();
		JSONObject jsonObject = JSONObject.parseObject(json);
		if (jsonObject != null) {
			crowdfundingDetailResponse = JSONObject.parseObject(json,
					CrowdfundingDetailResponse.class);
			parseERROR_CODEAndMSG(crowdfundingDetailResponse, jsonObject);
			// getJSONObject yields null when data is absent, which leaves crowdfundingDetailBean
			// as the whole-document binding set it.
			JSONObject jo2 = jsonObject.getJSONObject("data");
			if (jo2 != null) {
				// Serialises the object back to text so it can be bound to the bean type.
				CrowdfundingDetailBean cfd = JSONObject.parseObject(
						jo2.toJSONString(), CrowdfundingDetailBean.class);
				crowdfundingDetailResponse.crowdfundingDetailBean = cfd;
			}

		}
		return crowdfundingDetailResponse;
	}

}
