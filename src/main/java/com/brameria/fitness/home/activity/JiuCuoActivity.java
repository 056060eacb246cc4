/*
 * Shows an error-report form for one center and sends the user's correction to the server. The
 * center id comes from the launching intent, and the user id comes from the logged-in user info.
 * On OK, the form is checked before sending. The first spinner item counts as "nothing chosen",
 * and empty text is refused. Otherwise the request is sent with the center tag type, and on
 * success the screen shows a confirmation and closes.
 */
package com.brameria.fitness.home.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import com.brameria.fitness.R;
import com.brameria.fitness.framework.activity.BaseActivity;
import com.brameria.fitness.framework.application.SoftApplication;
import com.brameria.fitness.framework.bean.BaseResponse;
import com.brameria.fitness.framework.contant.Constants;
import com.brameria.fitness.framework.network.HttpRequestAsyncTask;
import com.brameria.fitness.framework.network.Request;
import com.brameria.fitness.framework.network.RequestMaker;
import com.brameria.fitness.framework.util.MyUtil;
import com.brameria.fitness.home.adapter.MySpinnerAdapter;

/**
 * 纠错
 * 
 */
public class JiuCuoActivity extends BaseActivity {
	private static final char[] hexDigits = "0123456789abcdef".toCharArray();
	public static String imsi = "204040000000001";
	public static String p = "0";
	public static String keyword = "电话";
	public static String tranlateKeyword = "%E7%94%B5%E8%AF%9D";
	String[] mItems;
	private EditText et_input;
	String userId;
	/**
	 * Intent extra key under which callers pass the center's id.
	 */
	public static final String EXTRAKEY = "centerId";
	private String centerId;
	protected String selectSpinnerStr = "";

	@Override
	public void setContentLayout() {
		setContentView(R.layout.jiu_cuo_activity);

		dealBack(this);
	}

	@Override
	public void dealLogicBeforeInitView() {
		centerId = getIntent().getStringExtra(EXTRAKEY);
		// Assumes the application already holds user info for the logged-in user.
		userId = SoftApplication.softApplication.getUserInfo().id;
	}

	@Override
	public void initView() {
		findViewById(R.id.bt_ok).setOnClickListener(this);
		findViewById(R.id.bar_back).setOnClickListener(this);

		et_input = (EditText) findViewById(R.id.et_input);

		Spinner mSpinner = (Spinner) findViewById(R.id.mSpinner);
		mItems = getResources().getStringArray(R.array.spinner_error_type);
		MySpinnerAdapter spinnerAdapter = new MySpinnerAdapter(JiuCuoActivity.this, mItems);
		mSpinner.setAdapter(spinnerAdapter);
		mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Stores the chosen item's text, which is sent as the error type.
				selectSpinnerStr = parent.getItemAtPosition(position).toString();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	@Override
	public void dealLogicAfterInitView() {

	}

	@Override
	public void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.bar_back:
			MyUtil.closeSoftKeyBoard(JiuCuoActivity.this);
			finish();
			break;
		case R.id.bt_ok:
			MyUtil.closeSoftKeyBoard(JiuCuoActivity.this);
			turnToCommit();
			break;

		}

	}

	private void turnToCommit() {
		String content = et_input.getText().toString().trim();

		// If the placeholder first item is still chosen, its own text is shown as the prompt and
		// nothing is sent.
		if (selectSpinnerStr.equals(mItems[0])) {
			showToast(selectSpinnerStr);
		} else if (MyUtil.isNullOrEmpty(content)) {
			showToast(R.string.jiucuo_content_default);
		} else {
			showProgressDialog("提交中...");
			// Sends the user id, center id, center tag, chosen type text and trimmed content.
			Request request = RequestMaker.getInstance().getJiuCuoRequest(userId, centerId, Constants.TAGTYPE.center, selectSpinnerStr, content);
			getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<BaseResponse>() {

				@Override
				public void onComplete(BaseResponse result, String resultString) {
					filterData(new UseDataInterface() {
						@Override
						public void useData() {
							// Runs only through filterData's success path; the screen closes after
							// the confirmation toast.
							showToast(R.string.jiucuo_content_finish);
							finish();
						}
					}, result);

				}
			});
		}

	}

}
