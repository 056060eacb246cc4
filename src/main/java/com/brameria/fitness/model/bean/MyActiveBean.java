/*
 * Plain Serializable carrier for one activity in a user's activity list; toString prints all
 * twelve fields.
 */
package com.brameria.fitness.model.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape, and adding or
 * removing fields breaks already serialized copies.
 */
public class MyActiveBean implements Serializable {

	public String id; // 活动标识

	public String actName; // 活动名称

	public String tagName; // 标签名称

	public String actAddress; // 地址

	public String startSportTime; // 开始时间

	public String endSportTime; // 结束时间

	public String leftTime; // 剩余时间(天)

	/**
	 * The type code is a String, so compare it with "1", "2" or "3" rather than as a number.
	 */
	public String actType; // 类型(1:私教；2：选手；3：活动)

	public String minUser; // 最小（起）用户数(1v1填1)

	public String maxUser; // 最大（起）用户数(1v1填1)

	public String comAmountScope; // 个人价格区间

	public String trainerAmountScope; // 私教价格区间

	@Override
	public String toString() {
		return "MyActiveBean [id=" + id + ", actName=" + actName + ", tagName=" + tagName + ", actAddress="
				+ actAddress + ", startSportTime=" + startSportTime + ", endSportTime=" + endSportTime + ", leftTime="
				+ leftTime + ", actType=" + actType + ", minUser=" + minUser + ", maxUser=" + maxUser
				+ ", comAmountScope=" + comAmountScope + ", trainerAmountScope=" + trainerAmountScope + "]";
	}

}
