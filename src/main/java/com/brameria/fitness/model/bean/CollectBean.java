/*
 * One favorite entry: the id of a course, venue or coach, its name, a favorite type code and a
 * target id.
 */
package com.brameria.fitness.model.bean;

import java.io.Serializable;

/**
 * 我的收藏bean
 */
public class CollectBean implements Serializable {
	private static final long serialVersionUID = -37617652329684646L;
	/**
	 * 课程id或场馆id或教练id
	 */
	public String id;
	/**
	 * 名称
	 */
	public String name;
	/**
	 * JXB,JSB场馆，1教练
	 */
	public String favType;
	/**
	 * 对象id或教练id
	 */
	public String tarId;

	@Override
	public String toString() {
		// Prints all four fields.
		return "Collect [id=" + id + ", name=" + name + ", favType=" + favType + ", tarId=" + tarId + "]";
	}

}
