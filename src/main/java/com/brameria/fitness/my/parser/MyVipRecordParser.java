/*
 * Parses a VIP record reply. fastjson binds the whole object onto MyVipRecordReponse, the base
 * parser applies the error code and message, and the "data" array fills recordList with
 * MyVipRecordBean entries.
 */
package com.brameria.fitness.my.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.fitness.framework.parser.BaseParser;
import com.brameria.fitness.my.bean.MyVipRecordBean;
import com.brameria.fitness.my.bean.MyVipRecordReponse;

public class MyVipRecordParser extends BaseParser<MyVipRecordReponse> {

    @Override
    public MyVipRecordReponse parse(String json) {
        MyVipRecordReponse response = new MyVipRecordReponse();
        JSONObject jsonObject = JSONObject.parseObject(json);
        if (jsonObject != null) {
            // This binding replaces the fresh instance, which is returned only when parsing yields
            // no object.
            response = JSONObject.parseObject(json, MyVipRecordReponse.class);
            parseERROR_CODEAndMSG(response, jsonObject);
            if (jsonObject.getString("data") != null) {
                response.recordList = JSONObject.parseArray(jsonObject.getString("data"), MyVipRecordBean.class);
            }
        }
        return response;
    }
}
