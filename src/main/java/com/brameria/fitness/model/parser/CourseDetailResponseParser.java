/*
 * Turns a course-detail reply into a CourseDetailResponse: the parsed root goes to the inherited
 * parseERROR_CODEAndMSG, and the data member is bound to a CourseDetailBean.
 */
package com.brameria.fitness.model.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.fitness.framework.parser.BaseParser;
import com.brameria.fitness.model.bean.CourseDetailBean;
import com.brameria.fitness.model.response.CourseDetailResponse;

public class CourseDetailResponseParser extends BaseParser<CourseDetailResponse> {

	@Override
	public CourseDetailResponse parse(String jsonString) {
		CourseDetailResponse courseDetailResponse = new CourseDetailResponse();
		JSONObject object = JSONObject.parseObject(jsonString);
		// When the input yields no object, for example null input, the fresh response is returned
		// unchanged.
		if (object != null) {
			parseERROR_CODEAndMSG(courseDetailResponse, object);
			String data = object.getString("data");
			// A missing data member gives null text, which binds to a null courseDetail.
			CourseDetailBean courseDetail = JSONObject.parseObject(data,
					CourseDetailBean.class);
			courseDetailResponse.courseDetail = courseDetail;
		}
		return courseDetailResponse;
	}

}
