/*
 * Holds one page of CoachPlanBean entries for the coach given by traId, with pageNo, pageSize and
 * rowCount as strings.
 */
package com.brameria.fitness.model.response;

import com.brameria.fitness.framework.bean.BaseResponse;
import com.brameria.fitness.model.bean.CoachPlanBean;

import java.util.List;

public class CoachPlanResponse extends BaseResponse {
	private static final long serialVersionUID = -7658766597224037292L;
	public String traId;
	public String pageNo;
	public String pageSize;
	public String rowCount;
	/**
	 * toString prints traId and the paging values before planList.
	 */
	public List<CoachPlanBean> planList;

	@Override
	public String toString() {
		return "CoachPlanResponse [traId=" + traId + ", pageNo=" + pageNo
				+ ", pageSize=" + pageSize + ", rowCount=" + rowCount
				+ ", planList=" + planList + "]";
	}
}
