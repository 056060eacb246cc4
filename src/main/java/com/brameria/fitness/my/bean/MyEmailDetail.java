/*
 * One message in a conversation: its text, send time and a chat flag.
 */
package com.brameria.fitness.my.bean;

public class MyEmailDetail {
	public String content;
	public String sendTime;
	public String chatFlag;
	@Override
	public String toString() {
		return "MyEmailDetail [content=" + content + ", sendTime=" + sendTime
				+ ", chatFlag=" + chatFlag + "]";
	}
	
}
