/*
 * Order header that can also nest another OrderInfo and a list of OrderItemBean entries. All
 * scalar fields are strings.
 */
package com.brameria.fitness.my.bean;

import com.brameria.fitness.model.bean.OrderItemBean;

import java.util.List;

/**
 * 订单主信息
 * 
 * @ClassName: OrderInfo
 */
public class OrderInfo {
	public String address;
	public String cancelReason;
	public String cancelTime;
	public String cancelUser;
	public String createTime;
	public String createUser;
	public String disCode;
	public String disId;
	public String id;
	/**
	 * Same type as its owner, so a response can hold an order inside an order.
	 */
	public OrderInfo order;
	/**
	 * Order lines attached to this order.
	 */
	public List<OrderItemBean> oItems;
	public String mobile;
	public String ordCode;
	public String ordFee;
	public String ordStatus;
	public String payType;
	public String phone;
	public String tradingCode;
	public String tradingId;
	public String trueName;
	public String userId;
	public String zipCode;

	

	@Override
	public String toString() {
		// Prints oItems under the orderItemBean label and leaves out the nested order, so the
		// output never recurses into it.
		return "OrderInfo [address=" + address + ", cancelReason="
				+ cancelReason + ", cancelTime=" + cancelTime + ", cancelUser="
				+ cancelUser + ", createTime=" + createTime + ", createUser="
				+ createUser + ", disCode=" + disCode + ", disId=" + disId
				+ ", id=" + id + ", mobile=" + mobile + ", ordCode=" + ordCode
				+ ", ordFee=" + ordFee + ", ordStatus=" + ordStatus
				+ ", payType=" + payType + ", phone=" + phone
				+ ", tradingCode=" + tradingCode + ", tradingId=" + tradingId
				+ ", trueName=" + trueName + ", userId=" + userId + ", zipCode="
				+ zipCode + ", orderItemBean="
				+ oItems + "]";
	}

}
