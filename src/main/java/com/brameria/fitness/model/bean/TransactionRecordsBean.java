/*
 * Carries the same twelve String fields as TransactionRecordBean, with its own serialVersionUID,
 * so serialized copies of one cannot be read as the other.
 */
package com.brameria.fitness.model.bean;

import java.io.Serializable;

public class TransactionRecordsBean implements Serializable {
	private static final long serialVersionUID = -1485999934274446585L;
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
	public String ordStatus;
	public String payType;
}
