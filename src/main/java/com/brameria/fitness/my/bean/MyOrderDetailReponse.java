/*
 * Order detail response: the order header, its item list and a single item, with totals and cart
 * ids.
 */
package com.brameria.fitness.my.bean;

import com.brameria.fitness.framework.bean.BaseResponse;

import java.util.List;

public class MyOrderDetailReponse extends BaseResponse {
	private static final long serialVersionUID = -2410170436779454103L;
	public String userId;//用户ID
	public String cartIds;//购物车ID
	public String totalMoney;
	public String totalScore;
	public MyOrder order;
	public List<MyOrderItem> items;
	/**
	 * Separate from items, and not printed by toString.
	 */
	public MyOrderItem item;
	
	@Override
	public String toString() {
		// Nested order and items print through their own toString methods.
		return "MyOrderDetailReponse [userId=" + userId + ", cartIds="
				+ cartIds + ", totalMoney=" + totalMoney + ", totalScore="
				+ totalScore + ", order=" + order + ", items=" + items + "]";
	}
	
	

}
