/*
 * Base type for parsed server replies. Subclasses add their own payload fields, and serialization
 * lets replies travel in Intents or Bundles.
 */
package com.brameria.fitness.framework.bean;

import java.io.Serializable;

/**
 * 服务器返回数据的基类：errorCode为0表示成功，msg为服务器返回的提示信息
 */
public class BaseResponse implements Serializable {
	private static final long serialVersionUID = 1L;

	public int errorCode;
	public String msg;

}
