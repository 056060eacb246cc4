/*
 * Parses a package-list reply. The whole JSON is bound onto MyPackageResponse, the base parser
 * sets the error code and message, and the "data" array becomes a list of MyPackageInfo.
 */
package com.brameria.fitness.my.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.fitness.framework.parser.BaseParser;
import com.brameria.fitness.my.bean.MyPackageInfo;
import com.brameria.fitness.my.bean.MyPackageResponse;

public class MyPackageResponseParser extends BaseParser<MyPackageResponse> {

    @Override
    public MyPackageResponse parse(String json) {
        MyPackageResponse response = new MyPackageResponse();
        JSONObject jsonObject = JSONObject.parseObject(json);
        if (jsonObject != null) {
            response = JSONObject.parseObject(json, MyPackageResponse.class);
            parseERROR_CODEAndMSG(response, jsonObject);
            // With "data" missing, list keeps the value from the whole-object binding rather than
            // being reset.
            if (jsonObject.getString("data") != null) {
                response.list = JSONObject.parseArray(jsonObject.getString("data"), MyPackageInfo.class);
            }
        }
        return response;
    }
}
