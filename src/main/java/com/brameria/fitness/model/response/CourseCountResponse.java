/*
 * Carries one course count, couCount, as a string; toString prints only that value.
 */
package com.brameria.fitness.model.response;

import com.brameria.fitness.framework.bean.BaseResponse;

public class CourseCountResponse extends BaseResponse {
	private static final long serialVersionUID = 2563777581476871547L;
	public String couCount;
	@Override
	public String toString() {
		return "CourseCountResponse [couCount=" + couCount + "]";
	}
	
}
