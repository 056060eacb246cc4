/*
 * One gift attached to an order, with its value, validity field and status.
 */
package com.brameria.fitness.my.bean;

public class MyOrderGift {
	public String id;
	public String giftName;
	public String giftValue;
	public String indate;
	public String status;
	@Override
	public String toString() {
		return "MyOrderGift [id=" + id + ", giftName=" + giftName
				+ ", giftValue=" + giftValue + ", indate=" + indate
				+ ", status=" + status + "]";
	}
	
}
