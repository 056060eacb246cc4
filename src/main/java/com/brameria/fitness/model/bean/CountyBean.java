/*
 * District entry with an id, parent id, area code and name, all strings.
 */
package com.brameria.fitness.model.bean;

import java.io.Serializable;

/**
 * 区县
 */
public class CountyBean implements Serializable {
	private static final long serialVersionUID = 7297257042669659286L;

	/**
	 * A string, unlike the int id in the business-area record.
	 */
	public String id;
	/**
	 * 父级id
	 */
	public String parentId;
	/**
	 * 区域编码
	 */
	public String disCode;
	/**
	 * 区县名称
	 */
	public String disName;
	/**
	 * 区县名称
	 */
	public static final String COLUMN_DISNAME = "disName";

	@Override
	public String toString() {
		// Prints the four instance fields; the static COLUMN_DISNAME is not included.
		return "CountyBean [id=" + id + ", parentId=" + parentId + ", disCode=" + disCode + ", disName=" + disName
				+ "]";
	}

}
