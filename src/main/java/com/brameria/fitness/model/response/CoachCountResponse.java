/*
 * Carries a single count, traCount, as a string, so callers must parse it before any numeric use.
 */
package com.brameria.fitness.model.response;

import com.brameria.fitness.framework.bean.BaseResponse;

public class CoachCountResponse extends BaseResponse{
	private static final long serialVersionUID = 7078043428392098245L;
	public String   traCount;
	@Override
	public String toString() {
		return "CoachCountResponse [traCount=" + traCount + "]";
	}
	
}
