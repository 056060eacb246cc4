/*
 * Maps a reply onto a CoachListResponse and fills coachList with CoachBean entries from the "data"
 * text.
 */
package com.brameria.fitness.model.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.fitness.framework.parser.BaseParser;
import com.brameria.fitness.model.bean.CoachBean;
import com.brameria.fitness.model.response.CoachListResponse;

/**
 * 获取教练列表返回类json解析
 */
public class CoachListResponseParser extends BaseParser<CoachListResponse> {

    @Override
    public CoachListResponse parse(String json) {
        CoachListResponse response = new CoachListResponse();
        JSONObject jb = JSONObject.parseObject(json);
        if (jb != null) {
            // Mapping the whole text first replaces the default instance; the error step then
            // writes onto the replacement.
            response = JSONObject.parseObject(json, CoachListResponse.class);
            //返回码
            parseERROR_CODEAndMSG(response, jb);
            // A null or missing data skips this; an empty array still yields an empty list.
            if (jb.getString("data") != null) {
                response.coachList = JSONObject.parseArray(jb.getString("data"),CoachBean.class);

            }
        }
        return response;
    }

}
