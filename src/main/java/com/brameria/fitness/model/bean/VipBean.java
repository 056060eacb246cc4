package com.brameria.fitness.model.bean;

import java.io.Serializable;

/**
 * 我的VIP
 * 
 */
public class VipBean implements Serializable {

	private static final long serialVersionUID = -5818123276860059681L;
	
	public String crId;//卡关联ID
	public String activityTime;// 激活期限
	/**
	 * "1" institution, "2" venue, "3" private trainer; SuiteBean's belongObj stops at "2".
	 */
	public String belongObj;// 所属对象(1机构/2场馆/3私教)
	public String buyPrice;// 购买金额
	public String buyTime;// 购买时间
	public String cardId;// 卡标识
	public String cardName;// 卡名称
	public String cardNo;// 卡号
	public String comNameCn;// 场馆名称
	public String remark;// 卡备注
	public String cardStatus;// 卡状态
	public String cardType;// 卡种类：10 1对1，20 1对多，30 1对n，40体验卡，45体验套卡
	public String cardValue;// 卡值,次数,面值
	public String cardValueUnit;// 卡值单位
	public String cardValueUnitCn;// 卡值单位中文描述
	public String inUse;// 是否启用
	public String indateScope;// 购买时起有效期（天）
	public String items;// 套卡项目名称
	/**
	 * Unit follows cardValueUnit: count, yuan or days.
	 */
	public String leaveValue;// 剩余卡值(次，元，天)
	public String sportItemNames;// 手机套卡项目
}
