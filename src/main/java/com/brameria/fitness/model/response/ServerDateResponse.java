/*
 * Keeps the server time as the raw string serviceTime, so callers parse it themselves.
 */
package com.brameria.fitness.model.response;

import com.brameria.fitness.framework.bean.BaseResponse;

/**
 * 服务器时间的响应对象
 */
public class ServerDateResponse extends BaseResponse{


	private static final long serialVersionUID = -6414953466972488604L;

	 //String:服务器时间
    public String serviceTime;
}
