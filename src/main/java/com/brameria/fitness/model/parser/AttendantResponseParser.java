/*
 * Builds an AttendantResponse by mapping the whole JSON onto it, then reading the "data" array
 * into AttendantBean objects.
 */
package com.brameria.fitness.model.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brameria.fitness.framework.parser.BaseParser;
import com.brameria.fitness.model.bean.AttendantBean;
import com.brameria.fitness.model.response.AttendantResponse;

/**
 * 获取Attendant列表返回类json解析
 */
public class AttendantResponseParser extends BaseParser<AttendantResponse> {

    @Override
    public AttendantResponse parse(String json) {
        AttendantResponse response = new AttendantResponse();
        JSONObject jb = JSONObject.parseObject(json);
        if (jb != null) {
            //返回码
            response = JSONObject.parseObject(json, AttendantResponse.class);
            // The mapped object from the line above replaces the first instance, so this step
            // comes second to keep its values on the returned response.
            parseERROR_CODEAndMSG(response, jb);
            JSONArray jArray = jb.getJSONArray("data");
            // Only a non-empty array sets attendantList.
            if (jArray != null && jArray.size() != 0) {

                response.attendantList = JSONObject.parseArray(jArray.toJSONString(), AttendantBean.class);
            }
        }
        return response;
    }

}
