/*
 * One message-conversation entry: the other party's name, id, type and send time. There is no
 * toString override.
 */
package com.brameria.fitness.model.bean;

import java.io.Serializable;

/**
 * 消息bean
 */
public class EmailBean implements Serializable {

	/**
	 * Fixed serialization version for stored instances.
	 */
	private static final long serialVersionUID = -7527503931185542337L;
	/**
	 * 用户名称
	 */
	public String talkerName;
	/**
	 * 该用户 id
	 */
	public String talkId;
	/**
	 * 用户类型
	 */
	public String talkType;
	/**
	 * 时间
	 */
	public String sendTime;
	
}
