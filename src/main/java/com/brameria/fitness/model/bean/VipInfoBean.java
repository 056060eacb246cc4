/*
 * Serializable carrier for one of the user's VIP cards: card identity, owner venue, purchase data,
 * value and remaining value, validity, status and lock state. Every field is a String, so numeric
 * codes must be compared as text and amounts parsed before use.
 */
package com.brameria.fitness.model.bean;

import java.io.Serializable;

public class VipInfoBean implements Serializable {
	private static final long serialVersionUID = -7215888451867478525L;
	public String crId;
	/**
	 * Null means the card has no activation deadline, so readers must handle null before parsing.
	 */
	public String activityTime;//激活期限时间；值为NULL无期限
	/**
	 * Compare as the Strings "1", "2" or "3".
	 */
	public String belongObj; //	所属对象(1机构/2场馆/3私教)
	public String buyPrice; //	购买金额
	public String buyTime; //	购买时间
	public String cardId; //	卡标识
	public String cardNo; //	卡号
	public String comNameCn; //	场馆名称
	public String remark;//--卡备注
	public String cardStatus;//--卡状态
	public String cardType;//	卡种类：10 1对1，20 1对多，30 1对n，40体验卡，45体验套卡
	public String cardValue;//	卡值,次数,面值
	public String cardValueUnit;//	卡值单位
	public String cardValueUnitCn;//	卡值单位中文描述
	public String inUse;//	是否启用
	public String indateScope;//		购买时起有效期（天）
	public String items;//--套卡项目名称
	public String leaveValue;//	剩余卡值(次，元，天)
	public String sportItemNames;//手机套卡项目
	/**
	 * The values "1" and "-1" come as Strings here, while OneCardBean keeps them as an int.
	 */
	public String lockStatus;//锁定状态,1未锁定;-1锁定;
	public String cardName;//	卡名称
	public String cardNoId;//用户与卡关联id
	public String comCount;//同城通用场馆个数
	public String comId;//所属场馆的id
	/**
	 * Prints all twenty-four fields, in a different order from their declarations.
	 */
	@Override
	public String toString() {
		return "VipInfoBean [leaveValue=" + leaveValue + ", comNameCn=" + comNameCn + ", cardNo="
				+ cardNo + ", buyTime=" + buyTime + ", activityTime=" + activityTime + ", cardStatus="
				+ cardStatus + ", inUse=" + inUse + ", cardName=" + cardName + ", indateScope=" + indateScope
				+ ", cardId=" + cardId + ", remark=" + remark + ", items=" + items + ", buyPrice=" + buyPrice
				+ ", cardValue=" + cardValue + ", cardValueUnit=" + cardValueUnit + ", cardValueUnitCn="
				+ cardValueUnitCn + ", cardType=" + cardType + ", crId=" + crId + ", belongObj=" + belongObj
				+ ", sportItemNames=" + sportItemNames + ", comCount=" + comCount
				+ ", lockStatus=" + lockStatus + ", cardNoId=" + cardNoId + ", comId=" + comId + "]";
	}
	
}
