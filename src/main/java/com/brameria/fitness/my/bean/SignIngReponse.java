/*
 * Response that adds only an alert flag to the base response.
 */
package com.brameria.fitness.my.bean;

import com.brameria.fitness.framework.bean.BaseResponse;

public class SignIngReponse extends BaseResponse {

	private static final long serialVersionUID = -1980309044272576935L;

	public boolean alertMsgFlag;

}
