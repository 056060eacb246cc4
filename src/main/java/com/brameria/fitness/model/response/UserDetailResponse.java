/*
 * Wraps a single UserDetailBean; toString labels it UserDetailBean and prints it through that
 * bean's own toString.
 */
package com.brameria.fitness.model.response;

import com.brameria.fitness.framework.bean.BaseResponse;
import com.brameria.fitness.model.bean.UserDetailBean;

/**
 * 个人详细信息的响应实体类
 */
public class UserDetailResponse extends BaseResponse {

	private static final long serialVersionUID = -7369985473526529642L;
	public UserDetailBean userDetail;

	@Override
	public String toString() {
		return "UserDetailResponse [UserDetailBean=" + userDetail + "]";
	}
}
