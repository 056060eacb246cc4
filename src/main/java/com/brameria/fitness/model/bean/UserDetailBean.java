/*
 * Serializable profile of one user. Every value is held as a string, including the sex code and
 * the score.
 */
package com.brameria.fitness.model.bean;

import java.io.Serializable;

/**
 * 用户详细资料
 */
public class UserDetailBean implements Serializable {
	private static final long serialVersionUID = 1L;

	public String id;
	public String nickName;
	public String trueName;
	/** 性别 0保密 1男 2女 */
	public String sex;
	public String address;
	public String birthDate;
	public String email;
	public String mobile;
	public String headImg;
	public String bgImg;
	/** 积分 */
	public String totalScore;

}
