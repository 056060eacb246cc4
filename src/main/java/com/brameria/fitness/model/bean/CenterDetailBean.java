/*
 * Detailed record for a single venue: names, address, phone, coordinates, counts, scores,
 * description, ad, logo and background images, and tags. It also holds per-user flags for
 * following, claiming and having commented, plus membership type and appointment flag. Compared
 * with the listing record it adds phone and images but has no distance or area codes.
 */
package com.brameria.fitness.model.bean;

import java.io.Serializable;

public class CenterDetailBean implements Serializable {
	/**
	 * Fixed serialization version for stored instances.
	 */
	private static final long serialVersionUID = -4677550848425894357L;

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
	 * 地址
	 */
	public String address;
	/**
	 * 联系电话
	 */
	public String telephone;
	/**
	 * 经度
	 */
	public String longitude;
	/**
	 * 纬度
	 */
	public String latitude;
	/**
	 * 评论数量
	 */
	public String cmtCount;
	/**
	 * 点击量
	 */
	public String hits;
	/**
	 * 场馆总体评分
	 */
	public String totalScore;
	/**
	 * 平均分
	 */
	public String avgScore;
	/**
	 * 介绍
	 */
	public String comDesc;
	/**
	 * 广告图片
	 */
	public String adImage;
	/**
	 * logo图片
	 */
	public String comLogo;
	/**
	 * 标签
	 */
	public String tags;
	/**
	 * 是否关注
	 */
	public String isAttent;
	/**
	 * 是否认领
	 */
	public String isClaim;
	/**
	 * 场馆背景图片
	 */
	public String comBg;
	/**
	 * 是否已经评论
	 */
	public String isComment;
	/**
	 * 会员种类(1:旗舰,0每一种都有,2:精华点,3基本点)
	 */
	public String comType;
	/**
	 * 是否属于约课场馆
	 */
	public String isContract;

	@Override
	public String toString() {
		// Prints all twenty-one fields in declaration order; unset fields show as "null".
		return "CenterDetailBean [id=" + id + ", nameCn=" + nameCn + ", nameEn=" + nameEn + ", address=" + address + ", telephone=" + telephone + ", longitude=" + longitude + ", latitude=" + latitude
				+ ", cmtCount=" + cmtCount + ", hits=" + hits + ", totalScore=" + totalScore + ", avgScore=" + avgScore + ", comDesc=" + comDesc + ", adImage=" + adImage + ", comLogo=" + comLogo
				+ ", tags=" + tags + ", isAttent=" + isAttent + ", isClaim=" + isClaim + ", comBg=" + comBg + ", isComment=" + isComment + ", comType=" + comType + ", isContract=" + isContract + "]";
	}

}
