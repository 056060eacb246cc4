/*
 * Training plan summary with its id, name, target and cycle value, all strings.
 */
package com.brameria.fitness.model.bean;

import java.io.Serializable;

/**
 * 方案bean
 */
public class CoachPlanBean implements Serializable {
	private static final long serialVersionUID = -3352070805097570514L;
	/**
	 * 周期值
	 */
	public String cycValue;
	/**
	 * 方案id
	 */
	public String id;
	/**
	 * 目标
	 */
	public String target;
	/**
	 * 方案名称
	 */
	public String planName;

	@Override
	public String toString() {
		// Prints all four fields.
		return "CoachPlanBean [cycValue=" + cycValue + ", id=" + id + ", target=" + target + ", planName=" + planName
				+ "]";
	}

}
