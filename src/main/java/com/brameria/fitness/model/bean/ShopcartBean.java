/*
 * Serializable shopping-cart line. Counts and fees are all carried as strings, and proType selects
 * the kind of product.
 */
package com.brameria.fitness.model.bean;

import java.io.Serializable;

/**
 * 购物车中的一件商品
 */
public class ShopcartBean implements Serializable {
	private static final long serialVersionUID = 1L;

	public String id;
	public String proId;
	public String proName;
	/** 商品类型 100套餐卡 200课程 300抢购 其他私教 */
	public String proType;
	public String proCount;
	/** 单价 */
	public String currFee;
	/** 总价 */
	public String totalFee;

}
