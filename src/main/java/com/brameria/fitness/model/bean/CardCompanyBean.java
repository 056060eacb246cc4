/*
 * Describes one venue company: a numeric id, name, coordinates, area, description, phone, address
 * and distance. Every field except comId is a string, so coordinates and distance must be parsed
 * before any arithmetic.
 */
package com.brameria.fitness.model.bean;

import java.io.Serializable;

public class CardCompanyBean implements Serializable {
	/**
	 * Fixed serialization version for stored instances.
	 */
	private static final long serialVersionUID = -2486964423824207013L;
	/**
	 * 公司id
	 */
	public int comId;
	/**
	 * 公司名称
	 */
	public String comName;
	/**
	 * 经度
	 */
	public String longitude;
	/**
	 * 纬度
	 */
	public String latitude;
	/**
	 * 商圈
	 */
	public String baseInst;
	/**
	 * 公司描述
	 */
	public String comDesc;
	/**
	 * 电话
	 */
	public String telephone;
	/**
	 * 地址
	 */
	public String address;
	/**
	 * 距离
	 */
	public String distance;

	@Override
	public String toString() {
		// Prints all nine fields in declaration order.
		return "CardCompanyBean [comId=" + comId + ", comName=" + comName + ", longitude=" + longitude + ", latitude=" + latitude + ", baseInst=" + baseInst + ", comDesc=" + comDesc + ", telephone="
				+ telephone + ", address=" + address + ", distance=" + distance + "]";
	}

}
