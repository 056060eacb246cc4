/*
 * Fills MyCrowdfundingListResponse from a reply field by field, without binding the whole
 * document. The root goes to parseERROR_CODEAndMSG, four user and paging members are copied as
 * strings, and a non-empty data array is bound as MyCrowdfundingBean items.
 */
package com.brameria.fitness.model.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brameria.fitness.framework.parser.BaseParser;
import com.brameria.fitness.model.bean.MyCrowdfundingBean;
import com.brameria.fitness.model.response.MyCrowdfundingListResponse;

public class MyCrowdfundingResponseParser extends
		BaseParser<MyCrowdfundingListResponse> {

	@Override
	public MyCrowdfundingListResponse parse(String json) {
		MyCrowdfundingListResponse response = new MyCrowdfundingListResponse();
		JSONObject jsonObject = JSONObject.parseObject(json);
		if (jsonObject != null) {
			parseERROR_CODEAndMSG(response, jsonObject);
			// getString turns numeric values into their text and gives null for absent members.
			response.userId = jsonObject.getString("userId");
			response.pageNo = jsonObject.getString("pageNo");
			response.pageSize = jsonObject.getString("pageSize");
			response.rowCount = jsonObject.getString("rowCount");
			JSONArray jArray = JSONObject.parseArray(jsonObject
					.getString("data"));
			// Empty or missing data leaves crowdfundingList as the new instance holds it.
			// Otherwise the text is parsed a second time into the typed list.
			if (jArray != null && jArray.size() != 0) {
				response.crowdfundingList = JSONObject.parseArray(
						jsonObject.getString("data"),
						MyCrowdfundingBean.class);
			}
		}
		return response;
	}

}
