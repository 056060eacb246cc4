/*
 * Hosts four tab fragments in one container, switched by a radio group. Each checked radio id is
 * used as a fragment tag, so a tab's fragment is created once and afterwards only shown, with all
 * others hidden. The logout callback returns to the first tab.
 */
package com.brameria.fitness.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;

import com.brameria.fitness.R;
import com.brameria.fitness.framework.activity.BaseActivity;
import com.brameria.fitness.home.fragment.HomeFragment;
import com.brameria.fitness.home.fragment.HomeFragmentWin;
import com.brameria.fitness.my.fragment.MyFragment;
import com.brameria.fitness.nearby.fragment.NearbyFragment;

import java.util.ArrayList;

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
		// Checking the first tab here triggers the listener and shows the first fragment.
		rg_menu.check(R.id.rb_tab0);
	}

	/** 每个标签页的Fragment第一次显示时创建，之后切换标签只显示或隐藏 */
	private void showTab(int checkedId) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		// A null list is treated as empty, and null entries are skipped.
		for (Fragment fragment : fm.getFragments() == null ? new ArrayList<Fragment>() : fm.getFragments()) {
			if (fragment != null) {
				ft.hide(fragment);
			}
		}
		// The radio id doubles as the tag, so each tab maps to at most one fragment.
		String tag = String.valueOf(checkedId);
		Fragment fragment = fm.findFragmentByTag(tag);
		if (fragment != null) {
			ft.show(fragment);
		} else {
			ft.add(R.id.fl_content, createTab(checkedId), tag);
		}
		ft.commit();
		// RadioGroup.check可能连续回调两次，立即执行以免同一标签页被添加两次
		fm.executePendingTransactions();
	}

	private Fragment createTab(int checkedId) {
		// rb_tab0, and any id not listed, gets HomeFragmentWin, while rb_tab1 gets HomeFragment.
		switch (checkedId) {
		case R.id.rb_tab1:
			return new HomeFragment();
		case R.id.rb_tab2:
			return new NearbyFragment();
		case R.id.rb_tab3:
			MyFragment myFragment = new MyFragment();
			// Only the fragment for rb_tab3 gets the logout listener, set when it is created.
			myFragment.setOnLogoutListener(this);
			return myFragment;
		default:
			return new HomeFragmentWin();
		}
	}

	@Override
	public void gotoHomeFragment() {
		// Switches back through the radio group, so the same showTab path hides the current tab.
		rg_menu.check(R.id.rb_tab0);
	}

	@Override
	public void onClickEvent(View v) {
	}

}
