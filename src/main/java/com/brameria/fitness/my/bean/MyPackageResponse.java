/*
 * One page of package entries, with paging fields and user ids. It has no toString of its own.
 */
package com.brameria.fitness.my.bean;

import com.brameria.fitness.framework.bean.BaseResponse;

import java.util.List;

public class MyPackageResponse extends BaseResponse {

	private static final long serialVersionUID = -1980309044272576935L;

	public List<MyPackageInfo> list;

	public boolean alertMsgFlag;

	public int pageNo;

	public int pageSize;

	public String userId;

	public String talkerId;

	/**
	 * Total number of entries, which can exceed the size of list.
	 */
	public int rowCount;
}
