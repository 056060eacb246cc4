/*
 * Shows an alert with an icon, a title, a message and a single confirm button; its null listener
 * means the tap simply closes the dialog.
 */
package com.brameria.fitness.my.alipay;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * 支付相关的提示对话框
 */
public class BaseHelper {

	public static void showDialog(Activity context, String strTitle, String strText, int icon) {
		new AlertDialog.Builder(context).setIcon(icon).setTitle(strTitle).setMessage(strText)
				.setPositiveButton("确定", null).show();
	}

}
