/*
 * Formats dates as strings in the device's default time zone.
 */
package com.brameria.fitness.framework.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具
 */
public class DateUtil {

	public static String getCurrentDateTimeyyyyMMddHHmmss() {
		// Gives 14 digits with no separators. A new formatter is made on each call because
		// SimpleDateFormat is not thread-safe.
		return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
	}

	public static String getStringDateFromMilliseconds(long milliseconds) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(milliseconds));
	}

}
