/*
 * Serializable order header, with the contact, delivery, cancellation, payment and trading fields
 * all held as strings.
 */
package com.brameria.fitness.my.bean;

import java.io.Serializable;

public class MyOrder implements Serializable {
	/**
	 * Serialized copies written under this id are read back only while the id stays unchanged.
	 */
	private static final long serialVersionUID = -7570109138283461457L;
	public String address;//地址
	public String cancelReason;//取消原因
	public String cancelTime;//取消时间
	public String cancelUser;//取消人
	public String createTime;//创建时间
	public String createUser;//创建人
	public String disCode;//配送单
	public String disId;//配送ID
	public String id;//ID
	/**
	 * Kept apart from phone, and both fields are printed by toString.
	 */
	public String mobile;
	public String ordCode;//总订单号
	public String ordFee;//订单总价
	public String ordStatus;//订单状态
	public String payType;//支付类型
	public String phone;//联系电话
	public String tradingCode;//交易单
	public String tradingId;//交易单号
	public String trueName;//真实姓名
	public String userId;//用户ID
	public String zipCode;//邮编
	
	
	
	@Override
	public String toString() {
		// Lists every field in declaration order.
		return "MyOrder [address=" + address + ", cancelReason="
				+ cancelReason + ", cancelTime=" + cancelTime + ", cancelUser="
				+ cancelUser + ", createTime=" + createTime + ", createUser="
				+ createUser + ", disCode=" + disCode + ", disId=" + disId
				+ ", id=" + id + ", mobile=" + mobile + ", ordCode=" + ordCode
				+ ", ordFee=" + ordFee + ", ordStatus=" + ordStatus
				+ ", payType=" + payType + ", phone=" + phone
				+ ", tradingCode=" + tradingCode + ", tradingId=" + tradingId
				+ ", trueName=" + trueName + ", userId=" + userId + ", zipCode="
				+ zipCode + "]";
	}
	
	
	

}
