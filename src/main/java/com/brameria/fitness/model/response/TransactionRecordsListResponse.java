/*
 * Carries a plain list of TransactionRecordsBean entries with no paging or user fields, unlike
 * TransactionRecordListResponse.
 */
package com.brameria.fitness.model.response;

import com.brameria.fitness.framework.bean.BaseResponse;
import com.brameria.fitness.model.bean.TransactionRecordsBean;

import java.util.List;

public class TransactionRecordsListResponse extends BaseResponse{

	private static final long serialVersionUID = -8991681129684402317L;
	
	public List<TransactionRecordsBean> list;
}
