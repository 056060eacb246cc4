/*
 * Holds one page of CourseBean entries for the coach given by traId, with pageNo, pageSize and
 * rowCount as strings.
 */
package com.brameria.fitness.model.response;

import com.brameria.fitness.framework.bean.BaseResponse;
import com.brameria.fitness.model.bean.CourseBean;

import java.util.List;

/**
 * 教练课程列表
 * 
 * 
 */
public class CoachCourseResponse extends BaseResponse {
	private static final long serialVersionUID = 2400215262788322780L;
	public String traId;
	public String pageNo;
	public String pageSize;
	public String rowCount;
	/**
	 * Uses the same CourseBean type as the center course list, so both lists share one entry
	 * shape.
	 */
	public List<CourseBean> courseList;

	@Override
	public String toString() {
		return "CoachCourseResponse [traId=" + traId + ", pageNo=" + pageNo
				+ ", pageSize=" + pageSize + ", rowCount=" + rowCount
				+ ", courseList=" + courseList + "]";
	}
}
