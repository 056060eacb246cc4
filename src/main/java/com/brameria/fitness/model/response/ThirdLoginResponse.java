/*
 * Carries only a userId string beyond the BaseResponse fields.
 */
package com.brameria.fitness.model.response;

import com.brameria.fitness.framework.bean.BaseResponse;

public class ThirdLoginResponse extends BaseResponse{

	private static final long serialVersionUID = 7936210460821409549L;
	
	public String userId;
}
