/*
 * Reads a reply into a BusinessAreaResponse, keeping the error fields and turning a non-empty
 * "data" array into BusinessAreaBean entries.
 */
package com.brameria.fitness.model.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brameria.fitness.framework.parser.BaseParser;
import com.brameria.fitness.model.bean.BusinessAreaBean;
import com.brameria.fitness.model.response.BusinessAreaResponse;

/**
 * 获取行政区列表返回类json解析
 */
public class BusinessAreaResponseParser extends BaseParser<BusinessAreaResponse> {

    @Override
    public BusinessAreaResponse parse(String json) {
        // Unlike most sibling parsers, the whole text is never mapped onto this response, so only
        // the error step and the list touch it.
        BusinessAreaResponse response = new BusinessAreaResponse();
        JSONObject jb = JSONObject.parseObject(json);
        if (jb != null) {
            //返回码
            parseERROR_CODEAndMSG(response, jb);
            JSONArray jArray = jb.getJSONArray("data");
            // An empty or absent array leaves businessAreaList untouched.
            if (jArray != null && jArray.size() != 0) {
                response.businessAreaList = JSONObject.parseArray(jArray.toJSONString(), BusinessAreaBean.class);
            }
        }
        return response;
    }

}
