/*
 * Maps a reply onto a CoachPlanResponse and turns a non-empty "data" array into CoachPlanBean
 * entries in planList.
 */
package com.brameria.fitness.model.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brameria.fitness.framework.parser.BaseParser;
import com.brameria.fitness.model.bean.CoachPlanBean;
import com.brameria.fitness.model.response.CoachPlanResponse;

/**
 * 获取教练时间计划返回类json解析
 */
public class CoachPlanResponseParser extends BaseParser<CoachPlanResponse> {

    @Override
    public CoachPlanResponse parse(String json) {
        CoachPlanResponse response = new CoachPlanResponse();
        JSONObject jb = JSONObject.parseObject(json);
        if (jb != null) {
            // This must precede the error step, since it swaps in the response object that is
            // finally returned.
            response = JSONObject.parseObject(json, CoachPlanResponse.class);
            //返回码
            parseERROR_CODEAndMSG(response, jb);
            JSONArray jArray = jb.getJSONArray("data");
            // Empty or absent arrays leave planList as mapped.
            if (jArray != null && jArray.size() != 0) {

                response.planList = JSONObject.parseArray(jArray.toJSONString(), CoachPlanBean.class);
            }
        }
        return response;
    }

}
