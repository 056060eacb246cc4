/*
 * Shows a friend's profile page built from the MyFriendBean passed in the starting intent. The
 * avatar, name and title are filled from that bean. Four tab buttons then switch one container
 * among four fragments. initView reads bean, so dealLogicBeforeInitView must have set it first.
 * All four fragments are created once in initView, and only the share fragment is attached at that
 * point. Each tab click hides whichever of the others are attached and shows the chosen one,
 * adding it to the container the first time it is picked, so each fragment keeps its own state
 * between switches.
 */
package com.brameria.fitness.my.activity;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brameria.fitness.R;
import com.brameria.fitness.framework.activity.BaseActivity;
import com.brameria.fitness.framework.cacheimage.NetWorkImageView;
import com.brameria.fitness.home.view.TopTabView;
import com.brameria.fitness.model.bean.MyFriendBean;
import com.brameria.fitness.my.fragment.FriendFragment;
import com.brameria.fitness.my.fragment.ShareFragment;
import com.brameria.fitness.my.fragment.XiangCeFragment;
import com.brameria.fitness.my.fragment.ZiLiaoFragment;

/**
 * @Description: 好友主页
 * 
 * */
public class MyFriendDetaileActivity extends BaseActivity {
	public static String imsi = "204040000000000";
	public static String defaultValue = "0";
	private final static char[] hexDigits = { '0', '1', '2', '3', '4', '5',
			'6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
	public static String keyword = "电话";
	public static String tranlateKeyword = "%E7%94%B5%E8%AF%9D";
	/** 顶部导航条 */
	private TopTabView topTabView;
	TextView bar_title;

	/** 分享 */
	ShareFragment shareFragment;
	/** 好友 */
	FriendFragment friendFragment;
	/** 相册 */
	XiangCeFragment xiangCeFragment;
	/** 资料 */
	ZiLiaoFragment ziLiaoFragment;
	/**
	 * Holds the transaction begun by the latest tab click; a fresh one is begun on every click
	 * because a committed transaction cannot be committed again.
	 */
	FragmentTransaction ft;
	/**
	 * Tab buttons returned by produceTabs, one per title in the order given; this activity is
	 * their click listener.
	 */
	RadioButton[] rbs;
	NetWorkImageView headerImageView;

	TextView sexTextView;

	TextView nameTextView;

	@Override
	public void setContentLayout() {
		this.setContentView(R.layout.my_friend_detail);
	}

	/**
	 * Friend data from the intent extra "bean"; it stays null until dealLogicBeforeInitView runs,
	 * and initView needs it non-null to read headImg and nickName.
	 */
	public MyFriendBean bean;

	@Override
	public void dealLogicBeforeInitView() {
		bean = (MyFriendBean) getIntent().getSerializableExtra("bean");
	}

	@Override
	public void initView() {
		topTabView = (TopTabView) findViewById(R.id.topTabView);
		// Builds four tabs from the four titles; the rb1 to rb4 cases in onClickEvent each pick
		// one fragment.
		rbs = topTabView.produceTabs(new String[] { "分享", "好友", "相册", "资料" });
		for (int i = 0; i < rbs.length; i++) {
			rbs[i].setOnClickListener(this);
		}
		headerImageView = (NetWorkImageView) findViewById(R.id.nwiv);
		// Passes empty_photo as the default image resource for the avatar load.
		headerImageView.loadBitmap(bean.headImg, R.drawable.empty_photo);
		sexTextView = (TextView) findViewById(R.id.sex);
		nameTextView = (TextView) findViewById(R.id.name);
		bar_title = (TextView) findViewById(R.id.bar_title);
		// The bar title is the nickname followed by a fixed suffix, while the name field shows the
		// bare nickname.
		bar_title.setText(bean.nickName + "的主页");
		nameTextView.setText(bean.nickName);
		findViewById(R.id.bar_back).setOnClickListener(this);
		findViewById(R.id.faxinxi).setOnClickListener(this);
		findViewById(R.id.jiahaoyou).setOnClickListener(this);

		// The fragments are created here, but only shareFragment is attached now; the other three
		// are added on their first tab click, so isAdded tells the click handler whether to add or
		// only show.
		shareFragment = new ShareFragment();
		friendFragment = new FriendFragment();
		xiangCeFragment = new XiangCeFragment();
		ziLiaoFragment = new ZiLiaoFragment();

		// Using replace attaches the share fragment, so a later rb1 click finds it added and only
		// shows it.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.ll_gerenzhuye, shareFragment).commit();

	}

	@Override
	public void dealLogicAfterInitView() {
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.bar_back:
			finish();
			break;
		// The message and add-friend buttons only show a toast.
		case R.id.faxinxi:
			showToast("发信息");
			break;
		case R.id.jiahaoyou:
			showToast("加好友");
			break;
		// Example: just after start only share is attached; an rb2 click hides share and adds and
		// shows friend; a following rb1 click hides friend and shows share without adding it
		// again.
		case R.id.rb1:
			ft = getSupportFragmentManager().beginTransaction();
			if (friendFragment.isAdded()) {
				ft.hide(friendFragment);
			}
			if (xiangCeFragment.isAdded()) {
				ft.hide(xiangCeFragment);
			}
			if (ziLiaoFragment.isAdded()) {
				ft.hide(ziLiaoFragment);
			}
			if (shareFragment.isAdded()) {
				// commitAllowingStateLoss does not throw if the activity state was already saved;
				// the switch can instead be lost when the state is restored.
				ft.show(shareFragment).commitAllowingStateLoss();
			} else {
				ft.add(R.id.ll_gerenzhuye, shareFragment).show(shareFragment)
						.commitAllowingStateLoss();
			}
			break;
		// Same pattern as rb1, with the friend fragment as the one shown.
		case R.id.rb2:
			ft = getSupportFragmentManager().beginTransaction();
			if (shareFragment.isAdded()) {
				ft.hide(shareFragment);
			}
			if (xiangCeFragment.isAdded()) {
				ft.hide(xiangCeFragment);
			}
			if (ziLiaoFragment.isAdded()) {
				ft.hide(ziLiaoFragment);
			}
			if (friendFragment.isAdded()) {
				ft.show(friendFragment).commitAllowingStateLoss();
			} else {
				ft.add(R.id.ll_gerenzhuye, friendFragment)
						.show(friendFragment).commitAllowingStateLoss();
			}
			break;
		// Same pattern, with the album fragment as the one shown.
		case R.id.rb3:
			ft = getSupportFragmentManager().beginTransaction();

			if (shareFragment.isAdded()) {
				ft.hide(shareFragment);
			}
			if (friendFragment.isAdded()) {
				ft.hide(friendFragment);
			}
			if (ziLiaoFragment.isAdded()) {
				ft.hide(ziLiaoFragment);
			}
			if (xiangCeFragment.isAdded()) {
				ft.show(xiangCeFragment).commitAllowingStateLoss();
			} else {
				ft.add(R.id.ll_gerenzhuye, xiangCeFragment)
						.show(xiangCeFragment).commitAllowingStateLoss();
			}
			break;
		// Same pattern, with the profile-data fragment as the one shown.
		case R.id.rb4:
			ft = getSupportFragmentManager().beginTransaction();
			if (shareFragment.isAdded()) {
				ft.hide(shareFragment);
			}
			if (friendFragment.isAdded()) {
				ft.hide(friendFragment);
			}
			if (xiangCeFragment.isAdded()) {
				ft.hide(xiangCeFragment);
			}
			if (ziLiaoFragment.isAdded()) {
				ft.show(ziLiaoFragment).commitAllowingStateLoss();
			} else {
				ft.add(R.id.ll_gerenzhuye, ziLiaoFragment)
						.show(ziLiaoFragment).commitAllowingStateLoss();
			}
			break;
		default:
			break;
		}
	}
}
