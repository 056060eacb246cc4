/*
 * Adds getters for the amount, name, class time and price fields it inherits, so one course card
 * under a venue in the crowdfunding list can be read through accessors.
 */
package com.brameria.fitness.model.bean;

/**
 * 众筹列表中场馆下的一张课程卡
 */
public class CrowdCourserBean extends CrowdfundingdetialFootBean {
	private static final long serialVersionUID = 1L;

	public int getAmount() {
		return amount;
	}

	public String getCardName() {
		return cardName;
	}

	public String getClassTime() {
		return classTime;
	}

	public double getPrice() {
		return price;
	}

}
