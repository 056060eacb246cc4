/*
 * Shared static helpers for screens: the login check, null and empty checks, the soft keyboard, dp
 * conversion, decimal formatting, two-color text, weekday lookup, activity launching and update
 * checks. The date helpers all go through parseDate and use yyyy-MM-dd. Bad input gives a fallback
 * value instead of an exception.
 */
package com.brameria.fitness.framework.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.RatingBar;

import com.brameria.fitness.framework.application.SoftApplication;
import com.brameria.fitness.login.activity.LoginActivity;
import com.umeng.update.UmengUpdateAgent;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * 常用工具方法
 */
public class MyUtil {
	/**
	 * Indexed by DAY_OF_WEEK - 1, because Calendar.SUNDAY is 1.
	 */
	private static final String[] WEEKS = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };

	/** 登录之后要做的事 */
	public interface ITodoAfterLogin {
		void todoAfterLogin();
	}

	/**
	 * 未登录时跳转到登录页，已登录时执行todoAfterLogin
	 */
	public static void IfUnLoginToLoginElseStartActivity(Context context, ITodoAfterLogin todoAfterLogin) {
		// A user id of "0" is treated as not logged in. Then only the login screen opens, and the
		// callback is not run.
		if ("0".equals(SoftApplication.softApplication.getUserInfo().id)) {
			context.startActivity(new Intent(context, LoginActivity.class));
		} else {
			todoAfterLogin.todoAfterLogin();
		}
	}

	public static boolean isNullOrEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static boolean isNullOrEmpty(List<?> list) {
		return list == null || list.isEmpty();
	}

	public static boolean isNotNullOrEmpty(String str) {
		return !isNullOrEmpty(str);
	}

	public static boolean isNotNullOrEmpty(List<?> list) {
		return !isNullOrEmpty(list);
	}

	/** 关闭软键盘 */
	public static void closeSoftKeyBoard(Activity activity) {
		// Does nothing when no view has focus, because hiding the keyboard needs a window token.
		View view = activity.getCurrentFocus();
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	public static void closeSoftKeyBoard(Window window, Context context) {
		View view = window.getCurrentFocus();
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/** 打开软键盘 */
	public static void openSoftKeyBoard(Context context) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// This toggles the keyboard, so it hides the keyboard if it is already showing.
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
	}

	public static int dip2px(Context context, float dpValue) {
		return DensityUtil.dip2px(context, dpValue);
	}

	public static DisplayMetrics getScreenMetrics(Context context) {
		return context.getResources().getDisplayMetrics();
	}

	/** 保留一位小数 */
	public static String dot1(String number) {
		return dot(number, 1);
	}

	/** 保留两位小数 */
	public static String dot2(String number) {
		return dot(number, 2);
	}

	/**
	 * Rounds half up, so "2.345" gives "2.35" with scale 2. Unparsable text comes back unchanged,
	 * and null comes back as null because the NullPointerException is caught here too.
	 */
	private static String dot(String number, int scale) {
		try {
			return new BigDecimal(number.trim()).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
		} catch (Exception e) {
			return number;
		}
	}

	/** 前半部分红色，后半部分黑色 */
	public static CharSequence setStringRed_Black(String red, String black) {
		SpannableString span = new SpannableString(red + black);
		// Both spans are exclusive at their ends, so text typed at the boundary takes neither
		// color.
		span.setSpan(new ForegroundColorSpan(Color.RED), 0, red.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		span.setSpan(new ForegroundColorSpan(Color.BLACK), red.length(), span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return span;
	}

	/** yyyy-MM-dd 是星期几，如"周一" */
	public static String getWeek(String date) {
		Calendar c = parseDate(date);
		// Returns an empty string when the date cannot be parsed.
		return c == null ? "" : WEEKS[c.get(Calendar.DAY_OF_WEEK) - 1];
	}

	public static boolean getWeekIsWeekend(String week) {
		// Compares against the labels from WEEKS, so it works on getWeek's output.
		return WEEKS[0].equals(week) || WEEKS[6].equals(week);
	}

	/** 从本周日到date的天数，周日为0 */
	public static int getDaysOfWeek7ToToday(String date) {
		Calendar c = parseDate(date);
		// Sunday gives 0 and Saturday gives 6. A bad date also gives 0, which looks the same as
		// Sunday.
		return c == null ? 0 : c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
	}

	private static Calendar parseDate(String date) {
		try {
			Calendar c = Calendar.getInstance();
			// The format is lenient by default, so an out-of-range value such as month 13 rolls
			// over instead of failing.
			c.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(date));
			return c;
		} catch (ParseException e) {
			return null;
		} catch (NullPointerException e) {
			return null;
		}
	}

	/** "1"为已收藏或已关注 */
	public static boolean isCollectedOrAttented(String flag) {
		return "1".equals(flag);
	}

	/** 评分条的高度与星星图片一致 */
	public static void setRatingBarLayoutParams(RatingBar ratingBar, Context context) {
		ViewGroup.LayoutParams params = ratingBar.getLayoutParams();
		// Has no effect until the bar has layout params, which means after it has been added to a
		// layout.
		if (params != null) {
			params.height = dip2px(context, 15);
			ratingBar.setLayoutParams(params);
		}
	}

	public static void startActivity(Context context, Class<?> cls, String key, String value) {
		Intent intent = new Intent(context, cls);
		intent.putExtra(key, value);
		context.startActivity(intent);
	}

	public static void startActivity_nearby(Context context, Class<?> cls, String key1, String value1, String key2,
			String value2) {
		Intent intent = new Intent(context, cls);
		intent.putExtra(key1, value1);
		intent.putExtra(key2, value2);
		context.startActivity(intent);
	}

	/** 检查更新 */
	public static void umengUpdate(Context context) {
		// Reports update results through the update agent's own dialogs and listeners.
		UmengUpdateAgent.update(context);
	}

	/** 手动检查更新，结果交给设置页的监听 */
	public static void umengForceUpdate(Context context) {
		UmengUpdateAgent.forceUpdate(context);
	}

}
