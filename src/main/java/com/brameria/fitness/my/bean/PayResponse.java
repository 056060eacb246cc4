/*
 * Payment response fields: trade number, partner, seller, amounts, pay URL, signature and sign
 * type.
 */
package com.brameria.fitness.my.bean;

import com.brameria.fitness.framework.bean.BaseResponse;

public class PayResponse extends BaseResponse{

	private static final long serialVersionUID = 1L;
	
	public String body;
	public String notify;
	public String notifyUrl;
	/**
	 * Field names with underscores match the response's field names and are kept as they stand.
	 */
	public String out_trade_no;
	public String partner;
	public String payType;
	public String payUrl;
	public String seller;
	public String sign;
	public String sign_type;
	public String subject;
	public String total_fee;

	@Override
	public String toString() {
		// The printed text includes the sign value.
		return "PayResponse [body=" + body + ", notify=" + notify
				+ ", notifyUrl=" + notifyUrl + ", out_trade_no=" + out_trade_no
				+ ", partner=" + partner + ", payType=" + payType
				+ ", payUrl=" + payUrl + ", seller=" + seller + ", sign="
				+ sign + ", sign_type=" + sign_type + ", subject=" + subject
				+ ", total_fee=" + total_fee + "]";
	}

}
