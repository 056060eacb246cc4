/*
 * Lists the server endpoints. Each value holds the relative path that is joined to the server
 * address.
 */
package com.brameria.fitness.framework.network;

/**
 * 服务器接口：opt为接在服务器地址后的路径
 */
public enum ServerInterfaceDefinition {
	GETAPPDATA("app/getAppData.do"), // 读取数据
	SENDAPPDATA("app/sendAppData.do"), // 提交数据
	DOWNLOAD("app/download.do"), // 下载
	PAYMORE("app/payMore.do"), // 支付
	THIRDAPP("app/thirdApp.do"); // 第三方登录

	private String opt;

	private ServerInterfaceDefinition(String opt) {
		this.opt = opt;
	}

	/**
	 * Returns the path with no leading slash.
	 */
	public String getOpt() {
		return opt;
	}

}
