/*
 * Serializable data for one crowdfunding card, held in public fields: id, name, class time, tag,
 * remaining amount and price.
 */
package com.brameria.fitness.model.bean;

import java.io.Serializable;

/**
 * 众筹卡项：同场馆当天的其他课程卡
 */
public class CrowdfundingdetialFootBean implements Serializable {
	private static final long serialVersionUID = 1L;

	public String cardId;
	public String cardName;
	/** 上课时间 */
	public String classTime;
	/** 课程标签 */
	public String courseTag;
	/** 剩余数量 */
	public int amount;
	public double price;

	/**
	 * Only cardId has a getter here; the subclass adds getters for the other fields.
	 */
	public String getCardId() {
		return cardId;
	}

}
