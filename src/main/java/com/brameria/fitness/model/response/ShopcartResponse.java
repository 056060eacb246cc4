/*
 * Holds the shopping cart entries as a list of ShopcartBean; toString prints that list, each entry
 * through its own toString.
 */
package com.brameria.fitness.model.response;

import com.brameria.fitness.framework.bean.BaseResponse;
import com.brameria.fitness.model.bean.ShopcartBean;

import java.util.List;

public class ShopcartResponse extends BaseResponse {

	private static final long serialVersionUID = -3863493402587836414L;

	public List<ShopcartBean> shopcartBeans;

	@Override
	public String toString() {
		return "ShopcartResponse [shopcartBeans=" + shopcartBeans + "]";
	}
}
