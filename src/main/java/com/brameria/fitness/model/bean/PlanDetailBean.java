/*
 * Serializable carrier for one plan's advice texts and favourite flag; toString prints all five
 * fields.
 */
package com.brameria.fitness.model.bean;

import java.io.Serializable;

public class PlanDetailBean implements Serializable {
	private static final long serialVersionUID = 7727153941293403992L;
	public String id;
	public String sport;//运动建议
	public String food;//饮食建议
	public String note;//注意事项
	/**
	 * A String flag, so test "1" with equals.
	 */
	public String isFavorites;//是否收藏标识 1已收藏 0 没收藏
	@Override
	public String toString() {
		return "PlanDetailBean [id=" + id + ", sport=" + sport + ", food=" + food + ", note=" + note
				+ ", isFavorites=" + isFavorites + "]";
	} 
	
}
