/*
 * Reads the error fields and one count from the reply's "data" object into a CoachCountResponse.
 */
package com.brameria.fitness.model.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.fitness.framework.parser.BaseParser;
import com.brameria.fitness.model.response.CoachCountResponse;

/**
 * 获取教练接课数返回类json解析
 */
public class CoachCountResponseParser extends BaseParser<CoachCountResponse> {

    @Override
    public CoachCountResponse parse(String json) {
        CoachCountResponse response = new CoachCountResponse();
        JSONObject jb = JSONObject.parseObject(json);
        if (jb != null) {
            //返回码
            parseERROR_CODEAndMSG(response, jb);
            JSONObject jo = jb.getJSONObject("data");
            if (jo != null) {
                // getString turns a numeric value into its text, so {"traCount":5} gives "5"; a
                // missing data object leaves traCount unset.
                response.traCount=jo.getString("traCount");
            }
        }
        return response;
    }

}
