/*
 * Carries one advertisement entry as strings: image and click addresses, open mode, the linked
 * object, its owner and card type codes, and an expiry time. The static constant is a shared key
 * string kept with the class.
 */
package com.brameria.fitness.model.bean;

import java.io.Serializable;

public class AdBean implements Serializable {
	/**
	 * Fixed serialization version. Keep it unchanged so that stored instances still deserialize.
	 */
	private static final long serialVersionUID = 7837644570770370054L;

	/**
	 * 代码中常用的标记
	 */
	public static final String DOWNLOADADINFOJSONSTRING = "downloadadInfoJsonString";
	/**
	 * 广告id
	 */
	public String adId;
	/**
	 * 广告名称
	 */
	public String adName;
	/**
	 * 广告图片地址
	 */
	public String adUrl;
	/**
	 * 点击链接地址
	 */
	public String clickUrl;
	/**
	 * 打开方式
	 */
	public String openType;
	/**
	 * 对象id
	 */
	public String objId;
	/**
	 * 对象名称
	 */
	public String objName;
	/**
	 * 备注
	 */
	public String remark;
	/**
	 * 失效时间
	 */
	public String validTimeEnd;

	/**
	 * 所属对象（1:活动，2：场馆，3:教练）
	 */
	public String belongObj;

	/**
	 * 卡片类型(1:活动，2：场馆，3:教练,4,商品,5,课程,6,vip卡)
	 */
	public String cardType;

	@Override
	public String toString() {
		// Prints every instance field once, with validTimeEnd placed right after adId rather than
		// in declaration order. Unset fields print as "null".
		return "AdBean [adId=" + adId + ", validTimeEnd=" + validTimeEnd + ", adName=" + adName + ", adUrl=" + adUrl + ", clickUrl=" + clickUrl + ", openType=" + openType + ", objId=" + objId
				+ ", objName=" + objName + ", remark=" + remark + ", belongObj=" + belongObj + ", cardType=" + cardType + "]";
	}
	
}
