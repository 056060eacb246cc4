/*
 * Collects free-text feedback and submits it for the logged-in user. The user id is read once
 * before the views are set up. initView wires the submit and back buttons and hides the
 * content-type row. A tap on submit checks the text and sends a feedback request, and the screen
 * closes once that request succeeds.
 */
package com.brameria.fitness.setting.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brameria.fitness.R;
import com.brameria.fitness.framework.activity.BaseActivity;
import com.brameria.fitness.framework.application.SoftApplication;
import com.brameria.fitness.framework.bean.BaseResponse;
import com.brameria.fitness.framework.network.HttpRequestAsyncTask;
import com.brameria.fitness.framework.network.Request;
import com.brameria.fitness.framework.network.RequestMaker;
import com.brameria.fitness.framework.util.MyUtil;

public class MyadviseActivity extends BaseActivity {
	private static final char[] hexDigits = "0123456789abcdef".toCharArray();
    public static String imsi = "204046330839890";
    public static String defaultCode = "0";
    public static String keyword = "电话";
    public static String tranlateKeyword = "%E7%94%B5%E8%AF%9D";
    private EditText et_input ;
    private TextView tv_title;
    
    String userId;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.jiu_cuo_activity);
		dealBack(this);
	}

	@Override
	public void dealLogicBeforeInitView() {
		// Cached here for turnToCommit. getUserInfo() must return a user object, or dereferencing
		// id throws a NullPointerException.
		userId = SoftApplication.softApplication.getUserInfo().id;
	}

	@Override
	public void initView() {
		findViewById(R.id.bt_ok).setOnClickListener(this);
		findViewById(R.id.bar_back).setOnClickListener(this);
		et_input = (EditText) findViewById(R.id.et_input);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("意见反馈");
		RelativeLayout rl_content_type = (RelativeLayout) findViewById(R.id.rl_content_type);
		rl_content_type.setVisibility(View.GONE);
	}

	@Override
	public void dealLogicAfterInitView() {
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.bar_back:
			// Hides the soft keyboard before finishing so it does not stay open after this screen
			// closes.
			MyUtil.closeSoftKeyBoard(this);
			finish();
			break;
		case R.id.bt_ok:// 提交按钮
			MyUtil.closeSoftKeyBoard(this);
			turnToCommit();
			break;
		default:
			break;
		}
	}

	private void turnToCommit() {
		// The text is trimmed first, so input made only of spaces counts as empty and shows the
		// prompt toast instead of sending a request.
		String content = et_input.getText().toString().trim();
			if (MyUtil.isNullOrEmpty(content)) {
			showToast("请输入您反馈的问题");
		} else {
			// Disabled before the request so repeated taps cannot submit the same feedback twice.
			// It is enabled again when the request completes.
			findViewById(R.id.bt_ok).setEnabled(false);
			showProgressDialog("提交中...");
			Request request = RequestMaker.getInstance().getFeedbackRequest(
					userId,content);
			getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<BaseResponse>() {

				@Override
				public void onComplete(BaseResponse result, String msg) {
					// Re-enabled before filterData so the button works again whether or not the
					// response counts as a success.
					findViewById(R.id.bt_ok).setEnabled(true);

					// filterData decides from result whether useData runs. Only then does the
					// thank-you toast appear and the screen finish.
					filterData(new UseDataInterface() {

						@Override
						public void useData() {
							showToast("您反馈的问题已提交，感谢您的支持！");
							finish();
						}
					}, result);

				}
			});
		}

	}
	
	
}
