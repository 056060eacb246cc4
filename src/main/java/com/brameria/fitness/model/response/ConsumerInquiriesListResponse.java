/*
 * Holds a list of ConsumerInquiriesBean entries for a user, with int paging values and a boolean
 * flag.
 */
package com.brameria.fitness.model.response;

import com.brameria.fitness.framework.bean.BaseResponse;
import com.brameria.fitness.model.bean.ConsumerInquiriesBean;

import java.util.List;

public class ConsumerInquiriesListResponse extends BaseResponse {

	private static final long serialVersionUID = -1845628745002843524L;
	public String userId;
	/**
	 * Unset primitives default to false and 0, so pageNo and pageSize read 0 until assigned.
	 */
	public boolean alertMsgFlag;
	public int pageNo;
	public int pageSize;
	public List<ConsumerInquiriesBean> list;

}
