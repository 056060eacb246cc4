/*
 * One page of conversation messages, with paging fields and the ids and images of both
 * participants.
 */
package com.brameria.fitness.my.bean;

import com.brameria.fitness.framework.bean.BaseResponse;

import java.util.List;

public class MyEmailDetailResponse extends BaseResponse {

	private static final long serialVersionUID = -1980309044272576935L;

	/**
	 * Holds the messages of the page given by pageNo and pageSize.
	 */
	public List<MyEmailDetail> list;

	public boolean alertMsgFlag;

	public int pageNo;

	public int pageSize;

	public String userId;

	public String talkerId;

	/**
	 * Total number of messages, which can exceed the size of list.
	 */
	public int rowCount;

	public String userImg;

	public String talkerImg;

	@Override
	public String toString() {
		return "MyEmailDetailResponse [list=" + list + ", alertMsgFlag="
				+ alertMsgFlag + ", pageNo=" + pageNo + ", pageSize="
				+ pageSize + ", userId=" + userId + ", talkerId=" + talkerId
				+ ", rowCount=" + rowCount + ", userImg=" + userImg
				+ ", talkerImg=" + talkerImg + "]";
	}

}
