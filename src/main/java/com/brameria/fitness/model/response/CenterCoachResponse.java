/*
 * Holds one page of CoachBean entries for a center given by comId, with the page number and size
 * as strings.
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
public class CenterCoachResponse extends BaseResponse {
	private static final long serialVersionUID = 8343690826984464499L;
	public String comId;
	public String pageNo;
	public String pageSize;
	/**
	 * toString prints this list in full, so a large page gives a long log line.
	 */
	public List<CoachBean> coachList;

	@Override
	public String toString() {
		return "CoachResponse [comId=" + comId + ", pageNo=" + pageNo
				+ ", pageSize=" + pageSize + ", coachList=" + coachList + "]";
	}

}
