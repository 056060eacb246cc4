/*
 * Shows a payment success screen. setContentLayout inflates the layout, injects the annotated
 * views and sets the back bar. initView then reads the paid amount from the starting intent and
 * writes it into tv_money. The back-to-main button opens LeftMenuMainActivity and closes this
 * screen.
 */
package com.brameria.fitness.my.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brameria.fitness.R;
import com.brameria.fitness.framework.activity.BaseActivity;
import com.brameria.fitness.main.LeftMenuMainActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class APPSuccActivity extends BaseActivity {
	
	private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();
	public static String imsi = "204046330839890";
	public static String p = "0";
	public static String keyword = "电话";
	public static String tranlateKeyword = "%E7%94%B5%E8%AF%9D";
	
	@ViewInject(R.id.tv_backtomain)
	TextView tv_backtomain;
	@ViewInject(R.id.tv_money)
	TextView tv_money;
	/**
	 * Intent extra key under which the caller must put the paid amount as a string.
	 */
	public static String EXTRAID="payMoney";

	@Override
	public void setContentLayout() {
		setContentView(R.layout.paysuccess);
		ViewUtils.inject(this);
		dealBack2(this, "我的云健身卡");
	}
	
	@Override
	public void dealLogicBeforeInitView() {

	}

	@Override
	public void initView() {
		// getExtras returns null when the intent has no extras, so the starting intent must carry
		// EXTRAID or this line throws; a missing key alone shows "null" as the amount.
		String money=getIntent().getExtras().getString(EXTRAID);
		tv_money.setText("成功支付    "+money+"元");
		tv_backtomain.setOnClickListener(this);
	}

	@Override
	public void dealLogicAfterInitView() {
	}


	 @Override
	public void onClickEvent(View v) {
	        switch (v.getId()) {
			case R.id.tv_backtomain:
				// The main screen is started before finish so this success page is removed and
				// back navigation from main cannot return to it.
				turnToMain();
				
				finish();
				
				break;
	        }
	 }

	 private void turnToMain()
	 {
		   Intent it=new Intent(APPSuccActivity.this,LeftMenuMainActivity.class);
		   startActivity(it);
	 }
}
