/*
 * One product line of an order. Count, price and total are strings, so any arithmetic on them
 * needs parsing first.
 */
package com.brameria.fitness.my.bean;

public class MyOrderItem {
	public String createTime;//创建时间
	public String createUser;//创建人
	public String id;
	public String ordCode;//订单号
	public String proCount;//产品数量
	public String proId;//产品ID
	public String proImage;//产品图片
	public String proName;//产品名称
	public String proPrice;//产品价格
	public String proType;//产品类型
	/**
	 * Stored as sent by the server and not computed here from proCount and proPrice.
	 */
	public String totalFee;//总价
	
	@Override
	public String toString() {
		return "MyOrderItem [createTime=" + createTime + ", createUser="
				+ createUser + ", id=" + id + ", ordCode=" + ordCode
				+ ", proCount=" + proCount + ", proId=" + proId + ", proImage="
				+ proImage + ", proName=" + proName + ", proPrice=" + proPrice
				+ ", proType=" + proType + ", totalFee=" + totalFee + "]";
	}
	
	
	

}
