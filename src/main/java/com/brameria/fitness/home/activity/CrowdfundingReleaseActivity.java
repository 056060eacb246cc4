/*
 * Form screen for publishing a crowdfunding offer. The date and time fields are filled from picker
 * dialogs with two-digit padding. The release button validates the required fields, builds a
 * CrowdfundingReleaseParamBean into param and sends it. On an accepted response the screen shows a
 * success toast and finishes. param is valid only after checkEditTextInfo returns true, which
 * turnToRelease checks before building the request.
 */
package com.brameria.fitness.home.activity;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import com.brameria.fitness.R;
import com.brameria.fitness.framework.activity.BaseActivity;
import com.brameria.fitness.framework.bean.SubBaseResponse;
import com.brameria.fitness.framework.network.HttpRequestAsyncTask;
import com.brameria.fitness.framework.network.Request;
import com.brameria.fitness.framework.network.RequestMaker;
import com.brameria.fitness.model.bean.CrowdfundingReleaseParamBean;
import com.brameria.fitness.model.bean.CrowdfundingTagBean;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 发布抢购
 */
public class CrowdfundingReleaseActivity extends BaseActivity {

	private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

	public static String imsi = "204046330839890";

	public static String p = "0";

	public static String keyword = "电话";

	public static String tranlateKeyword = "%E7%94%B5%E8%AF%9D";

	ContentClass contentClass;
	/**
	 * Pads month, day, hour and minute to two digits, so 5 becomes "05"; both picker listeners
	 * share it.
	 */
	DecimalFormat format = new DecimalFormat("00");
	/**
	 * Rebuilt on every successful validation, so each release sends the latest form contents.
	 */
	CrowdfundingReleaseParamBean param;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.crowdfunding_release);
		dealBack(this);
	}

	@Override
	public void dealLogicBeforeInitView() {

	}

	@Override
	public void initView() {
		contentClass = new ContentClass();
		contentClass.inject(this);
	}

	@Override
	public void dealLogicAfterInitView() {

	}

	@Override
	public void onClickEvent(View v) {
		// Only the date, time and release views register this activity as their click listener,
		// which happens in ContentClass.inject.
		switch (v.getId()) {
		case R.id.tv_release:
			turnToRelease();
			break;
		case R.id.date:
			showDatePickerDialog();
			break;
		case R.id.time:
			showTimePickerDialog();
			break;
		default:
			break;
		}
	}

	private void turnToRelease() {
		// When validation fails, nothing is sent and no progress dialog is shown;
		// checkEditTextInfo has already shown the toast.
		if (checkEditTextInfo()) {
			showProgressDialog();
			Request request = RequestMaker.getInstance().getCrowdfundingReleaseRequest(param);
			getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {

				@Override
				public void onComplete(final SubBaseResponse result, String resultString) {
					filterData(new UseDataInterface() {

						@Override
						public void useData() {
							showToast("发布抢购成功！");
							finish();
						}
					}, result);
				}
			});
		}
	}

	private void showDatePickerDialog() {
		MyOnDateSetListener dateListener = new MyOnDateSetListener();
		// The picker opens at year 1993, month index 1 and day 1, not at the current date or the
		// field's value. DatePickerDialog months are zero-based, so index 1 is February.
		DatePickerDialog dateDialog = new DatePickerDialog(this, dateListener, 1993, 1, 1);
		dateDialog.show();
	}

	public class MyOnDateSetListener implements DatePickerDialog.OnDateSetListener {

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			// monthOfYear is zero-based, hence the +1: monthOfYear 2 with dayOfMonth 7 gives
			// "-03-07" after the year.
			contentClass.date.setText(year + "-" + format.format(monthOfYear + 1) + "-" + format.format(dayOfMonth));
		}

	}

	private void showTimePickerDialog() {
		MyOnTimeSetListener timeListener = new MyOnTimeSetListener();
		// Opens at 01:01 in 24-hour mode, and the result is written as hours:minutes, so hour 9
		// and minute 5 give "09:05".
		TimePickerDialog timeDialog = new TimePickerDialog(this, timeListener, 1, 1, true);
		timeDialog.show();
	}

	public class MyOnTimeSetListener implements TimePickerDialog.OnTimeSetListener {

		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			contentClass.time.setText(format.format(hourOfDay) + ":" + format.format(minute));
		}

	}

	/**
	 * Builds param as a side effect as well as validating. Seven fields must be non-empty after
	 * trimming; the description and the coach radio group are not read.
	 */
	private boolean checkEditTextInfo() {
		String userId = softApplication.getUserInfo().id;
		String name = contentClass.et_crowdfunding_name.getText().toString().trim();
		String peopleNum = contentClass.et_people_num.getText().toString().trim();
		String project = contentClass.et_project_type.getText().toString().trim();
		String cost = contentClass.et_cost.getText().toString().trim();
		String date = contentClass.date.getText().toString().trim();
		String time = contentClass.time.getText().toString().trim();
		String address = contentClass.et_activity_address.getText().toString().trim();
		if (TextUtils.isEmpty(name) || TextUtils.isEmpty(peopleNum) || TextUtils.isEmpty(project) || TextUtils.isEmpty(cost)
				|| TextUtils.isEmpty(date) || TextUtils.isEmpty(time) || TextUtils.isEmpty(address)) {
			showToast("请填写完整的抢购信息");
			return false;
		}
		// The project text becomes the only tag in a one-element list.
		CrowdfundingTagBean tag = new CrowdfundingTagBean();
		tag.tagName = project;
		List<CrowdfundingTagBean> tags = new ArrayList<CrowdfundingTagBean>();
		tags.add(tag);
		// Values the form does not collect are passed as null. Arguments are matched by position
		// to CrowdfundingReleaseParamBean's constructor, so the order must follow it.
		param = new CrowdfundingReleaseParamBean(userId, null, name, address, null, null, null, null, peopleNum, cost, date, null, time,
				tags);
		return true;
	}

	class ContentClass {
		@ViewInject(R.id.et_crowdfunding_name)
		EditText et_crowdfunding_name;
		@ViewInject(R.id.et_people_num)
		EditText et_people_num;
		@ViewInject(R.id.et_project_type)
		EditText et_project_type;
		@ViewInject(R.id.et_cost)
		EditText et_cost;
		@ViewInject(R.id.date)
		TextView date;
		@ViewInject(R.id.time)
		TextView time;
		@ViewInject(R.id.et_activity_address)
		EditText et_activity_address;
		@ViewInject(R.id.et_description)
		EditText et_description;
		@ViewInject(R.id.rg_coach_need)
		RadioGroup rg_coach_need;
		@ViewInject(R.id.tv_release)
		TextView tv_release;

		public ContentClass() {

		}

		public void inject(CrowdfundingReleaseActivity page) {
			// Injects into the outer contentClass field, which initView has already set to this
			// instance.
			ViewUtils.inject(contentClass, page);
			date.setOnClickListener(page);
			time.setOnClickListener(page);
			tv_release.setOnClickListener(page);

		}
	}
}
