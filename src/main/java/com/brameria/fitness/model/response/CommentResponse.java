/*
 * Returns one page of CommentBean entries along with a score range, keyword, comment type and
 * target id, with every scalar value, counts included, held as a string.
 */
package com.brameria.fitness.model.response;

import com.brameria.fitness.framework.bean.BaseResponse;
import com.brameria.fitness.model.bean.CommentBean;

import java.util.List;

public class CommentResponse extends BaseResponse {
	private static final long serialVersionUID = -2607295018048980362L;

	public String pageNo;// 当前所在页
	public String pageSize;// 页面显示条数
	public String rowCount;// 总记录数条数
	public String pageCount;// 总页数
	public String startScore;// 起始分数
	public String stopScore;// 结束分数
	public String keyWord;// 关键字
	public String cmtType;// 评价类型
	public String tarId;// 评价课程或者店面的id
	/**
	 * toString prints all nine string fields in declaration order, then this list.
	 */
	public List<CommentBean> commentList;

	@Override
	public String toString() {
		return "CommentResponse [pageNo=" + pageNo + ", pageSize=" + pageSize
				+ ", rowCount=" + rowCount + ", pageCount=" + pageCount
				+ ", startScore=" + startScore + ", stopScore=" + stopScore
				+ ", keyWord=" + keyWord + ", cmtType=" + cmtType + ", tarId="
				+ tarId + ", commentList=" + commentList + "]";
	}

}
