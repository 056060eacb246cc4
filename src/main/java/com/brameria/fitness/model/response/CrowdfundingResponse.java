/*
 * Returns a list of CrowdfundingBean entries in data, together with the string values auth,
 * proType, area, busCode, dateFlag, pageNo and pageSize.
 */
package com.brameria.fitness.model.response;

import com.brameria.fitness.framework.bean.BaseResponse;
import com.brameria.fitness.model.bean.CrowdfundingBean;

import java.util.List;

/**
 * 众筹Response.
 * 
 * 
 * 
 */
public class CrowdfundingResponse extends BaseResponse {
	private static final long serialVersionUID = 3363299890047528781L;

	public String auth;// 授权码
	public String proType;// 产品类型
	public String area;// 区域
	public String busCode;// 商圈
	public String dateFlag;// 时间标志
	public String pageNo;// 页码
	public String pageSize;// 每页显示条数

	/**
	 * toString prints data last, after the seven string fields in declaration order.
	 */
	public List<CrowdfundingBean> data;

	@Override
	public String toString() {
		return "CrowdfundingResponse [auth=" + auth + ", proType=" + proType
				+ ", area=" + area + ", busCode=" + busCode + ", dateFlag="
				+ dateFlag + ", pageNo=" + pageNo + ", pageSize=" + pageSize
				+ ", data=" + data + "]";
	}

}
