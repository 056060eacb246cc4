package com.brameria.fitness.main;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioGroup;

import com.brameria.fitness.R;
import com.brameria.fitness.framework.activity.BaseActivity;
import com.brameria.fitness.home.fragment.HomeFragment;
import com.brameria.fitness.home.fragment.HomeFragmentWin;
import com.brameria.fitness.my.fragment.MyFragment;
import com.brameria.fitness.nearby.fragment.NearbyFragment;

/**
 * 四个标签页：首页、发现、附近、我的
 */
public class MainActivity extends BaseActivity implements MyFragment.OnLogoutListener {
	private RadioGroup rg_menu;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_main);
	}

	@Override
	public void dealLogicBeforeInitView() {
	}

	@Override
	public void initView() {
		rg_menu = (RadioGroup) findViewById(R.id.rg_menu);
		rg_menu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				showTab(checkedId);
			}
		});
	}

	@Override
	public void dealLogicAfterInitView() {
		rg_menu.check(R.id.rb_tab0);
	}

	private void showTab(int checkedId) {
		Fragment fragment;
		switch (checkedId) {
		case R.id.rb_tab1:
			fragment = new HomeFragment();
			break;
		case R.id.rb_tab2:
			fragment = new NearbyFragment();
			break;
		case R.id.rb_tab3:
			MyFragment myFragment = new MyFragment();
			myFragment.setOnLogoutListener(this);
			fragment = myFragment;
			break;
		default:
			fragment = new HomeFragmentWin();
			break;
		}
		getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commit();
	}

	@Override
	public void gotoHomeFragment() {
		rg_menu.check(R.id.rb_tab0);
	}

	@Override
	public void onClickEvent(View v) {
	}

}
