/*
 * Holds one page of CoachBean entries for the center given by comId, with pageNo and pageSize as
 * strings and no count field of its own.
 */
package com.brameria.fitness.model.response;

import com.brameria.fitness.framework.bean.BaseResponse;
import com.brameria.fitness.model.bean.CoachBean;

import java.util.List;

/**
 * 中心教练列表
 * 
 * 
 */
public class CoachResponse extends BaseResponse {
	private static final long serialVersionUID = 8343690826984464499L;
	public String comId;
	public String pageNo;
	public String pageSize;
	/**
	 * toString prints every field in declaration order.
	 */
	public List<CoachBean> coachList;

	@Override
	public String toString() {
		return "CoachResponse [comId=" + comId + ", pageNo=" + pageNo
				+ ", pageSize=" + pageSize + ", coachList=" + coachList + "]";
	}

}
