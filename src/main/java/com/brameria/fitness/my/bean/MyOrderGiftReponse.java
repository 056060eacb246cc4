/*
 * Response for an order's gifts: the order code, the order, one order item and the gift list.
 */
package com.brameria.fitness.my.bean;

import com.brameria.fitness.framework.bean.BaseResponse;

import java.util.List;

public class MyOrderGiftReponse extends BaseResponse {

	private static final long serialVersionUID = -8495368948670235783L;
	public String   ordCode;
	public MyOrder  order;  
	/**
	 * A single item, unlike giftitems, which is a list.
	 */
	public MyOrderItem  orderitem;
	public List<MyOrderGift> giftitems;
	@Override
	public String toString() {
		return "MyOrderGiftReponse [ordCode=" + ordCode + ", order=" + order
				+ ", orderitem=" + orderitem + ", giftitems=" + giftitems + "]";
	}

  
}
