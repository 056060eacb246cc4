/*
 * Shows a toast whose default layout is restyled with a custom background and a single white,
 * vertically centred text line. The duration is chosen from a one-letter string flag.
 */
package com.brameria.fitness.framework.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brameria.fitness.R;

public class CustomToast {
	public static void toast(Context context, String text, String duration) {

		int showTime = 0;
		// A null duration or "l" gives LENGTH_LONG. Any other string, for example "s", gives
		// LENGTH_SHORT.
		if (null == duration || "l".equals(duration)) {
			showTime = Toast.LENGTH_LONG;
		} else {
			showTime = Toast.LENGTH_SHORT;
		}
		// The text is left null here because a TextView added below shows it instead.
		Toast toast = Toast.makeText(context, null, showTime);

		// Relies on the platform's default toast view being a LinearLayout; otherwise this cast
		// throws ClassCastException.
		LinearLayout linearLayout = (LinearLayout) toast.getView();
		// Window params make the toast wrap its content and ignore touches and focus. They also
		// keep the screen on while it is visible.
		WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_TOAST, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
		linearLayout.setLayoutParams(windowParams);
		linearLayout.setBackgroundResource(R.drawable.bg_custom_toast);
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		linearLayout.setGravity(Gravity.CENTER_VERTICAL);
		TextView textView = new TextView(context);
		textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		textView.setGravity(Gravity.CENTER_VERTICAL);
		textView.setTextColor(Color.parseColor("#ffffffff"));
		textView.setText(text);
		linearLayout.addView(textView);

		toast.show();
	}
}
