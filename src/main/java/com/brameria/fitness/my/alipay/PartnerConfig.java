/*
 * Public constants for the Alipay payment code: the partner and seller identifiers, the merchant's
 * private key, the Alipay public key and the plugin file name.
 */
package com.brameria.fitness.my.alipay;

public class PartnerConfig {

	// 合作者身份ID
	public static final String PARTNER = "YOUR_PARTNER_ID";
	// 收款支付宝帐号
	public static final String SELLER = "YOUR_PARTNER_ID";
	
	//商户的私钥
	public static final String RSA_PRIVATE = "YOUR_RSA_PRIVATE_KEY";
	//支付宝的公钥
	public static final String RSA_ALIPAY_PUBLIC ="MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCiuBnLQuiJ8R93o1eQ/pXH4QRkRCe/4oOkJ7IIMOs+INR8pzjjlVW25gQ/M7P8CpgXHVPKisNNgfCWRZp7OXln7wggYEKBMZ18xBW/QJDA6VY6ApZp kvcXohVbydQQ4jPEhKVCQtxsGYh+ddpy4aHVSHtLZu75Pfjewq5lCAWVdQIDAQAB";
	//支付宝插件文件的名称
	public static final String ALIPAY_PLUGIN_NAME = "alipay_plugin_20120428msp.apk";
}
