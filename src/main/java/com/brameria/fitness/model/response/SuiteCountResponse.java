/*
 * Returns a single pacCount value as a string, which callers must parse before treating it as a
 * number.
 */
package com.brameria.fitness.model.response;

import com.brameria.fitness.framework.bean.BaseResponse;

public class SuiteCountResponse extends BaseResponse {

	private static final long serialVersionUID = 3210802904183555297L;

	public String pacCount;

	@Override
	public String toString() {
		return "SuiteCountResponse [pacCount=" + pacCount + "]";
	}
}
