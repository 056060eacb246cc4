/*
 * Carries a list of CrowdfundingdetialFootBean entries keyed by cardId and comId, with a dateFlag
 * string; it defines no toString, so printing uses the inherited one.
 */
package com.brameria.fitness.model.response;

import com.brameria.fitness.framework.bean.BaseResponse;
import com.brameria.fitness.model.bean.CrowdfundingdetialFootBean;

import java.util.List;

/**
 * 点亮头像集合Response.
 * 
 * 
 * 
 */
public class CrowdfundingDetailFootResponse extends BaseResponse {
	private static final long serialVersionUID = 4044547999916635953L;
	public String cardId;

	/**
	 * 分页根据时间查询
	 */
	public String dateFlag;
	public String comId;
	public List<CrowdfundingdetialFootBean> data;

}
