/*
 * Wraps one CoachBean as the response payload; toString shows only that bean, so a missing bean
 * prints as null.
 */
package com.brameria.fitness.model.response;

import com.brameria.fitness.framework.bean.BaseResponse;
import com.brameria.fitness.model.bean.CoachBean;

public class CoachDetailResponse extends BaseResponse {
	private static final long serialVersionUID = -3452792878374151959L;

	public CoachBean coachBean;

	@Override
	public String toString() {
		return "CoachDetailResponse [coachBean=" + coachBean + "]";
	}
}
