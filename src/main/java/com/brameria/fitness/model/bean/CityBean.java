/*
 * City entry with its id, parent id, area code, name and an extension field, all strings.
 */
package com.brameria.fitness.model.bean;

import java.io.Serializable;

/**
 * 城市
 */
public class CityBean implements Serializable {
	private static final long serialVersionUID = -8373492161168210876L;

	/**
	 * 区域扩展字段
	 */
	public String child;
	/**
	 * 区域编码
	 */
	public String disCode;
	/**
	 * 城市名称
	 */
	public String disName;
	/**
	 * 城市id
	 */
	public String id;
	/**
	 * 父级城市id
	 */
	public String parentId;

	/**
	 * 城市名称
	 */
	public static final String COLUMN_DISNAME = "disName";

	@Override
	public String toString() {
		// Prints the five instance fields. COLUMN_DISNAME is static, so it is not part of the
		// output.
		return "CityBean [child=" + child + ", disCode=" + disCode + ", disName=" + disName + ", id=" + id + ", parentId=" + parentId + "]";
	}

}
