/*
 * Holds one activity record as public string fields. The class is serializable so a record can be
 * stored or handed between components as one object. toString joins every field into a single line
 * for logging.
 */
package com.brameria.fitness.model.bean;

import java.io.Serializable;

public class ActBean implements Serializable {
	/**
	 * Fixed serialization version. Changing it makes previously serialized instances fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = -5503590591965919043L;
	/**
	 * 主键id
	 */
	public String id;
	/**
	 * 活动名称
	 */
	public String actName;
	/**
	 * 活动类型(参考字典表：活动类型)
	 */
	public String actType;
	/**
	 * 商圈id
	 */
	public String tradingId;
	/**
	 * 商圈名称
	 */
	public String tradingCode;
	/**
	 * 地址详情
	 */
	public String actAddress;
	/**
	 * 人数
	 */
	public String actorCount;
	/**
	 * 是否结束(0，1)
	 */
	public String closeFlag;
	/**
	 * 活动评论数量
	 */
	public String comCount;
	/**
	 * 教练数量
	 */
	public String trainerCount;
	/**
	 * 活动描述
	 */
	public String actDesc;

	@Override
	public String toString() {
		// String concatenation turns any unset field into the text "null" instead of throwing.
		return "Act [id=" + id + ", actName=" + actName + ", actType=" + actType + ", tradingId=" + tradingId + ", tradingCode=" + tradingCode + ", actAddress=" + actAddress + ", actorCount="
				+ actorCount + ", closeFlag=" + closeFlag + ", comCount=" + comCount + ", trainerCount=" + trainerCount + ", actDesc=" + actDesc + "]";
	}
}
