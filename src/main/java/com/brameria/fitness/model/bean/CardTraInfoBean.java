/*
 * Describes one purchasable card or course. Id, prices and sold count are ints; course text,
 * images, times and the server's current time are strings. The class is serializable and printable
 * as one line.
 */
package com.brameria.fitness.model.bean;

import java.io.Serializable;

public class CardTraInfoBean implements Serializable {
	/**
	 * Fixed serialization version for stored instances.
	 */
	private static final long serialVersionUID = -4167602276014352169L;
	/**
	 * 卡id
	 */
	public int cardId;
	/**
	 * 卡名称
	 */
	public String cardName;
	/**
	 * 课时
	 */
	public String classTime;
	/**
	 * 原价
	 */
	public int oldPrice;
	/**
	 * 售价
	 */
	public int price;
	/**
	 * 已售数量
	 */
	public int amount;
	/**
	 * 课程特色
	 */
	public String courseTag;
	/**
	 * 课程简介
	 */
	public String courseDesc;
	/**
	 * 课程目标
	 */
	public String courseModel;
	/**
	 * 课程补充说明
	 */
	public String additionService;
	/**
	 * 注意事项
	 */
	public String attentions;
	/**
	 * 课程背景图片
	 */
	public String bgUrl;
	/**
	 * 备注
	 */
	public String remark;
	/**
	 * 课程时间
	 */
	public String courseTime;
	/**
	 * 系统当前时间
	 */
	public String sysTime;
	
	/**
	 * cardId, oldPrice, price and amount are primitive ints, so any that are never assigned read
	 * as 0, not null.
	 */
	@Override
	public String toString() {
		// Prints all fifteen fields in declaration order.
		return "CardTraInfoBean [cardId=" + cardId + ", cardName=" + cardName + ", classTime=" + classTime
				+ ", oldPrice=" + oldPrice + ", price=" + price + ", amount=" + amount + ", courseTag=" + courseTag
				+ ", courseDesc=" + courseDesc + ", courseModel=" + courseModel + ", additionService="
				+ additionService + ", attentions=" + attentions + ", bgUrl=" + bgUrl + ", remark=" + remark
				+ ", courseTime=" + courseTime + ", sysTime=" + sysTime + "]";
	}

}
