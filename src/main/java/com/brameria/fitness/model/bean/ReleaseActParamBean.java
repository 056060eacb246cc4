/*
 * Request fields for releasing an activity, all Strings; unlike its neighbours it has no
 * Serializable interface and no toString.
 */
package com.brameria.fitness.model.bean;

// 发布活动的请求参数
public class ReleaseActParamBean {
	public String actName;
	public String creator;
	public String actType;
	public String targetName;
	public String actDesc;
	public String startTime;
	public String stopTime;
	public String actTime;
	public String actAddress;
	public String actorCount;
	public String tradingId;
	public String tradingCode;
}
