/*
 * Holds a page of PlanListBean entries together with the filter values crowdType, cycValue, target
 * and trainType and the paging values pageNo and pageSize.
 */
package com.brameria.fitness.model.response;

import com.brameria.fitness.framework.bean.BaseResponse;
import com.brameria.fitness.model.bean.PlanListBean;

import java.util.List;

public class PlanListResponse extends BaseResponse {

	private static final long serialVersionUID = -7658766597224037292L;

	/**
	 * Every filter and paging field here is a String, so code that needs pageNo or pageSize as
	 * numbers must parse them first.
	 */
	public String crowdType;
	public String cycValue;
	public String pageNo;
	public String pageSize;
	public String target;
	public String trainType;
	public List<PlanListBean> planListBeans;

	@Override
	public String toString() {
		return "PlanListResponse [crowdType=" + crowdType + ", cycValue="
				+ cycValue + ", pageNo=" + pageNo + ", pageSize=" + pageSize
				+ ", target=" + target + ", trainType=" + trainType
				+ ", planListBeans=" + planListBeans + "]";
	}
}
