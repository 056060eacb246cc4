/*
 * Venue listing record holding ids, names, logo, coordinates, address, scores, counts, tags,
 * distance and area codes. It also carries membership type, usage references, leave-day counts,
 * current order and grab-class list fields. Every field is a string, so numeric values such as
 * scores, distance and leave days must be parsed by callers before arithmetic.
 */
package com.brameria.fitness.model.bean;

import java.io.Serializable;

public class CenterBean implements Serializable {
	/**
	 * Fixed serialization version for stored instances.
	 */
	private static final long serialVersionUID = 5613944329470132929L;

	/**
	 * 主键id
	 */
	public String id;
	/**
	 * 中文名称
	 */
	public String nameCn;
	/**
	 * 英文名称
	 */
	public String nameEn;
	/**
	 * 场馆logo
	 */
	public String comLogo;
	/**
	 * 经度
	 */
	public String longitude;
	/**
	 * 纬度
	 */
	public String latitude;
	/**
	 * 地址
	 */
	public String address;
	/**
	 * 平均分
	 */
	public String avgScore;
	/**
	 * 总分
	 */
	public String totalScore;
	/**
	 * 评论数量
	 */
	public String cmtCount;
	/**
	 * 场馆描述
	 */
	public String comDesc;
	/**
	 * 场馆点击率
	 */
	public String hits;
	/**
	 * 是否认领
	 */
	public String isClaim;
	/**
	 * 标签
	 */
	public String tags;
	/**
	 * 距离
	 */
	public String distance;
	/**
	 * 区域编码
	 */
	public String disCode;
	/**
	 * 商圈id
	 */
	public String busId;
	
	//是否属于约课场馆
	public String isContract;
	

	//会员种类(1:旗舰,0每一种都有,2:精华点,3基本点)
	public String comType;
	
	//每月环境参考
	public String monthTimes;
	
	//请假次数
	public String dLeaveDays;
	//请假次数
	public String mLeaveDays;
	//每天环境参考
	public String dayTimes;
	//当前订单
	public String curId;
	//robId
	public String robId;
	//robStatus 
	public String robStatus;
	//商圈code
		public String busCode;
	//场馆id（抢课列表）
	public String comId;
	//场馆名称（抢课列表）
	public String comName;
	@Override
	public String toString() {
		// Prints the first twenty-one fields, from id through dayTimes. It omits dLeaveDays,
		// mLeaveDays, curId, robId, robStatus, busCode, comId and comName, so those values never
		// appear in this output.
		return "CenterBean [id=" + id + ", nameCn=" + nameCn + ", nameEn=" + nameEn + ", comLogo=" + comLogo + ", longitude=" + longitude + ", latitude=" + latitude + ", address=" + address
				+ ", avgScore=" + avgScore + ", totalScore=" + totalScore + ", cmtCount=" + cmtCount + ", comDesc=" + comDesc + ", hits=" + hits + ", isClaim=" + isClaim + ", tags=" + tags
				+ ", distance=" + distance + ", disCode=" + disCode + ", budId="+ busId +", isContract=" + isContract + ", comType=" + comType + ", monthTimes=" + monthTimes + ", dayTimes="
				+ dayTimes + "]";
	}

}
