/*
 * Displays the payment user service agreement. initView reads the bundled asset payProcol.txt
 * through getText and puts its whole text into one injected TextView.
 */
package com.brameria.fitness.my.activity;

import android.view.View;
import android.widget.TextView;

import com.brameria.fitness.R;
import com.brameria.fitness.framework.activity.BaseActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ProtocolActivity extends BaseActivity {
	private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();
	public static String imsi = "204040000000000";
	public static String p = "0";
	public static String keyword = "电话";
	public static String tranlateKeyword = "%E7%94%B5%E8%AF%9D";
	@ViewInject(R.id.tv_show)
	TextView tv_show;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.payprotocol);
		ViewUtils.inject(this);
		dealBack2(this, "支付用户服务协议");
	}

	@Override
	public void dealLogicBeforeInitView() {

	}

	@Override
	public void initView() {
		getText();
		
	}

	/**
	 * Copies the asset into a buffer in 1024-byte chunks and then decodes the buffer with the
	 * default charset. It always returns null, and on an IOException the stack trace is printed
	 * and the view stays empty.
	 */
	private String getText() {
		InputStream is;
		try {
			is = getResources().getAssets().open("payProcol.txt");
			int len = 0;
			byte[] b = new byte[1024];
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			while ((len = is.read(b)) != -1) {
				buffer.write(b, 0, len);
			}
			tv_show.setText(buffer.toString());
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public void dealLogicAfterInitView() {
	}

	@Override
	public void onClickEvent(View v) {

	}
}
