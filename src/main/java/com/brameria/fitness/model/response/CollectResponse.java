/*
 * Returns one page of CollectBean entries for the user given by userId, with pageNo, pageSize and
 * totalNum as strings.
 */
package com.brameria.fitness.model.response;

import com.brameria.fitness.framework.bean.BaseResponse;
import com.brameria.fitness.model.bean.CollectBean;

import java.util.List;

public class CollectResponse extends BaseResponse {
	private static final long serialVersionUID = 5362842781040072713L;

	public String pageNo;

	public String pageSize;

	public String totalNum;

	public String userId;

	/**
	 * toString prints the paging values, then userId, then this list.
	 */
	public List<CollectBean> collectList;

	@Override
	public String toString() {
		return "CollectResponse [pageNo=" + pageNo + ", pageSize=" + pageSize
				+ ", totalNum=" + totalNum + ", userId=" + userId
				+ ", collectList=" + collectList + "]";
	}

}
