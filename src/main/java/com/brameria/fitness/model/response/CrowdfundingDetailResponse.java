/*
 * Pairs a card id with one CrowdfundingDetailBean holding its details; it defines no toString, so
 * printing falls back to the inherited one.
 */
package com.brameria.fitness.model.response;

import com.brameria.fitness.framework.bean.BaseResponse;
import com.brameria.fitness.model.bean.CrowdfundingDetailBean;

/**
 * 众筹详情Response.
 * 
 * 
 * 
 */
public class CrowdfundingDetailResponse extends BaseResponse {
	private static final long serialVersionUID = 4044547999916635953L;
	/**
	 * 卡id
	 */
	public String cardId;
	/**
	 * 详细信息的Model
	 */
	public CrowdfundingDetailBean crowdfundingDetailBean;

}
