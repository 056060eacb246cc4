/*
 * Maps a reply onto a CoachResponse and fills coachList with CoachBean entries parsed from the
 * "data" text.
 */
package com.brameria.fitness.model.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.fitness.framework.parser.BaseParser;
import com.brameria.fitness.model.bean.CoachBean;
import com.brameria.fitness.model.response.CoachResponse;

/**
 * 获取教练列表返回类json解析
 */
public class CoachResponseParser extends BaseParser<CoachResponse> {

    @Override
    public CoachResponse parse(String json) {
        CoachResponse response = new CoachResponse();
        JSONObject jb = JSONObject.parseObject(json);
        if (jb != null) {
            //返回码
            response = JSONObject.parseObject(json, CoachResponse.class);
            // Runs after the mapping on the line above so its writes land on the returned object.
            parseERROR_CODEAndMSG(response, jb);
            // "[]" passes this check and gives an empty list.
            if (jb.getString("data") != null) {
                response.coachList = JSONObject.parseArray(jb.getString("data"),CoachBean.class);

            }
        }
        return response;
    }

}
