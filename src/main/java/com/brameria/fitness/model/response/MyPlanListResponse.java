/*
 * Returns one page of MyPlanBean entries for a user, with the paging values and totalNum as
 * strings and errorCode as an int.
 */
package com.brameria.fitness.model.response;

import com.brameria.fitness.framework.bean.BaseResponse;
import com.brameria.fitness.model.bean.MyPlanBean;

import java.util.List;

/**
 * 我的计划
 * 
 * 
 */
public class MyPlanListResponse extends BaseResponse {
	private static final long serialVersionUID = 8787470231086223467L;

	public String userId;//用户id
	public String alertMsgFlag;
	/**
	 * errorCode is a primitive, so it reads 0 until assigned.
	 */
	public int errorCode;
	public String message;
	public String pageNo;
	public String pageSize;
	
	public String totalNum;

	public List<MyPlanBean> myPlanBeanList;
}
