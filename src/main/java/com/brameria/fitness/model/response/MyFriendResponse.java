/*
 * Returns one page of MyFriendBean entries, with pageNo, pageSize and totalNum as strings.
 */
package com.brameria.fitness.model.response;

import com.brameria.fitness.framework.bean.BaseResponse;
import com.brameria.fitness.model.bean.MyFriendBean;

import java.util.List;

/**
 * 我的好友
 * 
 */
public class MyFriendResponse extends BaseResponse {
	private static final long serialVersionUID = -4623655738927316623L;
	public String pageNo;
	public String pageSize;
	public String totalNum;
	/**
	 * toString prints the three paging strings and then the friend list.
	 */
	public List<MyFriendBean> myFriendList;

	@Override
	public String toString() {
		return "MyFriendResponse [pageNo=" + pageNo + ", pageSize=" + pageSize
				+ ", totalNum=" + totalNum + ", myFriendList=" + myFriendList
				+ "]";
	}

}
