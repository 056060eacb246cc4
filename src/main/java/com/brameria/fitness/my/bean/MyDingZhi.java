/*
 * Profile for a custom plan: the birthday, height, current and target weight, body fat percentage,
 * resting heart rate and several body girths. Every value is kept as a String, so no unit or
 * number format is enforced here.
 */
package com.brameria.fitness.my.bean;

/**
 * 定制计划资料
 * 
 * @ClassName: MyDingZhi
 * 
 */
public class MyDingZhi {
	public String id;
	// 生日
	public String birthday;
	// 身高
	public String height;
	// 当前体重
	public String currWeight;
	// 目标体重
	public String targWeight;
	// 体脂百分比
	public String fatPercentage;
	// 生理指标
	public String physiIndex;
	// 静止心率
	public String staHeartrate;

	// 肩围
	public String shoulderWai;
	// 胸围
	public String bust;
	// 腰围
	public String waistline;
	// 臀围
	public String hipline;
	// 大腿围
	public String thigh;
	@Override
	public String toString() {
		// Output is labelled MyDingZhiPlanReponse rather than with this class name.
		return "MyDingZhiPlanReponse [id=" + id + ", birthday=" + birthday
				+ ", height=" + height + ", currWeight=" + currWeight
				+ ", targWeight=" + targWeight + ", fatPercentage="
				+ fatPercentage + ", physiIndex=" + physiIndex
				+ ", staHeartrate=" + staHeartrate + ", shoulderWai="
				+ shoulderWai + ", bust=" + bust + ", waistline=" + waistline
				+ ", hipline=" + hipline + ", thigh=" + thigh + "]";
	}

	
}
