/*
 * Empty class with only a public no-argument constructor; it does not extend BaseResponse.
 */
package com.brameria.fitness.model.response;

/**
 * 私信bean
 * 
 * 
 */
public class EmailResponse {
	public EmailResponse(){}

}
