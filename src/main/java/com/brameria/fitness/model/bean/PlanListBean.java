/*
 * Serializable carrier for one plan in a plan list, with cycValue and crowdType kept as Strings.
 */
package com.brameria.fitness.model.bean;

import java.io.Serializable;

public class PlanListBean implements Serializable {
	private static final long serialVersionUID = -114572966802954019L;
	public String id;
	public String crowdType;//  人群类型
	public String cycValue;//周期值
	public String planDesc;//备注计划
	public String planName;//名称
	public String planImg;//计划图片
	public String trainType;
	/**
	 * Prints under the label PlanBean and leaves out planImg.
	 */
	@Override
	public String toString() {
		return "PlanBean [crowdType=" + crowdType + ", cycValue=" + cycValue + ", id=" + id +
				", planDesc=" + planDesc + ", planName=" + planName + ", trainType=" + trainType + "]";
	}
	
}
