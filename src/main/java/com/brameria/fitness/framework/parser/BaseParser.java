/*
 * Defines how a response string becomes a BaseResponse subtype. Subclasses implement parse, and
 * they can call the shared helper to fill in the common status fields.
 */
package com.brameria.fitness.framework.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.fitness.framework.bean.BaseResponse;

public abstract class BaseParser<T extends BaseResponse> {
	public static final String ERROR_CODE = "errorCode";
	public static final String MSG = "message";
	public static final String DATA = "data";


	public abstract T parse(String paramString);

	/**
	 * Copies the "errorCode" key as an int and the "message" key as a string onto the response.
	 */
	public void parseERROR_CODEAndMSG(T response, JSONObject paramString) {
		response.errorCode = paramString.getIntValue(ERROR_CODE);
		response.msg = paramString.getString(MSG);
	}


}
