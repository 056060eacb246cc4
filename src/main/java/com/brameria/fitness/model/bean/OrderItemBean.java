/*
 * Serializable carrier for one product line inside an order; toString prints all nine fields.
 */
package com.brameria.fitness.model.bean;

import java.io.Serializable;

public class OrderItemBean implements Serializable {
	public String id;
	public String proId;
	public int proType;//商品类型；1活动；2运动卡； 5 动态页面产品(老版);6普通产品（荣登秀用） 
	public String proName;
	public String proImage;
	/**
	 * Prices are floats while the count is a String, so the count must be parsed before any
	 * arithmetic against price or totalFee.
	 */
	public float proPrice;
	public String proCount;
	public float totalFee;
	public String createTime;
	/**
	 * Java serialization uses this constant wherever it is declared in the class.
	 */
	private static final long serialVersionUID = 1784817861097512961L;


	@Override
	public String toString() {
		return "OrderItemBean [id=" + id + ", proId=" + proId + ", proType=" + proType + ", proName=" + proName
				+ ", proImage=" + proImage + ", proPrice=" + proPrice + ", proCount=" + proCount + ", totalFee="
				+ totalFee + ", createTime=" + createTime + "]";
	}
	
	
}
