/*
 * Builds an ActResponse from a reply by mapping the whole text onto the response, then filling
 * actList from the "data" array.
 */
package com.brameria.fitness.model.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brameria.fitness.framework.parser.BaseParser;
import com.brameria.fitness.model.bean.ActBean;
import com.brameria.fitness.model.response.ActResponse;

/**
 * 获取活动列表返回类json解析
 */
public class ActResponseParser extends BaseParser<ActResponse> {

    @Override
    public ActResponse parse(String json) {
        ActResponse response = new ActResponse();
        JSONObject jb = JSONObject.parseObject(json);
        if (jb != null) {
            // Replaces the blank instance, so the error-code step must run after this line to land
            // on the returned object.
            response = JSONObject.parseObject(json, ActResponse.class);
            //返回码
            parseERROR_CODEAndMSG(response, jb);

            JSONArray jArray = jb.getJSONArray("data");
            // An absent or empty array leaves actList with whatever value the mapping gave it.
            if (jArray != null && jArray.size() != 0) {
                response.actList = JSONObject.parseArray(jArray.toJSONString(), ActBean.class);
            }
        }
        return response;
    }
}
