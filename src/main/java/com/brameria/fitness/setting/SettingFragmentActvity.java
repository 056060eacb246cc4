/*
 * Builds the settings and help screen. initView injects six views of setting_layout into
 * ContentClass with xUtils, registers the five rows for clicks, and labels the update row with an
 * online config value. onClickEvent dispatches each click by view id to the phone dialer, the
 * feedback or about screen, an agreement web dialog, or MyUtil.umengForceUpdate. checkUpdate
 * installs a Umeng update listener that turns status codes 0 to 3 into a dialog or a toast.
 */
package com.brameria.fitness.setting;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brameria.fitness.R;
import com.brameria.fitness.framework.activity.BaseActivity;
import com.brameria.fitness.framework.util.LogUtil;
import com.brameria.fitness.framework.util.MyUtil;
import com.brameria.fitness.my.activity.AboutUsActivity;
import com.brameria.fitness.regist.dialog.RegistAgreementDialog;
import com.brameria.fitness.setting.activity.MyadviseActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

public class SettingFragmentActvity extends BaseActivity{

	/**
	 * Holds the injected views and stays null until initView runs, so click handling and the
	 * version label both depend on initView having run first.
	 */
	ContentClass contentClass ;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	/**
	 * 跳转到关于我们
	 */
	private void turnToAboutUs() {
		Intent intent = new Intent(this, AboutUsActivity.class);
		startActivity(intent);
	}
	/**
	 * 跳转到我的意见反馈
	 */
	private void turnToMyadvise() {
		Intent intent = new Intent(this,MyadviseActivity.class);
		startActivity(intent);
	}

	@Override
	public void setContentLayout() {
		setContentView(R.layout.setting_layout);
		dealBack2(this, "更多帮助");
	}

	@Override
	public void dealLogicBeforeInitView() {
		
	}

	@Override
	public void initView() {
		
		contentClass = new ContentClass();
		// ViewUtils fills each @ViewInject field of contentClass by looking its id up in this
		// activity's views, so setContentView must already have been called.
		ViewUtils.inject(contentClass, this);
		contentClass.more_rv1.setOnClickListener(this);
		contentClass.more_rv3.setOnClickListener(this);
		contentClass.more_rv5.setOnClickListener(this);
		contentClass.more_rv6.setOnClickListener(this);
		contentClass.more_rv7.setOnClickListener(this);
		
		// Refreshes the Umeng online parameters. The label then shows the "upgrade_mode" parameter
		// after the letter V, not the installed package version.
		MobclickAgent.updateOnlineConfig(this);
		String versionCode = MobclickAgent.getConfigParams(this,
				"upgrade_mode");
		contentClass.more_tv7.setText("版本更新 V" + versionCode);
		LogUtil.log(versionCode);
		checkUpdate();
	}
	
	/**
	 * Returns the installed versionName from PackageManager, or a fixed error text if the lookup
	 * throws for any reason.
	 */
	public String getVersion() {
		String version = "";
		try {
			PackageManager manager = this.getPackageManager();
			PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
			version = info.versionName;
		} catch (Exception e) {
			e.printStackTrace();
			version = "未知错误";
		}
		return version;
	}
	
	/**
	 * Only registers the listener and does not start an update check itself. Status 0 opens
	 * Umeng's update dialog with the response, 1 to 3 show a short toast, and any other status is
	 * ignored.
	 */
	private void checkUpdate() {
		UmengUpdateAgent.setUpdateListener(new UmengUpdateListener(){

			@Override
			public void onUpdateReturned(int statusCode,
					UpdateResponse updateInfo) {
				switch (statusCode) {
				case 0:
					UmengUpdateAgent.showUpdateDialog(SettingFragmentActvity.this, updateInfo);
					break;
				case 1:
					Toast.makeText(SettingFragmentActvity.this, "已是最新版本", Toast.LENGTH_SHORT)
							.show();
					break;
				case 2:
					Toast.makeText(SettingFragmentActvity.this, "没有wifi连接， 只在wifi下更新",
							Toast.LENGTH_SHORT).show();
					break;
				case 3:
					Toast.makeText(SettingFragmentActvity.this, "超时", Toast.LENGTH_SHORT).show();
					break;
				}
			}});
	}

	@Override
	public void dealLogicAfterInitView() {
		
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.more_rv1:
			// Opens the dialer with the number filled in. ACTION_DIAL leaves the user to confirm
			// the call, so no call permission is needed here.
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "400-000-0000"));
			startActivity(intent);
			break;
		case R.id.more_rv3:
			turnToMyadvise();
			break;
		case R.id.more_rv5:
			turnToAboutUs();
			break;
		case R.id.more_rv6:
			clearCache();
			break;
		case R.id.more_rv7:
			MyUtil.umengForceUpdate(this);
			break;
		}
	}

	/**
	 * Shows a RegistAgreementDialog for a web page address; no stored data is touched here.
	 */
	private void clearCache() {
		RegistAgreementDialog dialog =  new RegistAgreementDialog(this, "http://www.fitnessapp.example/agreement.html");
		dialog.show();
		
	}
	
	class ContentClass{
		@ViewInject(R.id.more_rv1)
		private RelativeLayout more_rv1;
		@ViewInject(R.id.more_rv3)
		private RelativeLayout more_rv3;
		@ViewInject(R.id.more_rv5)
		private RelativeLayout more_rv5;
		@ViewInject(R.id.more_rv6)
		private RelativeLayout more_rv6;
		@ViewInject(R.id.more_rv7)
		private RelativeLayout more_rv7;
		@ViewInject(R.id.more_tv7)
		private TextView more_tv7;
		
	}

}
