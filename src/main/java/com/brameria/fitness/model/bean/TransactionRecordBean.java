/*
 * Serializable carrier for one transaction record, with order code, contact, address, fee, status
 * and pay type, all held as Strings.
 */
package com.brameria.fitness.model.bean;

import java.io.Serializable;

public class TransactionRecordBean implements Serializable {
	private static final long serialVersionUID = 5239575979165803984L;
	public String id;
	public String userId;
	public String ordCode;
	public String trueName;
	public String zipCode;
	public String phone;
	public String mobile;
	public String address;
	public String ordFee;
	public String createTime;
	/**
	 * A String here, unlike the int ordStatus in MyOrderBean.
	 */
	public String ordStatus;
	public String payType;
}
