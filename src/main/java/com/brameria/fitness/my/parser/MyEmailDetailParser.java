/*
 * Parses an email-detail reply. The whole JSON is bound onto MyEmailDetailResponse, the base
 * parser sets the error code and message, and the "data" array fills list with MyEmailDetail
 * items.
 */
package com.brameria.fitness.my.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.fitness.framework.parser.BaseParser;
import com.brameria.fitness.my.bean.MyEmailDetail;
import com.brameria.fitness.my.bean.MyEmailDetailResponse;

public class MyEmailDetailParser extends BaseParser<MyEmailDetailResponse> {
    @Override
    public MyEmailDetailResponse parse(String json) {
        MyEmailDetailResponse response = new MyEmailDetailResponse();
        JSONObject jsonObject = JSONObject.parseObject(json);
        if (jsonObject != null) {
            response = JSONObject.parseObject(json, MyEmailDetailResponse.class);
            parseERROR_CODEAndMSG(response, jsonObject);
            // getString gives null when "data" is absent or null, so list then keeps whatever the
            // whole-object binding left in it.
            if (jsonObject.getString("data") != null) {
                response.list = JSONObject.parseArray(jsonObject.getString("data"), MyEmailDetail.class);
            }
        }
        return response;
    }
}
