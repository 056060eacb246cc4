/*
 * Holds one plan's result: its planId, the integers cycValue and itemValue, and a PlanDetailBean;
 * toString prints all four through their own string forms.
 */
package com.brameria.fitness.model.response;

import com.brameria.fitness.framework.bean.BaseResponse;
import com.brameria.fitness.model.bean.PlanDetailBean;

public class PlanDetailResponse extends BaseResponse {

	private static final long serialVersionUID = -8469315044284514680L;

	public String planId;
	public int cycValue;
	public int itemValue;
	public PlanDetailBean plandetail;

	@Override
	public String toString() {
		return "PlanDetailResponse [planId=" + planId + ", cycValue=" + cycValue
				+ ", itemValue=" + itemValue + ", plandetail=" + plandetail + "]";
	}
}
