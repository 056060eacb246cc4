/*
 * Carries a single ActBean as a response payload; toString prints only that bean, so an unset act
 * shows as null.
 */
package com.brameria.fitness.model.response;

import com.brameria.fitness.framework.bean.BaseResponse;
import com.brameria.fitness.model.bean.ActBean;

public class ActDetailResponse extends BaseResponse {
	private static final long serialVersionUID = -778850059516250175L;
	public ActBean act;

	@Override
	public String toString() {
		return "ActDetailResponse [act=" + act + "]";
	}

}
