/*
 * Groups one venue with its list of CrowdCourserBean entries. Each of the four fields is public
 * and also has a getter and setter, so both access paths read and write the same values. The list
 * is the nested level below a titled group record.
 */
package com.brameria.fitness.model.bean;

import java.io.Serializable;
import java.util.List;

public class CrowdGuanBean implements Serializable {
	/**
	 * Fixed serialization version. Instances serialized under another value will not deserialize.
	 */
	private static final long serialVersionUID = 1L;

	public CrowdGuanBean() {
		super();
	}
	/**
	 * Stores the given list reference itself, so later changes the caller makes to that list are
	 * visible here.
	 */
	public CrowdGuanBean(int comId, String comName, String distance, List<CrowdCourserBean> cardData) {
		super();
		this.comId = comId;
		this.comName = comName;
		this.distance = distance;
		this.cardData = cardData;
	}
	public int comId;// 场馆id
	public String comName;// 场馆名称
	public String distance;// 距离
	/**
	 * Java serialization of this bean succeeds only if this list object and every element in it
	 * are serializable.
	 */
	public List<CrowdCourserBean> cardData;

	public int getComId() {
		return comId;
	}

	public void setComId(int comId) {
		this.comId = comId;
	}

	public String getComName() {
		return comName;
	}

	public void setComName(String comName) {
		this.comName = comName;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	@Override
	public String toString() {
		// Renders the list through its own toString, or as "null" when unset.
		return "CrowdGuanBean [comId=" + comId + ", comName=" + comName + ", distance=" + distance + ", cardData=" + getCardData() + "]";
	}
	public List<CrowdCourserBean> getCardData() {
		return cardData;
	}

	public void setCardData(List<CrowdCourserBean> cardData) {
		this.cardData = cardData;
	}

	/**
	 * Returns the static version constant; it reads no instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	
}
