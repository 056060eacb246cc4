/*
 * Stand-in for the Alipay SDK's PayTask (not served by any registry; a billing service is not
 * rebuilt): every payment answers unpaid ("6001", cancelled), except after a test's own call to
 * setPaidForTest(true).
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
	private static boolean paid;

	public PayTask(Activity activity) {
	}

	/** For tests only: makes the next payments answer paid ("9000"). */
	public static void setPaidForTest(boolean paidForTest) {
		paid = paidForTest;
	}

	/**
	 * Answers at once; Alipay's pay blocks while its payment page shows.
	 */
	public String pay(String orderInfo) {
		return paid ? "resultStatus={9000};memo={};result={" + orderInfo + "}"
				: "resultStatus={6001};memo={用户取消};result={}";
	}
}
