package com.brameria.fitness.framework.contant;

/**
 * 全局变量
 */
public class GlobalValue {
	/** 服务器当前日期 yyyy-MM-dd，获取之前为null */
	public static String serverCurrentDate;

}
