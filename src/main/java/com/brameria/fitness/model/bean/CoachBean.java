/*
 * Coach profile with personal details, images, scores and counts, a follow flag, resume,
 * specialty, tags and two experience fields, workExp and trainAge. Certificates are held as a list
 * of strings.
 */
package com.brameria.fitness.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance succeeds only if the list object held in certs is itself
 * serializable, as ArrayList is.
 */
public class CoachBean implements Serializable {
	/**
	 * Fixed serialization version for stored instances.
	 */
	private static final long serialVersionUID = -665179341726736390L;

	/**
	 * 年龄
	 */
	public String age;
	/**
	 * 平均分
	 */
	public String avgScore;
	/**
	 * 评论数量
	 */
	public String cmtCount;
	/**
	 * 头像
	 */
	public String headImg;
	/**
	 * 背景图片
	 */
	public String bgImg;
	/**
	 * 点击量
	 */
	public String hits;
	/**
	 * 荣誉
	 */
	public String honor;
	/**
	 * 主键id
	 */
	public String id;
	/**
	 * 是否关注
	 */
	public String isAttent;
	/**
	 * 名字
	 */
	public String name;
	/**
	 * 简介
	 */
	public String resume;
	/**
	 * 特长
	 */
	public String specialty;
	/**
	 * 标签
	 */
	public String tags;
	/**
	 * 总体分（评分）
	 */
	public String totalScore;
	/**
	 * 教龄
	 */
	public String workExp;
	
	/**
	 * 教龄
	 */
	public String trainAge;
	
	/**
	 * 证书
	 */
	public List<String> certs;

	@Override
	public String toString() {
		// Prints all seventeen fields. certs is rendered by the list's own toString, or "null"
		// when unset.
		return "CoachBean [age=" + age + ", avgScore=" + avgScore + ", cmtCount=" + cmtCount + ", headImg=" + headImg
				+ ", bgImg=" + bgImg + ", hits=" + hits + ", honor=" + honor + ", id=" + id + ", isAttent=" + isAttent
				+ ", name=" + name + ", resume=" + resume + ", specialty=" + specialty + ", tags=" + tags
				+ ", totalScore=" + totalScore + ", workExp=" + workExp + ", trainAge=" + trainAge + ", certs=" + certs
				+ "]";
	}



}
