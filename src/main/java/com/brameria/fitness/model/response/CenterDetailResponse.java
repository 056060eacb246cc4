/*
 * Wraps a single CenterDetailBean for one center; toString takes that field's text from the bean's
 * own toString, or null when unset.
 */
package com.brameria.fitness.model.response;

import com.brameria.fitness.framework.bean.BaseResponse;
import com.brameria.fitness.model.bean.CenterDetailBean;

/**
 * 中心详情Response
 * 
 * 
 */
public class CenterDetailResponse extends BaseResponse {
	private static final long serialVersionUID = -4323292832907821398L;
	public CenterDetailBean centerDetail;

	@Override
	public String toString() {
		return "CenterDetailResponse [centerDetail=" + centerDetail + "]";
	}
}
