/*
 * Carries one comment count, comCount, as a string; toString prints only that value.
 */
package com.brameria.fitness.model.response;

import com.brameria.fitness.framework.bean.BaseResponse;

public class CommentCountResponse extends BaseResponse{

	private static final long serialVersionUID = -5662458540895125973L;
	public String comCount;
	@Override
	public String toString() {
		return "CommentCountResponse [comCount=" + comCount + "]";
	}
	
}
