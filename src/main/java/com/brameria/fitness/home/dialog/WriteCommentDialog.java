/*
 * A comment dialog fixed to the bottom of the screen that collects text and a star rating and
 * passes both to the listener given in the constructor. The view is inflated and injected during
 * construction. Each show sizes it to screen width and full parent height, places it at the bottom
 * and opens the soft keyboard; dismiss hides the keyboard through the comment field's token. Only
 * the OK view is connected to onClick.
 */
package com.brameria.fitness.home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brameria.fitness.R;
import com.brameria.fitness.framework.util.MyUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class WriteCommentDialog extends Dialog implements View.OnClickListener {
	Context context;
	ContentClass contentClass;
	private OnCommentSubmitListener onCommentSubmitListener;

	public WriteCommentDialog(Context context, OnCommentSubmitListener l) {
		super(context, R.style.center_detail_write_comment_dialg);
		this.context = context;
		this.onCommentSubmitListener = l;
		initContentView();
	}

	private void initContentView() {
		contentClass = new ContentClass();
		contentClass.inject(this);
	}

	private void setContent() {
		DisplayMetrics screenMetrics = MyUtil.getScreenMetrics(context);
		// Width is the screen's pixel width and height fills the parent window.
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(screenMetrics.widthPixels, ViewGroup.LayoutParams.MATCH_PARENT);
		setContentView(contentClass.dialogView, params);
	}

	public void setLocation(WriteCommentDialog mDialog) {
		Window mWindow = mDialog.getWindow();
		WindowManager.LayoutParams lp = mWindow.getAttributes();
		lp.x = 0;
		lp.y = 0;
		lp.gravity = Gravity.BOTTOM;
		mWindow.setAttributes(lp);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_ok:
			turnToSubmit();
			break;
		}
	}

	private void turnToSubmit() {
		String content = contentClass.et_comment.getText().toString().trim();
		float score = contentClass.ratingbar_comment.getRating();
		// OK is disabled only for trimmed text of 20 or more characters with a non-zero rating: 25
		// characters with 3.5 stars disables it, while 15 characters leaves it enabled. The
		// listener receives the content and score in every case.
		if(MyUtil.isNotNullOrEmpty(content)&&score!=0&&content.length()>=20){
			contentClass.tv_ok.setEnabled(false);
		}
		if (onCommentSubmitListener != null) {
			onCommentSubmitListener.onSubmit(content, score);
		}
	}

	@Override
	public void show() {
		super.show();
		setContent();
		setLocation(this);
		setCanceledOnTouchOutside(true);
		MyUtil.openSoftKeyBoard(getContext());
	}
	
	long mTimeStart = 0;

	/**
	 * Returns true when the event point lies within the view's bounds measured from its on-screen
	 * location, edges included; for example, a view at (0, 500) that is 100x50 accepts y values
	 * from 500 to 550.
	 */
	private boolean inRangeOfView(View view, MotionEvent ev) {
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		int x = location[0];
		int y = location[1];
		if (ev.getX() < x || ev.getX() > (x + view.getWidth())
				|| ev.getY() < y || ev.getY() > (y + view.getHeight())) {
			return false;
		}
		return true;
	}

	@Override
	public void dismiss() {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Uses the comment field's token, since the keyboard was opened for that field.
		imm.hideSoftInputFromWindow(contentClass.et_comment.getWindowToken(), 0);
		super.dismiss();
	}

	class ContentClass {
		View dialogView;

		@ViewInject(R.id.tv_ok)
		ImageView tv_ok;

		@ViewInject(R.id.et_comment)
		TextView et_comment;
		
		@ViewInject(R.id.ratingbar_comment)
		RatingBar ratingbar_comment;

		public void inject(View.OnClickListener l) {
			dialogView = getLayoutInflater().inflate(R.layout.center_detail_write_comment_dialog, null);
			ViewUtils.inject(contentClass, dialogView);
			// Adjusts the rating bar's layout through MyUtil with the dialog's context before the
			// click listener is attached.
			MyUtil.setRatingBarLayoutParams(ratingbar_comment,WriteCommentDialog.this.context);
			tv_ok.setOnClickListener(l);
		}

	}

	/**
	 * Receives the trimmed comment text and the rating value each time OK is clicked.
	 */
	public interface OnCommentSubmitListener {
		public void onSubmit(String content, float score);
	}

}
