/*
 * Shows the cloud fitness card entry screen and turns each button tap into the launch of a list
 * screen or the crowdfunding screen. setContentLayout inflates the layout and sets the header
 * through dealBack2, initView makes this activity the click listener of the eight buttons and the
 * back bar, and onClickEvent dispatches on the view id. Buttons that open the other-card list pass
 * either a card type or a sport name as intent extras, leaving the other one empty.
 */
package com.brameria.fitness.home.activity;

import android.content.Intent;
import android.view.View;

import com.brameria.fitness.R;
import com.brameria.fitness.framework.activity.BaseActivity;

public class CloudCardLaunchActivity extends BaseActivity {

	// 十六进制字符表
	private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();
	// imsi（国际移动用户识别码）
	public static String imsi = "204046330839890";
	public static String p = "0";
	public static String keyword = "电话";
	// keyword 的URL编码
	public static String tranlateKeyword = "%E7%94%B5%E8%AF%9D";

	@Override
	public void setContentLayout() {
		setContentView(R.layout.cloudcard_launch_page);
		dealBack2(this, "云健身卡");
	}

	@Override
	public void dealLogicBeforeInitView() {
	}

	@Override
	public void initView() {
		// Every listener is this activity, so a button only works if its id is registered here and
		// also has a case in onClickEvent.
		findViewById(R.id.bt_generalcard).setOnClickListener(this);
		findViewById(R.id.bt_lastmin).setOnClickListener(this);
		findViewById(R.id.bt_count).setOnClickListener(this);
		findViewById(R.id.bt_time).setOnClickListener(this);
		findViewById(R.id.bt_qixie).setOnClickListener(this);
		findViewById(R.id.bt_yujia).setOnClickListener(this);
		findViewById(R.id.bt_wushu).setOnClickListener(this);
		findViewById(R.id.bt_allcloudcard).setOnClickListener(this);
		findViewById(R.id.bar_back).setOnClickListener(this);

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
		case R.id.bt_generalcard://通用卡
			turnToCloudCardGeneralList();
			break;
		case R.id.bt_lastmin://最后一分钟
			turnToCrowdfunding();
			break;
		case R.id.bt_count://次卡
			// Card-type buttons send "times" or "time" with an empty sport code, and the list
			// screen copies both into its request.
			turnToCloudCardOtherList("times", "");
			break;
		case R.id.bt_time://期限卡
			turnToCloudCardOtherList("time", "");
			break;
		case R.id.bt_qixie:
			// Sport buttons send a display name, not a code; the list screen looks the name up
			// among the level-1 sport dictionary entries to get the code.
			turnToCloudCardOtherList("", "器械健身");
			break;
		case R.id.bt_yujia:
			turnToCloudCardOtherList("", "瑜伽");
			break;
		case R.id.bt_wushu:
			turnToCloudCardOtherList("", "拳道武术");
			break;
		case R.id.bt_allcloudcard:
			turnToCloudCardOtherList("", "");
			break;
		}
	}

	// 跳转到通用卡列表
	private void turnToCloudCardGeneralList() {
		Intent intent = new Intent(this, CloudCardGeneralListActivity.class);
		startActivity(intent);
	}

	// 跳转到最后一分钟
	private void turnToCrowdfunding() {
		Intent intent = new Intent(this, CrowdfundingListPageActivity.class);
		startActivity(intent);
	}

	private void turnToCloudCardOtherList(String cardtype, String sportcode) {
		Intent intent = new Intent(this, CloudCardOtherListActivity.class);
		intent.putExtra(CloudCardOtherListActivity.EXTRA_CARDTYPE, cardtype);
		intent.putExtra(CloudCardOtherListActivity.EXTRA_SPORTCODE, sportcode);
		startActivity(intent);
	}

	// 跳转到最后一分钟详情
	private void turnToCrowdfundingDetail(String id) {
		Intent intent = new Intent(this, CrowdfundingDetailActivity.class);
		intent.putExtra(CrowdfundingDetailActivity.EXTRAKEY, id);
		startActivity(intent);
	}

}
