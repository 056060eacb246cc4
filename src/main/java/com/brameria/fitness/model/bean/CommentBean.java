/*
 * One comment with its id, type, title, body, score, creation time and creator, all strings.
 */
package com.brameria.fitness.model.bean;

import java.io.Serializable;

/**
 * 评论bean
 */
public class CommentBean implements Serializable {

	/**
	 * Fixed serialization version for stored instances.
	 */
	private static final long serialVersionUID = -5141431277750601362L;
	/**
	 * id
	 */
	public String id;
	/**
	 * 类型
	 */
	public String cmtType;
	/**
	 * 标题
	 */
	public String cmtTitle;
	/**
	 * 描述
	 */
	public String cmtDesc;
	/**
	 * 分数
	 */
	public String cmtScore;
	/**
	 * 创建时间
	 */
	public String createTime;
	/**
	 * 创建人
	 */
	public String creator;
	@Override
	public String toString() {
		// Prints all seven fields. cmtScore is a string and must be parsed before any averaging.
		return "CommentBean [id=" + id + ", cmtType=" + cmtType + ", cmtTitle=" + cmtTitle + ", cmtDesc=" + cmtDesc
				+ ", cmtScore=" + cmtScore + ", createTime=" + createTime + ", creator=" + creator + "]";
	}
	
	
}
