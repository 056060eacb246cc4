/*
 * Maps a reply onto a CloudCardGenResponse and fills cloudcardGenList with CloudCardGenBean
 * entries from the "data" text.
 */
package com.brameria.fitness.model.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.fitness.framework.parser.BaseParser;
import com.brameria.fitness.model.bean.CloudCardGenBean;
import com.brameria.fitness.model.response.CloudCardGenResponse;

/**
 * 获取通用云卡列表返回类json解析
 */
public class CloudCardGeneralResponseParser extends BaseParser<CloudCardGenResponse> {

    @Override
    public CloudCardGenResponse parse(String json) {
        CloudCardGenResponse response = new CloudCardGenResponse();
        JSONObject jb = JSONObject.parseObject(json);
        if (jb != null) {
            //返回码
            response = JSONObject.parseObject(json, CloudCardGenResponse.class);
            // The response was just replaced by the mapped object, so this call writes onto the
            // instance that is returned.
            parseERROR_CODEAndMSG(response, jb);
            // Any non-null "data", including "[]", reaches the list parse.
            if (jb.getString("data") != null) {
                response.cloudcardGenList = JSONObject.parseArray(jb.getString("data"),CloudCardGenBean.class);
            }
        }
        return response;
    }

}
