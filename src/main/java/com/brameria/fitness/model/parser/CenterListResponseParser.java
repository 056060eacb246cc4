/*
 * Maps a reply onto a CenterListResponse, then sets centerList to CenterBean objects parsed from a
 * non-empty "data" array.
 */
package com.brameria.fitness.model.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brameria.fitness.framework.parser.BaseParser;
import com.brameria.fitness.model.bean.CenterBean;
import com.brameria.fitness.model.response.CenterListResponse;

/**
 * 获取场馆列表返回类json解析
 */
public class CenterListResponseParser extends BaseParser<CenterListResponse> {

    @Override
    public CenterListResponse parse(String json) {
        CenterListResponse response = new CenterListResponse();
        JSONObject jb = JSONObject.parseObject(json);
        if (jb != null) {
            //返回码
            response = JSONObject.parseObject(json, CenterListResponse.class);
            // Runs after the whole-text mapping, which swapped in a new response; reversing the
            // two lines would leave this step's writes on the discarded object.
            parseERROR_CODEAndMSG(response, jb);
            JSONArray jArray = jb.getJSONArray("data");
            // Skipped for absent or empty arrays.
            if (jArray != null && jArray.size() != 0) {

                response.centerList = JSONObject.parseArray(jArray.toJSONString(), CenterBean.class);
            }
        }
        return response;
    }

}
