/*
 * Wraps a UserBean rather than a UserDetailBean; toString prints it under the UserBean label.
 */
package com.brameria.fitness.model.response;

import com.brameria.fitness.framework.bean.BaseResponse;
import com.brameria.fitness.model.bean.UserBean;

public class UserDetail_UserBean_Response extends BaseResponse {

	private static final long serialVersionUID = -7369985473526529642L;
	public UserBean userBean;

	@Override
	public String toString() {
		return "UserDetail_UserBean_Response [UserBean=" + userBean + "]";
	}
}
