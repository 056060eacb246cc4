/*
 * Carries the isShow flag as a string rather than a boolean, so callers compare its text value.
 */
package com.brameria.fitness.model.response;

import com.brameria.fitness.framework.bean.BaseResponse;

public class ShowStartpageAdResponse extends BaseResponse {

	private static final long serialVersionUID = -2990188211077934752L;

	public String isShow;

	@Override
	public String toString() {
		return "ShowStartpageAdResponse [isShow=" + isShow + "]";
	}
}
