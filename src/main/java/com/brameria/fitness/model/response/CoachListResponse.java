/*
 * Returns one page of CoachBean entries plus keyWord, tagId, tagType, tradingId and sortCode, with
 * rowCount and the paging values kept as strings.
 */
package com.brameria.fitness.model.response;

import com.brameria.fitness.framework.bean.BaseResponse;
import com.brameria.fitness.model.bean.CoachBean;

import java.util.List;

/**
 * 教练列表
 * 
 * 
 */
public class CoachListResponse extends BaseResponse {
	private static final long serialVersionUID = -6596259135560641024L;

	public String rowCount;
	public String pageNo;
	public String pageSize;
	public String keyWord;
	/**
	 * 标签id
	 */
	public String tagId;

	/**
	 * 标签类型
	 */
	public String tagType;
	/**
	 * 商圈
	 */
	public String tradingId;

	/**
	 * 排序字段
	 */
	public String sortCode;

	public List<CoachBean> coachList;

	@Override
	public String toString() {
		// The printed order differs from the declaration order, starting with keyWord and ending
		// with the list, so readers of a log line should not expect declaration order.
		return "CoachListResponse [keyWord=" + keyWord + ", pageNo=" + pageNo
				+ ", pageSize=" + pageSize + ", rowCount=" + rowCount
				+ ", sortCode=" + sortCode + ", tagId=" + tagId + ", tagType="
				+ tagType + ", tradingId=" + tradingId + ", coachList="
				+ coachList + "]";
	}

}
