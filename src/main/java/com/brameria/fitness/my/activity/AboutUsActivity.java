/*
 * Shows the about page. setContentLayout inflates the layout and injects the annotated views.
 * initView wires the update row and fills the bottom text. Tapping the update row hands off to
 * MyUtil.umengForceUpdate.
 */
package com.brameria.fitness.my.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brameria.fitness.R;
import com.brameria.fitness.framework.activity.BaseActivity;
import com.brameria.fitness.framework.util.MyUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class AboutUsActivity extends BaseActivity {

	private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();
	public static String imsi = "204046330839890";
	public static String p = "0";
	public static String keyword = "电话";
	public static String tranlateKeyword = "%E7%94%B5%E8%AF%9D";

	@ViewInject(R.id.tv_version)
	private TextView tv_version;
	@ViewInject(R.id.rl_update)
	private RelativeLayout rl_update;
	@ViewInject(R.id.bottom)
	private TextView bottom;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.aboutus);
		// Injection must follow setContentView because the ViewInject fields are looked up in the
		// inflated layout; before it they would stay null.
		ViewUtils.inject(this);
		dealBack2(this, "关于我们");
	}

	@Override
	public void dealLogicBeforeInitView() {
	}

	@Override
	public void initView() {
		rl_update.setOnClickListener(this);
		bottom.setText("©FitnessApp.example");
	}

	@Override
	public void dealLogicAfterInitView() {
	}

	/**
	 * Only the update row uses this handler, so any other id falls through the switch with no
	 * effect.
	 */
	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.rl_update:
			MyUtil.umengForceUpdate(this);
			break;
		}
	}
}
