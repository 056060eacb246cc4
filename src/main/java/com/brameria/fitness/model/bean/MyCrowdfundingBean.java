package com.brameria.fitness.model.bean;

import java.io.Serializable;

/**
 * 详细
 * 
 */
public class MyCrowdfundingBean implements Serializable {

	private static final long serialVersionUID = 1525367782179605211L;
	public String id;// 标识[虚拟活动使用]
	public String stadium;// 场馆
	public String sportCom;// 私教教练|运动项目名称
	public String tagName;// 标签
	public String sportTime;// 运动时间
	public String leftTime;// 剩余时间
	public String raiseName;// 活动名称
	public String partCount;// 活动一起运动人数
	/**
	 * Text "1" or "2", not a boolean.
	 */
	public String isSupport;// 是否支持使用 （1支持2不支持)[虚拟活动使用]

	/**
	 * May end in "+", which is shown as is.
	 */
	public String actorCountScope;// 人数区间(+号直接显示)[区分虚拟活动][虚拟活动使用]
	public String budgetPriceCur;// 实付金额[区分虚拟活动]

}
