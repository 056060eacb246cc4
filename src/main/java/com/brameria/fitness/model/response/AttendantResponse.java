/*
 * Returns one page of AttendantBean entries with paging figures and the raiseId they belong to.
 */
package com.brameria.fitness.model.response;

import com.brameria.fitness.framework.bean.BaseResponse;
import com.brameria.fitness.model.bean.AttendantBean;

import java.util.List;

public class AttendantResponse extends BaseResponse {
	private static final long serialVersionUID = 4818346713375955570L;

	public String pageNo;

	public String pageSize;

	/**
	 * rowCount and pageCount are strings next to pageNo and pageSize; nothing here keeps the four
	 * consistent, so callers must parse and check them.
	 */
	public String rowCount;

	public String pageCount;

	public String raiseId;

	public List<AttendantBean> attendantList;

	@Override
	public String toString() {
		return "AttendantResponse [pageNo=" + pageNo + ", pageSize="
				+ pageSize + ", rowCount=" + rowCount + ", pageCount="
				+ pageCount + ", raiseId=" + raiseId + ", attendantList="
				+ attendantList + "]";
	}
	
	

}
