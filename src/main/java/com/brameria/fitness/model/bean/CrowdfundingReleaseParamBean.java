/*
 * Request parameters for launching a group: initiator, activity, group name, venue, trainer, stop
 * rule and condition, user limits, total price, sport times, start time and tags. The class has a
 * single constructor that takes all fourteen values, so each instance is built in one call. Java
 * serialization still works without a no-argument constructor here, because the first
 * non-serializable superclass is Object.
 */
package com.brameria.fitness.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 我要发起请求参数
 * @ClassName: CrowdfundingReleaseParamBean
 */
public class CrowdfundingReleaseParamBean implements Serializable {

	/**
	 * Fixed serialization version for stored instances.
	 */
	private static final long serialVersionUID = -3105720221820470258L;

	/**
	 * 发起人id
	 */
	public String userId;
	/**
	 * 活动id
	 */
	public String actId;
	/**
	 * 组团名称
	 */
	public String raiseName;
	/**
	 * 运动场馆
	 */
	public String sportCom;
	/**
	 * 场馆运动教练id
	 */
	public String traId;
	/**
	 * 截止类型（1:凑够人数，2:时间截止）
	 */
	public String stopType;
	/**
	 * 截止条件
	 */
	public String stopTime;
	/**
	 * 最小人数
	 */
	public String minUser;
	/**
	 * 最大人数
	 */
	public String maxUser;
	/**
	 * 总价
	 */
	public String totalPrice;
	/**
	 * 运动开始时间
	 */
	public String startSportTime;
	/**
	 * 运动结束时间
	 */
	public String endSportTime;
	/**
	 * 开始时间
	 */
	public String startTime;
	/**
	 * 组团所需标签
	 */
	public List<CrowdfundingTagBean> tags;
	
	/**
	 * Arguments are positional and mostly strings, so callers must keep the declared order.
	 * Swapping two of them, such as minUser and maxUser, still compiles but stores each value in
	 * the other field.
	 */
	public CrowdfundingReleaseParamBean(String userId, String actId, String raiseName, String sportCom, String traId, String stopType,
			String stopTime, String minUser, String maxUser, String totalPrice, String startSportTime, String endSportTime, String startTime,
			List<CrowdfundingTagBean> tags) {
		this.userId = userId;
		this.actId = actId;
		this.raiseName = raiseName;
		this.sportCom = sportCom;
		this.traId = traId;
		this.stopType = stopType;
		this.stopTime = stopTime;
		this.minUser = minUser;
		this.maxUser = maxUser;
		this.totalPrice = totalPrice;
		this.startSportTime = startSportTime;
		this.endSportTime = endSportTime;
		this.startTime = startTime;
		// Stores the caller's tag list reference as given; it is not copied.
		this.tags = tags;
	}
	@Override
	public String toString() {
		// Prints all fourteen fields; tags is rendered by the list's own toString.
		return "CrowdfundingReleaseParamBean [userId=" + userId + ", actId=" + actId + ", raiseName=" + raiseName + ", sportCom=" + sportCom
				+ ", traId=" + traId + ", stopType=" + stopType + ", stopTime=" + stopTime + ", minUser=" + minUser + ", maxUser=" + maxUser
				+ ", totalPrice=" + totalPrice + ", startSportTime=" + startSportTime + ", endSportTime=" + endSportTime + ", startTime="
				+ startTime + ", tags=" + tags + "]";
	}
	
}
