/*
 * Reply type for calls that return no payload beyond the shared fields.
 */
package com.brameria.fitness.framework.bean;

/**
 * 只有返回码和提示信息的Response
 */
public class SubBaseResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;

}
