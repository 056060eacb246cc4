/*
 * Serializable record of the signed-in user, filled from server replies and stamped by the login
 * and registration screens with the auto-login flag and login time; toString leaves out password,
 * head image and invite code.
 */
package com.brameria.fitness.model.bean;

import java.io.Serializable;

/**
 * 登录用户
 */
public class UserBean implements Serializable {
	private static final long serialVersionUID = 1L;

	/** 用户id，未登录为"0" */
	public String id;
	public String mobile;
	/** 本地不存密码，只存一个空格 */
	public String password;
	public String headImg;
	/** 我的邀请码 */
	public String myInviteCode;
	/** 用户类型 100普通用户 200教练 */
	public String userType;
	/** 是否自动登录 */
	public boolean isAutoLogin;
	/** 登录时间 */
	public long loginTime;

	@Override
	public String toString() {
		return "UserBean [id=" + id + ", mobile=" + mobile + ", userType=" + userType
				+ ", isAutoLogin=" + isAutoLogin + ", loginTime=" + loginTime + "]";
	}

}
