/*
 * Returns one page of MyActiveBean entries for a user, with alertMsgFlag, message, pageNo,
 * pageSize and rowCount as strings and errorCode as an int. errorCode reads 0 until it is set, and
 * no toString is defined, so printing uses the inherited one.
 */
package com.brameria.fitness.model.response;

import com.brameria.fitness.framework.bean.BaseResponse;
import com.brameria.fitness.model.bean.MyActiveBean;

import java.util.List;

/**
 * 获取我的活动列表Response.
 * 
 * 
 * 
 */
public class MyActiveListResponse extends BaseResponse {

	private static final long serialVersionUID = 6154928177789175425L;
	/**
	 * userId
	 */
	public String userId;
	/**
	 * 提示文字标志
	 */
	public String alertMsgFlag;
	/**
	 * 返回信息
	 */
	public String message;
	/**
	 * 返回错误码
	 */
	public int errorCode;
	/**
	 * 所在的页
	 */
	public String pageNo;
	/**
	 * 页大小
	 */
	public String pageSize;
	/**
	 * 总的行数
	 */
	public String rowCount;
	/**
	 * 我的活动列表的bean
	 */
	public List<MyActiveBean> activeList;

}
