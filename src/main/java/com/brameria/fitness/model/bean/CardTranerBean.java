/*
 * Trainer summary with an int id, a name, a teaching-experience string and an avatar address.
 */
package com.brameria.fitness.model.bean;

import java.io.Serializable;

public class CardTranerBean implements Serializable {
	private static final long serialVersionUID = -3185787011531129862L;
	/**
	 * 教练id
	 */
	public int traId;
	/**
	 * 教练名称
	 */
	public String traName;
	/**
	 * 教龄
	 */
	public String workExp;
	/**
	 * 头像
	 */
	public String headImg;

	@Override
	public String toString() {
		// Prints all four fields; an unset traId shows as 0.
		return "CardTranerBean [traId=" + traId + ", traName=" + traName + ", workExp=" + workExp + ", headImg=" + headImg + "]";
	}
}
