/*
 * Serializable carrier for one payment request: subject, body, order number, amount and notify
 * URL, plus an optional user id.
 */
package com.brameria.fitness.my.alipay;

import java.io.Serializable;

public class PayParams implements Serializable{

	private static final long serialVersionUID = 4711526316810618713L;
	
	public String subject;
	public String body;
	/**
	 * The constructor does not set this field, so it stays null unless assigned directly.
	 */
	public String user_id;
	public String order_no;
	public String payMoney;
	public String notify_url;

	
	public PayParams(String subject, String body,String order_no,String payMoney,String notify_url) {
		this.subject=subject;
		this.body=body;
		this.order_no=order_no;
		this.payMoney=payMoney;
		this.notify_url=notify_url;
	}


	@Override
	public String toString() {
		// Printed under the label AlipayParams, with null fields shown as null.
		return "AlipayParams [subject=" + subject + ", body=" + body
				+ ", user_id=" + user_id + ", order_no=" + order_no
				+ ", payMoney=" + payMoney + ", notify_url=" + notify_url + "]";
	}
}
