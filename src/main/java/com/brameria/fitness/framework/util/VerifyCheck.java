/*
 * Validates user input with regular expressions. Each check rejects null and must match the whole
 * string.
 */
package com.brameria.fitness.framework.util;

/**
 * 输入格式校验
 */
public class VerifyCheck {

	/** 6-16位字母或数字 */
	public static boolean isPasswordVerify(String password) {
		return password != null && password.matches("[0-9A-Za-z]{6,16}");
	}

	/** 1开头的11位手机号 */
	public static boolean isMobilePhoneVerify(String mobile) {
		// Example: "13800000000" passes, but "+8613800000000" fails because of the prefix.
		return mobile != null && mobile.matches("1\\d{10}");
	}

	public static boolean isEmailVerify(String email) {
		return email != null && email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
	}

}
