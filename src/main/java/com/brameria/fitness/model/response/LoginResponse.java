/*
 * Wraps one UserBean as the response payload; toString prints that bean, so a null userBean
 * appears as null.
 */
package com.brameria.fitness.model.response;

import com.brameria.fitness.framework.bean.BaseResponse;
import com.brameria.fitness.model.bean.UserBean;

public class LoginResponse extends BaseResponse {
	private static final long serialVersionUID = 7936210460821409549L;
	public UserBean userBean;

	@Override
	public String toString() {
		return "LoginResponse [userBean=" + userBean + "]";
	}

}
