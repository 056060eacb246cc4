/*
 * Response that returns a verification code together with the mobile number it belongs to.
 */
package com.brameria.fitness.my.bean;

import com.brameria.fitness.framework.bean.BaseResponse;

public class VerificationCodeResponse extends BaseResponse {

	private static final long serialVersionUID = -6148424984402285677L;

	public String mobile;
	public String code;

	@Override
	public String toString() {
		// Includes the code itself in the printed text.
		return "VerificationCodeResponse [mobile=" + mobile + ", code=" + code
				+ "]";
	}

}
