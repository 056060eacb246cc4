/*
 * Returns one page of CenterBean entries alongside the string fields sortCode, sortord, tagId,
 * tradingId and keyWord, with rowCount, pageNo and pageSize also kept as strings.
 */
package com.brameria.fitness.model.response;

import com.brameria.fitness.framework.bean.BaseResponse;
import com.brameria.fitness.model.bean.CenterBean;

import java.util.List;

/**
 * 中心列表
 * 
 * 
 */
public class CenterListResponse extends BaseResponse {
	private static final long serialVersionUID = 4459358605827802676L;
	public String rowCount;
	public String pageNo;
	public String pageSize;
	public String sortCode;
	public String sortord;
	public String tagId;
	public String tradingId;
	public String keyWord;
	/**
	 * centerList is the only collection, and toString appends it after all nine string fields.
	 */
	public List<CenterBean> centerList;

	@Override
	public String toString() {
		return "CenterListResponse [rowCount=" + rowCount + ", pageNo="
				+ pageNo + ", pageSize=" + pageSize + ", sortCode=" + sortCode
				+ ", sortord=" + sortord + ", tagId=" + tagId + ", tradingId="
				+ tradingId + ", keyWord=" + keyWord + ", centerList="
				+ centerList + "]";
	}

}
