/*
 * Carries one page of VIP entries from the server, with paging values, a comId and an alert flag,
 * beside the BaseResponse fields.
 */
package com.brameria.fitness.model.response;

import com.brameria.fitness.framework.bean.BaseResponse;
import com.brameria.fitness.model.bean.VipBean;

import java.util.List;

public class MyVipListResponse extends BaseResponse{

	private static final long serialVersionUID = 2939781847009479474L;
	
	public int pageNo;
	public int pageSize;
	public int rowCount;
	public String comId;
	public List<VipBean> vipList;
	public boolean AlertMsgFlag;
	
}
