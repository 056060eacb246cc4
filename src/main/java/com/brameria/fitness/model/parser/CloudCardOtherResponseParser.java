/*
 * Builds a CloudCardOthResponse by whole-text mapping, then the error step, then cloudcardothList
 * from "data".
 */
package com.brameria.fitness.model.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.fitness.framework.parser.BaseParser;
import com.brameria.fitness.model.bean.CloudCardOthBean;
import com.brameria.fitness.model.response.CloudCardOthResponse;

/**
 * 获取其他云卡列表返回类json解析
 */
public class CloudCardOtherResponseParser extends BaseParser<CloudCardOthResponse> {

    @Override
    public CloudCardOthResponse parse(String json) {
        CloudCardOthResponse response = new CloudCardOthResponse();
        JSONObject jb = JSONObject.parseObject(json);
        if (jb != null) {
            //返回码
            response = JSONObject.parseObject(json, CloudCardOthResponse.class);
            // Placed after the mapping on the line above, because that mapping creates a new
            // response and discards the first one.
            parseERROR_CODEAndMSG(response, jb);
            // A missing key skips the parse; an empty array yields an empty list.
            if (jb.getString("data") != null) {
                response.cloudcardothList = JSONObject.parseArray(jb.getString("data"),CloudCardOthBean.class);
            }
        }
        return response;
    }

}
