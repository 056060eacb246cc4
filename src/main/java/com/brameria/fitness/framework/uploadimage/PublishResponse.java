/*
 * Response type for a publish request, carrying only the inherited status fields.
 */
package com.brameria.fitness.framework.uploadimage;

import com.brameria.fitness.framework.bean.BaseResponse;


public class PublishResponse extends BaseResponse {
	private static final long serialVersionUID = -7280159653638982409L;

}
