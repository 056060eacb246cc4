/*
 * Pairs a numeric business-area id with its display name.
 */
package com.brameria.fitness.model.bean;

import java.io.Serializable;

/**
 * 商圈
 */
public class BusinessAreaBean implements Serializable {
	private static final long serialVersionUID = 3610787564531562567L;

	/**
	 * A primitive int, so an unset id reads as 0 rather than null.
	 */
	public int id;
	/**
	 * 商圈名称
	 */
	public String disName;

	@Override
	public String toString() {
		return "BusinessArea [id=" + id + ", disName=" + disName + "]";
	}
}
