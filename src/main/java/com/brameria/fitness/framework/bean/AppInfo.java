/*
 * Holds device and app fields as plain public strings. AppConfig fills some of them.
 */
package com.brameria.fitness.framework.bean;

/**
 * 应用信息
 */
public class AppInfo {
	public String imei;
	public String osName;
	public String osVersion;
	public String appVersion;
	public String timeStamp;
	public String uid;
	public String authCode;

}
