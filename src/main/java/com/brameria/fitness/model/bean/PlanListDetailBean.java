/*
 * Serializable carrier for a plan's detail together with its lesson plan name and id.
 */
package com.brameria.fitness.model.bean;

import java.io.Serializable;

public class PlanListDetailBean implements Serializable {
	private static final long serialVersionUID = -4618712562817089001L;
	public String id;
	public String traName;//教案名称
	public String traId;//教案id
	public String planName;//计划名称
	public String cycType;//周期类型
	public String trainType;//训练类型
	/**
	 * A String here, where MyPlanBean holds the same name as an int, so copying between them needs
	 * parsing.
	 */
	public String cycValue;//周期值
	public String crowdType;//人群类型
	public String planDesc;//备注计划
	public String paramId;
	public String custFlag;//是否自定义0 否 1是
	public String custor;
	public String createTime;
	/**
	 * Prints all thirteen fields under the label PlanDetail.
	 */
	@Override
	public String toString() {
		return "PlanDetail [id=" + id + ", traName=" + traName + ", traId=" + traId + ", planName=" + planName
				+ ", cycType=" + cycType + ", trainType=" + trainType + ", cycValue=" + cycValue + ", crowdType="
				+ crowdType + ", planDesc=" + planDesc + ", paramId=" + paramId + ", custFlag=" + custFlag + ", custor="
				+ custor + ", createTime=" + createTime + "]";
	} 
	
}
