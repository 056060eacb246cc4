/*
 * Holds one page of ActBean entries for the user given by userId, with pageNo, pageSize and
 * totalNum kept as strings.
 */
package com.brameria.fitness.model.response;

import com.brameria.fitness.framework.bean.BaseResponse;
import com.brameria.fitness.model.bean.ActBean;

import java.util.List;

public class ActResponse extends BaseResponse {
	private static final long serialVersionUID = -4184082555758553196L;

	/**
	 * The paging values are strings, so any arithmetic on them needs parsing first.
	 */
	public String pageNo;

	public String pageSize;

	public String totalNum;

	public String userId;

	public List<ActBean> actList;

	@Override
	public String toString() {
		return "ActResponse [pageNo=" + pageNo + ", pageSize=" + pageSize
				+ ", totalNum=" + totalNum + ", userId=" + userId
				+ ", actList=" + actList + "]";
	}

}
