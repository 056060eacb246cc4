/*
 * Holds one page of TransactionRecordBean entries for a userId, with integer pageNo and pageSize
 * and an alert flag.
 */
package com.brameria.fitness.model.response;

import com.brameria.fitness.framework.bean.BaseResponse;
import com.brameria.fitness.model.bean.TransactionRecordBean;

import java.util.List;

public class TransactionRecordListResponse extends BaseResponse{

	private static final long serialVersionUID = 7211272341610248106L;
	
	public String userId;
	public int pageNo;
	public int pageSize;
	public boolean alertMsgFlag;
	public List<TransactionRecordBean> list;
    
}
