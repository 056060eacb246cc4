/*
 * Builds a CoachDetailResponse whose coachBean is mapped from the "data" object, with its certs
 * list parsed separately as strings.
 */
package com.brameria.fitness.model.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.fitness.framework.parser.BaseParser;
import com.brameria.fitness.model.bean.CoachBean;
import com.brameria.fitness.model.response.CoachDetailResponse;

/**
 * 获取教练详情返回类json解析
 */
public class CoachDetailResponseParser extends BaseParser<CoachDetailResponse> {

    @Override
    public CoachDetailResponse parse(String json) {
        CoachDetailResponse response = new CoachDetailResponse();
        JSONObject jb = JSONObject.parseObject(json);
        if (jb != null) {
            //返回码
            parseERROR_CODEAndMSG(response, jb);
            JSONObject jo = jb.getJSONObject("data");
                if(jo!=null){
                    // The object is written back to text and mapped again to get a typed
                    // CoachBean.
                    response.coachBean=JSONObject.parseObject(jo.toJSONString(),CoachBean.class);
                    String str=jo.getString("certs");
                    if(str!=null){
                        // Overrides whatever certs the bean mapping set, so ["a","b"] becomes a
                        // two-item list; without "certs" the mapped value stays.
                        response.coachBean.certs=JSONObject.parseArray(str,String.class);

                    }
                }
        }
        return response;
    }

}
