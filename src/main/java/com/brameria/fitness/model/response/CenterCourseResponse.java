/*
 * Returns one page of CourseBean entries for a center and a date, with comId, curDate, the paging
 * values and totalNum all kept as strings.
 */
package com.brameria.fitness.model.response;

import com.brameria.fitness.framework.bean.BaseResponse;
import com.brameria.fitness.model.bean.CourseBean;

import java.util.List;

/**
 * 中心课程列表
 * 
 * 
 */
public class CenterCourseResponse extends BaseResponse {
	private static final long serialVersionUID = 4343832946185001147L;

	public String comId;

	public String curDate;

	public String pageNo;

	public String pageSize;

	public String totalNum;

	/**
	 * toString prints every string field before centerCourseList, so the list comes last.
	 */
	public List<CourseBean> centerCourseList;

	@Override
	public String toString() {
		return "CenterCourseResponse [comId=" + comId + ", curDate=" + curDate
				+ ", pageNo=" + pageNo + ", pageSize=" + pageSize
				+ ", totalNum=" + totalNum + ", centerCourseList="
				+ centerCourseList + "]";
	}

}
