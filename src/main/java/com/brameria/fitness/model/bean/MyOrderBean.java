/*
 * Serializable carrier for one order summary, with contact, address, fee and status fields and no
 * methods.
 */
package com.brameria.fitness.model.bean;

import java.io.Serializable;

public class MyOrderBean implements Serializable {
	private static final long serialVersionUID = 4870847750543299171L;
	public String id;
	public String userId;
	public String ordCode;
	public String proName;
	public String trueName;
	public String zipCode;
	public String phone;
	public String mobile;
	public String address;
	public String ordFee;//订单总额
	public String createTime;//创建时间
	/**
	 * Unlike the String ordStatus in the transaction record beans, this is an int and can be
	 * negative (-8).
	 */
	public int ordStatus;//订单状态 0-待付款  1-待发货 2-已发货 8-交易成功 9-退货 10 已结算 11 已收货 -8 失败
	public String payType;
	public String createUser;
	public String disId;
	public String disCode;
	public String logoUrl;
	
}
