/*
 * Response bean that adds a user id to the BaseResponse fields.
 */
package com.brameria.fitness.login.parser;

import com.brameria.fitness.framework.bean.BaseResponse;

public class UserInfoResponse extends BaseResponse{
	
	public String id;

	private static final long serialVersionUID = -4184082555758553196L;

}
