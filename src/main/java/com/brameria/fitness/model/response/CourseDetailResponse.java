/*
 * Wraps a single CourseDetailBean for one course; toString takes that field's text from the bean,
 * printing null when it is unset.
 */
package com.brameria.fitness.model.response;

import com.brameria.fitness.framework.bean.BaseResponse;
import com.brameria.fitness.model.bean.CourseDetailBean;

/**
 * 课程详情Response
 * 
 * 
 */
public class CourseDetailResponse extends BaseResponse {
	private static final long serialVersionUID = -8674732696723025147L;

	public CourseDetailBean courseDetail;

	@Override
	public String toString() {
		return "CourseDetailResponse [courseDetail=" + courseDetail + "]";
	}

}
