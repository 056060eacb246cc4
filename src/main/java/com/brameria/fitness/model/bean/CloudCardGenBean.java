/*
 * Regular cloud card offer: logo address, card name, id and code, advance-purchase original and
 * sale prices, and a total, all strings. There is no toString override, so printing shows the
 * default class name and hash.
 */
package com.brameria.fitness.model.bean;

import java.io.Serializable;

/**
 * 云卡常规
 * @ClassName: CloudCardGenBean
 */
public class CloudCardGenBean implements Serializable{
/**
 * Fixed serialization version for stored instances.
 */
private static final long serialVersionUID = 5858085862688347492L;

	/**
	 * logo的url
	 */
	public String logoUrl;
	/**
	 * 卡名称
	 */
	public String cardName;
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
	
	
}
