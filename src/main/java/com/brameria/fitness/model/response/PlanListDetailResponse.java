/*
 * Carries an id and a list of PlanListDetailBean entries; toString prints both, with the list
 * rendered element by element through each bean's own toString.
 */
package com.brameria.fitness.model.response;

import com.brameria.fitness.framework.bean.BaseResponse;
import com.brameria.fitness.model.bean.PlanListDetailBean;

import java.util.List;

public class PlanListDetailResponse extends BaseResponse {

	private static final long serialVersionUID = -2640170539737270195L;

	public String id;
	public List<PlanListDetailBean> planDetailList;

	@Override
	public String toString() {
		return "PlanDetailResponse [id=" + id + ", planDetailList="
				+ planDetailList + "]";
	}
}
