package com.brameria.fitness.model.bean;

import java.io.Serializable;

/**
 * 云卡促销
 * @ClassName: CloudCardOthBean
 */
public class CloudCardOthBean implements Serializable {

	/**
	 * Money amounts and systemTime are text and need parsing before comparison; with no toString,
	 * logs show only class name and hash code.
	 */
	private static final long serialVersionUID = -5521749412189379925L;

	/**
	 * logo的url
	 */
	public String logoUrl;
	/**
	 * 类型
	 */
	public String cardType;
	/**
	 * 卡id
	 */
	public String cardId;
	/**
	 * 提前购买原价
	 */
	public String preSaleMoney;
	/**
	 * 提前购买优惠价（售价）
	 */
	public String saleMoney;
	/**
	 * 总数
	 */
	public String total;
	/**
	 * 卡编码
	 */
	public String cardCode;
	/**
	 * 距离
	 */
	public String distance;
	/**
	 * 促销金额
	 */
	public String promotionMoney;
	/**
	 * 系统时间
	 */
	public String systemTime;
	/**
	 * 场馆名称
	 */
	public String comName;
	/**
	 * 体验课程名称
	 */
	public String cardName;
	/**
	 * 组团推广截至时间
	 */
	public String promotionEndTime;
}
