/*
 * Turns a reply into an ActDetailResponse, keeping the error fields and mapping the "data" object
 * onto a single ActBean.
 */
package com.brameria.fitness.model.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.fitness.framework.parser.BaseParser;
import com.brameria.fitness.model.bean.ActBean;
import com.brameria.fitness.model.response.ActDetailResponse;

/**
 * 获取活动详情返回类json解析
 */
public class ActDetailResponseParser extends BaseParser<ActDetailResponse> {

    @Override
    public ActDetailResponse parse(String json) {
        ActDetailResponse response = new ActDetailResponse();
        // fastjson gives null for null text and throws on malformed text, so a null reply returns
        // the blank response.
        JSONObject jb = JSONObject.parseObject(json);
        if (jb != null) {
            //返回码
            parseERROR_CODEAndMSG(response, jb);
            // A missing or null "data" leaves act unset.
            if (jb.getString("data") != null) {
                response.act = JSONObject.parseObject(jb.getString("data"), ActBean.class);
            }
        }
        return response;
    }
}
