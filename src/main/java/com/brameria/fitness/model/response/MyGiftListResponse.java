/*
 * Holds a list of GiftBean entries with int paging values and a boolean AlertMsgFlag, which is
 * false until set.
 */
package com.brameria.fitness.model.response;

import com.brameria.fitness.framework.bean.BaseResponse;
import com.brameria.fitness.model.bean.GiftBean;

import java.util.List;

public class MyGiftListResponse extends BaseResponse{

	private static final long serialVersionUID = 3406638949254406021L;
	
	public boolean AlertMsgFlag;
	public int pageNo;
	public int pageSize;
	public List<GiftBean> giftList;
}
