package com.brameria.fitness.model.bean;

import java.io.Serializable;

/**
 * 消费查询
 * @ClassName: ConsumerInquiriesBean
 */
public class ConsumerInquiriesBean implements Serializable {

	/**
	 * expMoney is text, so totals need parsing per row; with no toString, logging an instance
	 * prints only the class name and hash code.
	 */
	private static final long serialVersionUID = -7750973637836022630L;

	/**
	 * id
	 */
	public String id;
	/**
	 * 会员id
	 */
	public String userId;
	/**
	 * 会员姓名
	 */
	public String userName;
	/**
	 * 卡号
	 */
	public String cardCode;
	/**
	 * 卡类型
	 */
	public String cardType;
	/**
	 * 消费时间
	 */
	public String expTime;
	/**
	 * 场馆id
	 */
	public String comId;
	/**
	 * 场馆名称
	 */
	public String comName;
	/**
	 * 卡名称
	 */
	public String proName;
	/**
	 * 卡id
	 */
	public String proId;
	/**
	 * 卡类型名字
	 */
	public String proTypeName;
	/**
	 * 经办人姓名
	 */
	public String operatorName;
	/**
	 * 消费金额
	 */
	public String expMoney;
}
