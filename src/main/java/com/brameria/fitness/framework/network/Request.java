/*
 * Holds one server call: which endpoint to hit, its string parameters, and the parser that turns
 * the reply into a BaseResponse subtype. All fields are set in the constructor and only read after
 * that.
 */
package com.brameria.fitness.framework.network;

import com.brameria.fitness.framework.bean.BaseResponse;
import com.brameria.fitness.framework.parser.BaseParser;

import java.util.Map;

/**
 * 一次网络请求：接口、参数和解析返回数据的parser
 */
public class Request {
	private ServerInterfaceDefinition serverInterfaceDefinition;
	/**
	 * The map is kept by reference, not copied.
	 */
	private Map<String, String> paramsMap;
	private BaseParser<? extends BaseResponse> jsonParser;

	public Request(ServerInterfaceDefinition serverInterfaceDefinition, Map<String, String> paramsMap,
			BaseParser<? extends BaseResponse> jsonParser) {
		this.serverInterfaceDefinition = serverInterfaceDefinition;
		this.paramsMap = paramsMap;
		this.jsonParser = jsonParser;
	}

	public ServerInterfaceDefinition getServerInterfaceDefinition() {
		return serverInterfaceDefinition;
	}

	public Map<String, String> getParamsMap() {
		return paramsMap;
	}

	public BaseParser<? extends BaseResponse> getJsonParser() {
		return jsonParser;
	}

}
