/*
 * Serializable record of one card use: when it happened, where, and which card by name and number.
 */
package com.brameria.fitness.my.bean;

import java.io.Serializable;

public class MyVipRecordBean implements Serializable {

	private static final long serialVersionUID = 1L;

	public String consumeTime; // 消费时间

	public String consumeCom;  // 消费小区

	public String cardName;    // 卡名

	public String cardNo;      // 卡号
	/**
	 * Includes the card number in the text.
	 */
	@Override
	public String toString() {
		return "MyVipRecordBean [consumeTime=" + consumeTime + ", consumeCom="
				+ consumeCom + ", cardName=" + cardName + ", cardNo=" + cardNo
				+ "]";
	}
	
}
