/*
 * Carries a list of BusinessAreaBean entries as a response payload, with no paging fields of its
 * own; toString prints only that list.
 */
package com.brameria.fitness.model.response;

import com.brameria.fitness.framework.bean.BaseResponse;
import com.brameria.fitness.model.bean.BusinessAreaBean;

import java.util.List;

public class BusinessAreaResponse extends BaseResponse {
	private static final long serialVersionUID = 2978753335413875036L;
	public List<BusinessAreaBean> businessAreaList;

	@Override
	public String toString() {
		return "BusinessAreaResponse [businessAreaList=" + businessAreaList
				+ "]";
	}

}
