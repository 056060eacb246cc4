/*
 * A full-screen chat-input dialog fixed to the bottom of the screen that passes the trimmed text
 * to a submit listener. The constructor inflates center_detail_chat_dialog and sends clicks on the
 * back icon and the OK button to this dialog's onClick. show sizes the content to the screen,
 * moves it to the bottom and opens the soft keyboard. dismiss hides the keyboard through the input
 * field's window token before closing.
 */
package com.brameria.fitness.home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brameria.fitness.R;
import com.brameria.fitness.framework.util.MyUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class ChatDialog extends Dialog implements View.OnClickListener {
	Context context;
	ContentClass contentClass;
	private OnChatDialogSubmitListenner onChatDialogSubmitListenner;

	public ChatDialog(Context context) {
		super(context, R.style.center_detail_chat_dialg);
		this.context = context;
		initContentView();
	}

	private void initContentView() {
		contentClass = new ContentClass();
		contentClass.inject(this);
	}

	@Override
	public void onClick(View v) {
		// Only the two views registered in ContentClass.inject send clicks here; any other id is
		// ignored.
		switch (v.getId()) {
		case R.id.bar_back:
			turnToBack();
			break;
		case R.id.bt_ok:
			turnToSubmit();
			break;
		}
	}

	private void turnToBack() {
		if (this != null && this.isShowing()) {
			dismiss();
		}
	}

	private void turnToSubmit() {
		// trim turns input of only whitespace into "".
		String content = contentClass.et_content.getText().toString().trim();
		// OK is disabled only when the text is non-empty; the listener is called in both cases and
		// receives "" for empty input.
		if(MyUtil.isNotNullOrEmpty(content)){
			contentClass.bt_ok.setEnabled(false);
		}
		if (onChatDialogSubmitListenner != null) {
			onChatDialogSubmitListenner.onSubmit(content);
		}
	}

	@Override
	public void show() {
	    super.show();
		// The content size and position are applied after super.show, on every show.
		setContent();
		setLocation(this);
		setCanceledOnTouchOutside(true);
		MyUtil.openSoftKeyBoard(getContext());
	}

	@Override
	public void dismiss() {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Uses the input field's window token, since the keyboard was opened for that field.
		imm.hideSoftInputFromWindow(contentClass.et_content.getWindowToken(), 0);
		super.dismiss();
	}

	private void setContent() {
		DisplayMetrics screenMetrics = MyUtil.getScreenMetrics(context);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(screenMetrics.widthPixels, screenMetrics.heightPixels);
		setContentView(contentClass.dialogView, params);
	}

	public void setLocation(ChatDialog mDialog) {
		Window mWindow = mDialog.getWindow();
		WindowManager.LayoutParams lp = mWindow.getAttributes();
		lp.x = 0;
		lp.y = 0;
		lp.gravity = Gravity.BOTTOM;
		mWindow.setAttributes(lp);
	}

	/**
	 * Works once the constructor has finished, because the title view is injected there.
	 */
	public void setTitleText(String nameCn) {
		contentClass.tv_title.setText(nameCn);
	}

	public void setOnChatDialogSubmitListenner(OnChatDialogSubmitListenner onChatDialogSubmitListenner) {
		this.onChatDialogSubmitListenner = onChatDialogSubmitListenner;
	}

	class ContentClass {
		View dialogView;

		@ViewInject(R.id.bar_back)
		ImageView bar_back;

		@ViewInject(R.id.tv_title)
		TextView tv_title;

		@ViewInject(R.id.et_content)
		TextView et_content;

		@ViewInject(R.id.bt_ok)
		Button bt_ok;

		/**
		 * The dialog passes itself as the click listener, so both views lead to
		 * ChatDialog.onClick.
		 */
		public void inject(View.OnClickListener l) {
			dialogView = getLayoutInflater().inflate(R.layout.center_detail_chat_dialog, null);
			// Injects into the outer contentClass field, which initContentView assigned before
			// calling inject.
			ViewUtils.inject(contentClass, dialogView);
			bar_back.setOnClickListener(l);
			bt_ok.setOnClickListener(l);
		}
	}

	public interface OnChatDialogSubmitListenner {
		public void onSubmit(String content);
	}
}
