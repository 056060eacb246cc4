/*
 * Builds a CenterCourseResponse from a course-list reply. The whole text is first bound to the
 * response class, then the root is passed to parseERROR_CODEAndMSG, and the data array becomes
 * centerCourseList.
 */
package com.brameria.fitness.model.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brameria.fitness.framework.parser.BaseParser;
import com.brameria.fitness.model.bean.CourseBean;
import com.brameria.fitness.model.response.CenterCourseResponse;

import java.util.List;

public class CourseListResponseParser extends BaseParser<CenterCourseResponse> {

	@Override
	public CenterCourseResponse parse(String jsonString) {
		CenterCourseResponse courseResponse = new CenterCourseResponse();
		JSONObject object = JSONObject.parseObject(jsonString);
		if (object != null) {
			// Replaces the default instance, so this binding has to come before the steps that
			// write fields onto the response.
			courseResponse = JSONObject.parseObject(jsonString,
					CenterCourseResponse.class);
			parseERROR_CODEAndMSG(courseResponse, object);
			JSONArray jArray = object.getJSONArray("data");
			// A missing array leaves centerCourseList as the whole-document binding set it, while
			// an empty array gives an empty list.
			if (jArray != null) {
				List<CourseBean> centerCourseList = JSONObject.parseArray(
						jArray.toJSONString(), CourseBean.class);
				courseResponse.centerCourseList = centerCourseList;
			}
		}
		return courseResponse;
	}

}
