/*
 * Returns one page of EmailBean entries for a user, with alertMsgFlag, message, errorCode and the
 * paging values all held as strings.
 */
package com.brameria.fitness.model.response;

import com.brameria.fitness.framework.bean.BaseResponse;
import com.brameria.fitness.model.bean.EmailBean;

import java.util.List;

/**
 * 获取私信列表 response
 */
public class EmailListResponse extends BaseResponse {
	/**
	 * The public no-argument constructor does nothing beyond default initialization, so every
	 * field starts as null.
	 */
	public EmailListResponse(){}
	private static final long serialVersionUID = 8921708405002193455L;
	public String userId;
	
	public String alertMsgFlag;
	
	public String message;
	
	public String errorCode;

	public String pageNo;
	
	public String pageSize;
	
	public String rowCount;
	
	public List<EmailBean> emailList;
	
	
}
