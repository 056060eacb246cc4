/*
 * Wraps one SuiteDetailBean together with the status fields inherited from BaseResponse.
 */
package com.brameria.fitness.model.response;

import com.brameria.fitness.framework.bean.BaseResponse;
import com.brameria.fitness.model.bean.SuiteDetailBean;

public class SuiteDetailResponse extends BaseResponse{

	private static final long serialVersionUID = -2751874467939908968L;
	
	public SuiteDetailBean suiteDetailBean;
}
