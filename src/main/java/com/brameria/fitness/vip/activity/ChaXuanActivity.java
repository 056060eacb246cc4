/*
 * Filter form for the consumption query. It checks that the venue, sport, start and end fields are
 * all filled, then returns them to the caller as one comma-joined string under the extra "s" with
 * RESULT_OK.
 */
package com.brameria.fitness.vip.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.brameria.fitness.R;
import com.brameria.fitness.framework.activity.BaseActivity;

public class ChaXuanActivity extends BaseActivity {

	private static final char[] hexDigits = "0123456789abcdef".toCharArray();
	public static String imsi = "204046330839890";
	public static String defaultCode = "0";
	public static String keyword = "电话";
	public static String tranlateKeyword = "%E7%94%B5%E8%AF%9D";
	private EditText changGuanName, xiangmuName, startTime, endTime;
	

	@Override
	public void setContentLayout() {
		setContentView(R.layout.xiaofei_chaxun);
		dealBack2(this, "消费查询");
	}

	@Override
	public void dealLogicBeforeInitView() {
		 

	}

	@Override
	public void initView() {
		changGuanName = (EditText) findViewById(R.id.changGuanName);
		xiangmuName = (EditText) findViewById(R.id.xiangmuName);
		startTime = (EditText) findViewById(R.id.startTime);
		endTime = (EditText) findViewById(R.id.endTime);
		findViewById(R.id.chaxun).setOnClickListener(this);
	}

	@Override
	public void dealLogicAfterInitView() {

	}

	@Override
	public void onClickEvent(View v) {

		switch (v.getId()) {
		case R.id.chaxun:

			String changGuanNameal = changGuanName.getText().toString().trim();
			String xiangmuNameal = xiangmuName.getText().toString().trim();
			String startTimeal = startTime.getText().toString().trim();
			String endTimeal = endTime.getText().toString().trim();
			// Fields are checked from top to bottom. Only the first empty one gets focus and an
			// error, and the method returns without setting a result; trimming makes
			// whitespace-only input count as empty.
			if ("".equals(changGuanNameal)) {
				changGuanName.requestFocus();
				changGuanName.setError("场馆名称不能为空");
				return;
			}
			if ("".equals(xiangmuNameal)) {
				xiangmuName.requestFocus();
				xiangmuName.setError("运动项目名称不能为空");
				return;
			}
			if ("".equals(startTimeal)) {
				startTime.requestFocus();
				startTime.setError("开始时间不能为空");
				return;
			}
			if ("".equals(endTimeal)) {
				endTime.requestFocus();
				endTime.setError("结束时间不能为空");
				return;
			}

			// For example, venue "A", sport "B", start "t1" and end "t2" give "A,B,t1,t2".
			// ConsumerInquiriesActivity splits on commas, so a comma typed inside a field moves
			// the later values into the wrong slots.
			String s = changGuanNameal + "," + xiangmuNameal + "," + startTimeal
					+ "," + endTimeal;

			Intent intent = new Intent();
			intent.putExtra("s", s);
			// The caller reads the filter only on RESULT_OK. Leaving with back keeps the default
			// canceled result, and no filter is returned.
			setResult(Activity.RESULT_OK, intent);
			finish();

			break;
		}

	}
}
