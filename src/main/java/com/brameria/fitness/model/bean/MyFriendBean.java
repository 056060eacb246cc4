/*
 * Serializable carrier for one entry of the friend list; toString prints all five fields.
 */
package com.brameria.fitness.model.bean;

import java.io.Serializable;

/**
 * 好友列表参数
 * 
 */
public class MyFriendBean implements Serializable {

	private static final long serialVersionUID = -8756851776278388712L;

	public String id;

	public String nickName;

	public String trueName;

	/**
	 * Kept as a String code, so test "1" or "2" with equals.
	 */
	public String userType;// 用户类型 1-已注册用户 2-未注册用户

	public String headImg;// 用户头像

	@Override
	public String toString() {
		return "MyFriendBean [id=" + id + ", nickName=" + nickName + ", trueName=" + trueName + ", userType=" + userType
				+ ", headImg=" + headImg + "]";
	}

}
