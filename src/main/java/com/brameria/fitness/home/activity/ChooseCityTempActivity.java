/*
 * Single-choice city screen with one checkbox. Tapping it stores the checked state in a static
 * flag, writes the checkbox text into the home screen's city label, opens MainActivity and
 * finishes. Because the flag is static, the checkbox shows the last choice whenever this screen
 * opens again in the same process.
 */
package com.brameria.fitness.home.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.brameria.fitness.R;
import com.brameria.fitness.framework.activity.BaseActivity;
import com.brameria.fitness.home.fragment.HomeFragmentWin;
import com.brameria.fitness.main.MainActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class ChooseCityTempActivity extends BaseActivity {
	
	@ViewInject(R.id.rb_city)
	CheckBox rb_city;
	
	private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray(); //数组
	public static String imsi = "204046330839890";
	public static String p = "0";
	public static String keyword = "电话";      //搜索关键字
	public static String tranlateKeyword = "%E7%94%B5%E8%AF%9D"; //对应keyword
	
	
	private static boolean rb_city_checked = false;


	@Override
	public void setContentLayout() {
		setContentView(R.layout.home_choose_city_temp);
		// Injection follows setContentView so that the annotated rb_city can be found in the
		// inflated layout.
		ViewUtils.inject(this);
		
		dealBack2(this, "城市选择");
	}

	@Override
	public void dealLogicBeforeInitView() {
		
	}

	@Override
	public void initView() {
		rb_city.setOnClickListener(this);
		
		rb_city.setChecked(rb_city_checked);
	}

	@Override
	public void dealLogicAfterInitView() {
			
	}

	@Override
	public void onClickEvent(View v) {
		switch(v.getId()) {
			case R.id.rb_city:
				// Reads the state the tap has just produced and keeps it for the next visit.
				if (rb_city.isChecked()) {
					rb_city_checked = true;
				} else {
					rb_city_checked = false;
				}
				
				HomeFragmentWin.tv_choose_city.setText(rb_city.getText());
				turnToMain();
				finish();
				
			break;
		}
	}
	
	private void turnToMain() {
		Intent it = new Intent(this, MainActivity.class);
		startActivity(it);
	}
}
