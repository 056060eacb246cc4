/*
 * Upload response that adds a public head_url string field to the inherited status fields, and
 * prints it in toString.
 */
package com.brameria.fitness.framework.uploadimage;

import com.brameria.fitness.framework.bean.BaseResponse;


public class UpLoadingImageResponse extends BaseResponse{
	
	private static final long serialVersionUID = 1747569043717239435L;
	public String head_url;

	@Override
	public String toString() {
		return "UpLoadingImageResponse [head_url=" + head_url + "]";
	}

	
	
}
