/*
 * Maps a reply onto a CoachCourseResponse, keeps the error fields and fills courseList with
 * CourseBean objects from a non-empty "data" array.
 */
package com.brameria.fitness.model.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brameria.fitness.framework.parser.BaseParser;
import com.brameria.fitness.model.bean.CourseBean;
import com.brameria.fitness.model.response.CoachCourseResponse;

/**
 * 获取教练课程列表返回类json解析
 */
public class CoachCourseResponseParser extends BaseParser<CoachCourseResponse> {

    @Override
    public CoachCourseResponse parse(String json) {
        CoachCourseResponse response = new CoachCourseResponse();
        JSONObject jb = JSONObject.parseObject(json);
        if (jb != null) {
            // Replaces the default instance, which therefore survives only when the text parses to
            // null.
            response = JSONObject.parseObject(json, CoachCourseResponse.class);
            //返回码
            parseERROR_CODEAndMSG(response, jb);
            JSONArray jArray = jb.getJSONArray("data");
            // An empty "[]" or a missing key leaves courseList as the mapping left it.
            if (jArray != null && jArray.size() != 0) {
                response.courseList = JSONObject.parseArray(jArray.toJSONString(), CourseBean.class);
            }
        }
        return response;
    }

}
