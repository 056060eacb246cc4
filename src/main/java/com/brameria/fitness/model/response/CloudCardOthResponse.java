/*
 * Returns one page of CloudCardOthBean entries together with the string fields keyWord, disCode,
 * distance, cardType and sportCode, plus the paging values pageNo, pageSize and rowCount.
 */
package com.brameria.fitness.model.response;

import com.brameria.fitness.framework.bean.BaseResponse;
import com.brameria.fitness.model.bean.CloudCardOthBean;

import java.util.List;

/**
 * 云卡其他Response
 * 
 *
 */
public class CloudCardOthResponse extends BaseResponse{
	private static final long serialVersionUID = -1053792386041680135L;
	
	public String keyWord;
	public String disCode;
	public String distance;
	public String cardType;
	public String sportCode;
	public String pageNo;
	public String pageSize;
	public String rowCount;
	/**
	 * toString prints all eight string fields in declaration order before this list.
	 */
	public List<CloudCardOthBean> cloudcardothList;
	
	@Override
	public String toString() {
		return "CloudCardOthResponse [keyWord=" + keyWord + ", disCode="
				+ disCode + ", distance=" + distance + ", cardType=" + cardType
				+ ", sportCode=" + sportCode + ", pageNo=" + pageNo
				+ ", pageSize=" + pageSize + ",rowCount=" + rowCount + ", cloudcardothList="
				+ cloudcardothList + "]";
	}
	
}
