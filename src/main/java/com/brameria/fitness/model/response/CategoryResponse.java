/*
 * Wraps a list of CategoryBean entries as a response; toString shows only that list and nothing
 * from BaseResponse.
 */
package com.brameria.fitness.model.response;

import com.brameria.fitness.framework.bean.BaseResponse;
import com.brameria.fitness.model.bean.CategoryBean;

import java.util.List;

public class CategoryResponse extends BaseResponse {
	private static final long serialVersionUID = -7184826696570284962L;

	public List<CategoryBean> categoryList;

	@Override
	public String toString() {
		return "CategoryResponse [categoryList=" + categoryList + "]";
	}

}
