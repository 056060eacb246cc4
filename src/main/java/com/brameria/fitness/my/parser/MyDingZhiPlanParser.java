/*
 * Turns a JSON reply into a MyDingZhiPlanReponse. fastjson first binds the whole object onto the
 * response type, then the base parser applies the error code and message, and the "data" array is
 * bound as a list of MyDingZhi.
 */
package com.brameria.fitness.my.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.fitness.framework.parser.BaseParser;
import com.brameria.fitness.my.bean.MyDingZhi;
import com.brameria.fitness.my.bean.MyDingZhiPlanReponse;

/**
 * 我的定制列表
 */
public class MyDingZhiPlanParser extends BaseParser<MyDingZhiPlanReponse> {

    @Override
    public MyDingZhiPlanReponse parse(String json) {
        MyDingZhiPlanReponse response = new MyDingZhiPlanReponse();
        JSONObject jsonObject = JSONObject.parseObject(json);
        if (jsonObject != null) {
            // The empty instance created above is replaced here, so it is returned only when
            // parsing yields no object.
            response = JSONObject.parseObject(json, MyDingZhiPlanReponse.class);
            parseERROR_CODEAndMSG(response, jsonObject);
            if (jsonObject.getString("data") != null) {
                response.dingZhiList = JSONObject.parseArray(jsonObject.getString("data"), MyDingZhi.class);
            }
        }
        return response;
    }
}
