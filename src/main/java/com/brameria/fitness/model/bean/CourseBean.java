/*
 * One scheduled class: name, trainer, start and end times split into hour and minute strings,
 * weekday, plus combined begin and end times and a date.
 */
package com.brameria.fitness.model.bean;

import java.io.Serializable;

public class CourseBean implements Serializable {

	private static final long serialVersionUID = 901118311614827547L;

	public String id;
	public String curName;// 课程名称
	public String trainer;// 教练名称
	/**
	 * Hours use the 24-hour clock. For example, a class from 18:30 to 19:45 stores beginHour "18",
	 * beginMinute "30", endHour "19" and endMinute "45".
	 */
	public String beginHour;// 开始小时（24小时制）
	public String beginMinute;// 开始分钟（24小时制）
	public String endHour;// 结束小时
	public String endMinute;// 结束分钟
	public String weekNumber;// 星期
	public String beginTime;// 开始时间
	public String endTime;// 结束时间
	public String curDate;// 课程日期

	@Override
	public String toString() {
		// Prints id through weekNumber only; beginTime, endTime and curDate do not appear in the
		// output.
		return "CourseBean [id=" + id + ", curName=" + curName + ", trainer=" + trainer + ", beginHour=" + beginHour
				+ ", beginMinute=" + beginMinute + ", endHour=" + endHour + ", endMinute=" + endMinute + ", weekNumber="
				+ weekNumber + "]";
	}

}
