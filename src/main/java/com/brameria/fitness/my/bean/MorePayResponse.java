/*
 * Response that pairs a payment type and status with the nested PayResponse used to start the
 * payment.
 */
package com.brameria.fitness.my.bean;

import com.brameria.fitness.framework.bean.BaseResponse;

public class MorePayResponse extends BaseResponse {

	private static final long serialVersionUID = 4295917032141176181L;

	public int payType;
	public String status;
	public String message;
	public PayResponse toPayData;
	@Override
	public String toString() {
		// The message field is left out of this output.
		return "MorePayResponse [payType=" + payType + ", status=" + status
				+ ", toPayData=" + toPayData + "]";
	}
	
	
}
