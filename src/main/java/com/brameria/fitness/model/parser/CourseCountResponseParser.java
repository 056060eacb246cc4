/*
 * Reads the error fields and the couCount value from the "data" object into a CourseCountResponse,
 * returning the blank response when the text parses to null.
 */
package com.brameria.fitness.model.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.fitness.framework.parser.BaseParser;
import com.brameria.fitness.model.response.CourseCountResponse;

/**
 * 获取教练接课数返回类json解析
 */
public class CourseCountResponseParser extends BaseParser<CourseCountResponse> {

    @Override
    public CourseCountResponse parse(String json) {
        CourseCountResponse response = new CourseCountResponse();
        JSONObject jb = JSONObject.parseObject(json);
        if (jb != null) {
            //返回码
            parseERROR_CODEAndMSG(response, jb);
            JSONObject jo = jb.getJSONObject("data");
            if (jo != null) {
                // getString gives the value as text, so 3 becomes "3"; without a "data" object
                // couCount is not touched.
                response.couCount=jo.getString("couCount");
            }
        }
        return response;
    }

}
