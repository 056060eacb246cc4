/*
 * Builds a centred loading dialog through createDialog, which sets the theme and layout, then
 * plays the image's frame animation once the window gains focus. setMessage only finds its text
 * view after createDialog has set the content.
 */
package com.brameria.fitness.home.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.brameria.fitness.R;

/**
 * 加载中的对话框：帧动画和提示文字
 */
public class CustomProgressDialog extends Dialog {

	public CustomProgressDialog(Context context, int theme) {
		super(context, theme);
	}

	public static CustomProgressDialog createDialog(Context context) {
		CustomProgressDialog dialog = new CustomProgressDialog(context, R.style.CustomDialogTheme);
		dialog.setContentView(R.layout.customprogressdialog);
		dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		return dialog;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		ImageView imageView = (ImageView) findViewById(R.id.loadingImageView);
		// The image's background in the layout must be an AnimationDrawable, or this cast fails;
		// start is called on every focus change, losing focus included.
		AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
		animationDrawable.start();
	}

	public CustomProgressDialog setMessage(String strMessage) {
		TextView tvMsg = (TextView) findViewById(R.id.id_tv_loadingmsg);
		// Does nothing when the layout has no such view, and returns this either way, so calls
		// chain with show().
		if (tvMsg != null) {
			tvMsg.setText(strMessage);
		}
		return this;
	}

}
