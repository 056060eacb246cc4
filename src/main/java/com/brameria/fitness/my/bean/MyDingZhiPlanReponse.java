/*
 * Response that carries the list of custom plan profiles.
 */
package com.brameria.fitness.my.bean;

import com.brameria.fitness.framework.bean.BaseResponse;

import java.util.List;

/**
 * 定制计划列表
 * 
 * @ClassName: MyDingZhiPlanReponse
 * 
 */
public class MyDingZhiPlanReponse extends BaseResponse {
	private static final long serialVersionUID = 8851616684874664562L;
	/**
	 * May be null if the response held no list.
	 */
	public List<MyDingZhi> dingZhiList;
	

}
