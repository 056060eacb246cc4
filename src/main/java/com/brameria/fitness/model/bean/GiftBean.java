/*
 * Gift entry holding its availability status, value and unit, expiry and rule text, all strings.
 */
package com.brameria.fitness.model.bean;

import java.io.Serializable;

/**
 * 礼物bean
 */
public class GiftBean implements Serializable {
	/**
	 * Fixed serialization version for stored instances.
	 */
	private static final long serialVersionUID = -6885588152005037060L;

	/**
	 * 是否可达成
	 */
	public String ableStatus;
	/**
	 * 礼品价值
	 */
	public String giftValue;
	/**
	 * 价值单位
	 */
	public String giftValueUnit;
	/**
	 * 过期时间
	 */
	public String indate;
	/**
	 * 规则字段
	 */
	public String ruleStr;

}
