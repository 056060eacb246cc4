/*
 * Full detail of one course: name, outline, date, start and end times, duration, price,
 * description and favorite flag. It also holds trainer, tags, cycle type and value, and address.
 * Every field is a string, so price and duration must be parsed before arithmetic.
 */
package com.brameria.fitness.model.bean;

import java.io.Serializable;

public class CourseDetailBean implements Serializable {
	/**
	 * Fixed serialization version for stored instances.
	 */
	private static final long serialVersionUID = -8581341571500483073L;

	/**
	 * 主键id
	 */
	public String id;
	/**
	 * 课程名称
	 */
	public String curName;
	/**
	 * 课程大纲
	 */
	public String curGoal;
	/**
	 * 日期
	 */
	public String curDate;
	/**
	 * 开始时间
	 */
	public String beginTime;
	/**
	 * 结束时间
	 */
	public String endTime;
	/**
	 * 课程时间
	 */
	public String duration;
	/**
	 * 价格
	 */
	public String price;
	/**
	 * 简介
	 */
	public String curDesc;
	/**
	 * 是否收藏
	 */
	public String isFavorites;
	/**
	 * 教练
	 */
	public String trainer;
	/**
	 * 标签
	 */
	public String tags;
	/**
	 * 课程周期类型
	 */
	public String cycType;
	/**
	 * 课程周期值
	 */
	public String cycValue;
	/**
	 * 课程地址
	 */
	public String curAddr;

	@Override
	public String toString() {
		// Prints all fifteen fields in declaration order.
		return "CourseDetailBean [id=" + id + ", curName=" + curName + ", curGoal=" + curGoal + ", curDate=" + curDate + ", beginTime=" + beginTime + ", endTime=" + endTime + ", duration="
				+ duration + ", price=" + price + ", curDesc=" + curDesc + ", isFavorites=" + isFavorites + ", trainer=" + trainer + ", tags=" + tags + ", cycType=" + cycType + ", cycValue="
				+ cycValue + ", curAddr=" + curAddr + "]";
	}

}
