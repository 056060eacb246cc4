/*
 * Holds a single OneCardBean result for a userId, plus an alert flag, beside the inherited
 * BaseResponse fields.
 */
package com.brameria.fitness.model.response;

import com.brameria.fitness.framework.bean.BaseResponse;
import com.brameria.fitness.model.bean.OneCardBean;

public class OneCardResponse extends BaseResponse{

	private static final long serialVersionUID = 804182145565133235L;
	
	public boolean alertMsgFlag;
	public String userId;
	public OneCardBean data;
}
