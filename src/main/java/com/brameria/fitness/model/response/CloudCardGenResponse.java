/*
 * Returns one page of CloudCardGenBean entries, with pageNo, pageSize and rowCount carried as
 * strings; toString prints the three paging values and then the list.
 */
package com.brameria.fitness.model.response;

import com.brameria.fitness.framework.bean.BaseResponse;
import com.brameria.fitness.model.bean.CloudCardGenBean;

import java.util.List;

/**
 * 云卡详情列表 Response
 * 
 * 
 */
public class CloudCardGenResponse extends BaseResponse {
	private static final long serialVersionUID = -1796860490770853000L;
	public String pageNo;
	public String pageSize;
	public String rowCount;
	public List<CloudCardGenBean> cloudcardGenList;

	@Override
	public String toString() {
		return "CloudCardGenResponse [pageNo=" + pageNo + ", pageSize="
				+ pageSize + ", rowCount=" + rowCount + ", cloudcardGenList="
				+ cloudcardGenList + "]";
	}

}
