/*
 * Serializable carrier for the full detail of one card suite, with card value and unit, prices,
 * sale and stock counts, validity, favourite flag and related URLs. All of it is held as Strings
 * except one nested CenterBean.
 */
package com.brameria.fitness.model.bean;

import java.io.Serializable;

public class SuiteDetailBean implements Serializable {
	private static final long serialVersionUID = 1600441438477094611L;
	public String belongObj;//所属对象(1机构；2场馆)
	public String cardCode;
	public String cardId;
	public String cardLogo;
	public String cardName;
	public String cardType;
	public String cardTypeCn;
	public String cardValue;
	public String cardValueUnit;
	public String cardValueUnitCn;
	public String courseTime;//课程次数
	/**
	 * Counted in days but held as a String, so it must be parsed before date arithmetic.
	 */
	public String indate;//过期天数
	public String isFavorites;//是否收藏套卡
	public String items;
	public String leaveCount;//剩余数量
	public String marketPrice;
	public String oldPrice;//原价
	public String presallCount;//预售数量
	public String promotionEndTime;//活动到期时间
	/**
	 * The current price sits beside oldPrice, and both are Strings, so any discount has to be
	 * computed after parsing them.
	 */
	public String promotionPrice;//现价
	public String remark;//备注
	public String saleCount;//购买数量
	public String systemTime;//系统当前时间
	public String bgUrl;
	public String useComCouont;//同城通用场馆个数
	/**
	 * Typed as CenterBean, not SuiteDetailVenuesBean, despite the field name.
	 */
	public CenterBean suiteDetailVenuesBean;
	public String useComs;
	public String useFlowExplain;//使用流程说明Url

	/**
	 * Prints every field except the nested suiteDetailVenuesBean.
	 */
	@Override
	public String toString() {
		return "SuiteDetailBean [belongObj=" + belongObj + ", cardCode=" + cardCode + ", cardId=" + cardId + ", cardLogo=" + cardLogo
				+ ", cardName=" + cardName + ", cardType=" + cardType + ", cardTypeCn=" + cardTypeCn + ", cardValue=" + cardValue
				+ ", cardValueUnit=" + cardValueUnit + ", cardValueUnitCn=" + cardValueUnitCn + ", courseTime=" + courseTime
				+ ", indate=" + indate + ", isFavorites=" + isFavorites + ", items=" + items + ", leaveCount=" + leaveCount
				+ ", marketPrice=" + marketPrice + ", oldPrice=" + oldPrice + ", presallCount=" + presallCount
				+ ", promotionEndTime=" + promotionEndTime + ", promotionPrice=" + promotionPrice + ", remark=" + remark
				+ ", saleCount=" + saleCount + ", systemTime=" + systemTime + ", bgUrl=" + bgUrl + ", useComCouont="
				+ useComCouont + ", useComs=" + useComs + ", useFlowExplain=" + useFlowExplain + "]";
	}
}
