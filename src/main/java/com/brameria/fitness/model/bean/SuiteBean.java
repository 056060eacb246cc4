/*
 * Serializable carrier for one card suite in a listing, with prices, venue name, distance and sale
 * counts, all kept as Strings.
 */
package com.brameria.fitness.model.bean;

import java.io.Serializable;

public class SuiteBean implements Serializable {
	private static final long serialVersionUID = -1891602630947929682L;
	public String cardId;
	public String cardName;
	public String cardCode;
	/**
	 * Both money amounts are Strings, so they must be parsed before they can be compared or
	 * summed.
	 */
	public String preSaleMoney;
	public String saleMoney;
	public String comName;
	public String distance;
	/**
	 * Compare this code as a String: "10", "20", "30", "40" or "45".
	 */
	public String cardType;//卡种类：10 1对1，20 1对多，30 1对n，40体验卡，45体验套卡
	public String systemTime;//当前系统时间
	public String logoUrl;
	public String courseTime;//管课次数
	public String saleCount;//销售数量
	public String belongObj;//所属对象(1机构；2场馆)
	public String presallCount;//预售数量
	public String useComCouont;//同城通用场馆个数
	
	/**
	 * Prints all fifteen fields in declaration order, which makes a handy check that every field
	 * was filled.
	 */
	@Override
	public String toString() {
		return "SuiteBean [cardId=" + cardId + ", cardName=" + cardName + ", cardCode=" + cardCode + ", preSaleMoney="
				+ preSaleMoney + ", saleMoney=" + saleMoney + ", comName=" + comName + ", distance=" + distance
				+ ", cardType=" + cardType + ", systemTime=" + systemTime + ", logoUrl=" + logoUrl + ", courseTime="
				+ courseTime + ", saleCount=" + saleCount + ", belongObj=" + belongObj + ", presallCount=" + presallCount
				+ ", useComCouont=" + useComCouont + "]";
	}
	
}
