/*
 * Holds a page of SuiteBean entries with the string paging values pageNo and pageSize and a comId;
 * toString prints all four fields.
 */
package com.brameria.fitness.model.response;

import com.brameria.fitness.framework.bean.BaseResponse;
import com.brameria.fitness.model.bean.SuiteBean;

import java.util.List;

public class SuiteResponse extends BaseResponse{

	private static final long serialVersionUID = 3248379611023365279L;
	
	public String pageNo;
	public String pageSize;
	public String comId;
	public List<SuiteBean> suiteList;
	@Override
	public String toString() {
		return "SuiteResponse [comId=" + comId + ", pageNo=" + pageNo
				+ ", pageSize=" + pageSize + ", suiteList=" + suiteList + "]";
	}
	
}
