/*
 * Wraps a list of AdBean entries as a response; toString embeds the list's own text, so a null
 * list prints as null.
 */
package com.brameria.fitness.model.response;

import com.brameria.fitness.framework.bean.BaseResponse;
import com.brameria.fitness.model.bean.AdBean;

import java.util.List;

public class AdResponse extends BaseResponse {
	private static final long serialVersionUID = -8110930732551919300L;
	
	public List<AdBean> adBeans;

	@Override
	public String toString() {
		return "AdResponse [adBeans=" + adBeans + "]";
	}

}
