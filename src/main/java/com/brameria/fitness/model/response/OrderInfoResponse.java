/*
 * Holds one OrderInfo and an order code string, added to the fields inherited from BaseResponse.
 */
package com.brameria.fitness.model.response;

import com.brameria.fitness.framework.bean.BaseResponse;
import com.brameria.fitness.my.bean.OrderInfo;

public class OrderInfoResponse extends BaseResponse {

	private static final long serialVersionUID = -2727549942608574739L;
	
	public OrderInfo orderInfo;
	public String ordCode;
}
