/*
 * Serializable carrier for one plan owned by the user, with no methods.
 */
package com.brameria.fitness.model.bean;

import java.io.Serializable;

public class MyPlanBean implements Serializable {

	private static final long serialVersionUID = -2284172059162611215L;
	public String id;
	public String planName;//计划名称
	public int cycValue;//教案时间
	public int trainType;
	public int crowdType;//人群类型
	/**
	 * A String flag beside the int type fields, so compare it with "0" or "1".
	 */
	public String custFlag;//是否自定义0 否 1是
	public String planDesc;//备注
	public String planImg;
}
