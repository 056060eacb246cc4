/*
 * Builds a CoachCourseResponse from a course reply. The whole text is bound to the response class,
 * the root is passed to parseERROR_CODEAndMSG, and a non-empty data array is bound as CourseBean
 * items into courseList.
 */
package com.brameria.fitness.model.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brameria.fitness.framework.parser.BaseParser;
import com.brameria.fitness.model.bean.CourseBean;
import com.brameria.fitness.model.response.CoachCourseResponse;

import java.util.List;

public class MyCourseResponseParser extends BaseParser<CoachCourseResponse> {

	@Override
	public CoachCourseResponse parse(String json) {
		CoachCourseResponse myCoachResponse = new CoachCourseResponse();
		JSONObject object = JSONObject.parseObject(json);
		if (object != null) {
			// Replaces the placeholder, which is returned only when the input yields no object.
			myCoachResponse = JSONObject.parseObject(json,
					CoachCourseResponse.class);
			parseERROR_CODEAndMSG(myCoachResponse, object);
			JSONArray jArray = object.getJSONArray("data");
			// With an empty or missing array, courseList keeps the value the whole-document
			// binding gave it.
			if (jArray != null && jArray.size() != 0) {
				List<CourseBean> courseList = JSONObject.parseArray(
						jArray.toJSONString(), CourseBean.class);
				myCoachResponse.courseList = courseList;
			}

		}
		return myCoachResponse;
	}

}
