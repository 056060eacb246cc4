/*
 * Carries the ProvinceBean list returned by the server; toString prints the whole list, each
 * element through its own toString.
 */
package com.brameria.fitness.model.response;

import com.brameria.fitness.framework.bean.BaseResponse;
import com.brameria.fitness.model.bean.ProvinceBean;

import java.util.List;

public class ProvinceCityCountyResponse extends BaseResponse {

	private static final long serialVersionUID = 2551432382701692477L;

	public List<ProvinceBean> provinceList;

	@Override
	public String toString() {
		return "ProvinceCityCountyResponse [provinceList=" + provinceList + "]";
	}
}
