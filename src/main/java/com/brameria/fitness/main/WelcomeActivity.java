package com.brameria.fitness.main;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.brameria.fitness.R;
import com.brameria.fitness.framework.activity.BaseActivity;
import com.brameria.fitness.framework.application.SoftApplication;
import com.brameria.fitness.framework.cacheimage.NetWorkImageView;
import com.brameria.fitness.framework.db.AssetDataBaseHelper;
import com.brameria.fitness.framework.network.HttpRequestAsyncTask;
import com.brameria.fitness.framework.network.Request;
import com.brameria.fitness.framework.network.RequestMaker;
import com.brameria.fitness.main.adapter.WelcomePagerAdapter;
import com.brameria.fitness.model.bean.AdBean;
import com.brameria.fitness.model.response.ShowStartpageAdResponse;
import com.umeng.message.PushAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 引导Activity
 *
 */
public class WelcomeActivity extends BaseActivity {
	private PushAgent mPushAgent;
	private AssetDataBaseHelper myDbHelper;
	private static final String LOG_TAG = "WelcomeActivity";
	private ViewPager viewpager;

	public static String imsi = "204046330839890";

	/**
	 * byte 转hexstring
	 */
	private static final char[] hexDigits = "0123456789abcdef".toCharArray();

	/**
	 * 默认值0
	 */
	public static String p = "0";

	/**
	 * 请求包中的关键字
	 */
	public static String keyword = "电话";

	/**
	 * URL编码后的关键字
	 */
	public static String tranlateKeyword = "%E7%94%B5%E8%AF%9D";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Assigned ahead of super.onCreate so it is already set while the base class runs its
		// creation steps.
		isAllowFullScreen = true;
		super.onCreate(savedInstanceState);
		mPushAgent = PushAgent.getInstance(this);
		mPushAgent.onAppStart();
		mPushAgent.enable();

	}

	@Override
	public void setContentLayout() {
		setContentView(R.layout.welcome);
	}

	@Override
	public void dealLogicBeforeInitView() {
		// The database and prefs copies must finish before prepare(), since getDictionaryData
		// opens the "sp_dictionary_data" prefs that copyPrefs seeds.
		myDbHelper = new AssetDataBaseHelper(this);
		try {
			myDbHelper.createDataBase();
		} catch (IOException e) {
			// Any copy failure becomes an Error, which aborts startup instead of continuing
			// without the bundled data.
			throw new Error("Unable to create database");
		}

		try {
			createPrefs();
		} catch (IOException e) {
			throw new Error("Unable to create prefs");
		}

		prepare();
	}

	@Override
	public void initView() {

		final SharedPreferences sp = getSharedPreferences("SP_WELCOM", Context.MODE_PRIVATE);
		// "new_isFirst" holds a version code, not a flag. The default 0 shows the guide on a fresh
		// install, and an upgrade shows it again because the code differs.
		int vcode = sp.getInt("new_isFirst", 0);
		if (vcode != SoftApplication.softApplication.getAppVersionCode()) {

			viewpager = (ViewPager) findViewById(R.id.viewpager);
			viewpager.setVisibility(View.VISIBLE);

			LinearLayout ll_dot = (LinearLayout) findViewById(R.id.ll_dot);
			ll_dot.setVisibility(View.INVISIBLE);
			WelcomePagerAdapter welcomePagerAdapter = new WelcomePagerAdapter(new WelcomePagerAdapter.WelcomePagerAdapterListener() {

				@Override
				public void slideInto() {
					// Sliding past the last page leaves the guide for the main screen.
					turnToMainActivity();
				}
			}, getLayoutInflater(), ll_dot);
			List<Integer> imgUrls = new ArrayList<Integer>();
			imgUrls.add(R.drawable.welcome_img1);
			imgUrls.add(R.drawable.welcome_img2);
			imgUrls.add(R.drawable.welcome_img3);
			welcomePagerAdapter.setData(imgUrls);
			viewpager.setAdapter(welcomePagerAdapter);
			viewpager.setOnPageChangeListener(welcomePagerAdapter.new MyOnPageChangeListener());

			// Saved as soon as the guide is shown, so quitting midway still counts as seen for
			// this version.
			SharedPreferences.Editor editor = sp.edit();
			editor.putInt("new_isFirst", SoftApplication.softApplication.getAppVersionCode());
			editor.commit();
		} else {
			// Returning users skip the guide and go through the start-page ad path.
			getStartpageAdStatu();
		}

	}

	/**
	 * 准备数据
	 * 
	 */
	private void prepare() {
		PrepareData pd = new PrepareData(this);
		pd.getCurrentLocation();
		pd.getProvinceCityCounty();
		pd.getDictionaryData();
	}

	/**
	 * 获取启动页广告的显示状态
	 */
	private void getStartpageAdStatu() {
		Request request = RequestMaker.getInstance().getShowStartpageAdRequest();
		getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<ShowStartpageAdResponse>() {
			@Override
			public void onComplete(final ShowStartpageAdResponse result, final String jsonString) {
				filterData(new BaseActivity.UseDataInterface() {
					@Override
					public void useData() {
						if (result != null) {
							 showStartpageAd(result.isShow);
						}
					}
				}, result);

			};
		});

	}

	private void showStartpageAd(String isshow) {
		AdBean adbean = SoftApplication.softApplication.getStartpageAdinfo();
		NetWorkImageView iv02 = (NetWorkImageView) findViewById(R.id.logo_bg);
		// Only the exact string "1" loads the ad URL. Any other value, including null, loads an
		// empty URL with the logoloading placeholder.
		if("1".equals(isshow)){
			iv02.loadBitmap(adbean.adUrl, R.drawable.logoloading, false);
		}else{
			iv02.loadBitmap("", R.drawable.logoloading, false);
		}
		iv02.setVisibility(View.VISIBLE);
 
		// Alpha from 1 to 1 has no visible effect. The animation serves as a 3000 ms timer whose
		// end opens the main screen.
		AlphaAnimation aa = new AlphaAnimation(1f, 1f);
		aa.setDuration(3000);
		iv02.startAnimation(aa);
		aa.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				turnToMainActivity(); 
			}
		});

	}

	private void createPrefs() throws IOException {

		// Check if prefs exist - if they don't, copy them from the assets

		boolean PrefsExist = checkPrefs();
		Log.d(LOG_TAG, "PrefsExist: " + PrefsExist);
		if (!PrefsExist) {
			try {
				copyPrefs();
			} catch (IOException e) {
				throw new Error("Error copying database");
			}
		}

	}

	/**
	 * Check if the prefs already exist to avoid re-copying the prefs file
	 * each time the application is opened.
	 * 
	 * @return true if it exists, false if it doesn't
	 */
	private boolean checkPrefs() {
		Log.d(LOG_TAG, "checkDataBase");
		boolean checkDB = false;
		try {
			// Must match the app's data directory and the "sp_dictionary_data" name passed to
			// getSharedPreferences, or the existing file is never found and gets copied again.
			String myPath = getApplicationInfo().dataDir + "/shared_prefs/sp_dictionary_data.xml";
			File f = new File(myPath);
			checkDB = f.exists();
		} catch (Exception e) {
			// prefs file doesn't exist
		}
		return checkDB;
	}

	/**
	 * Copies the prefs file from the local assets-folder to the
	 * shared_prefs folder of the application. This is done by transfering
	 * byte stream.
	 * */
	private void copyPrefs() throws IOException {
		Log.d(LOG_TAG, "copyDataBase");
		// Open the prefs file in the assets as the input stream
		InputStream myInput = getAssets().open("sp_dictionary_data.xml");
		// The shared_prefs directory is created first if it does not exist yet.
		File outFile = new File(getApplicationInfo().dataDir, "shared_prefs/sp_dictionary_data.xml");
		outFile.getParentFile().mkdirs();
		// Open the target file as the output stream
		OutputStream myOutput = new FileOutputStream(outFile);
		// transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		int length;
		// read returns -1 at end of stream, so the loop stops there.
		try {
			while ((length = myInput.read(buffer)) > 0) {
				myOutput.write(buffer, 0, length);
			}
		} catch (IOException e) {
			// A partial file is removed, so that the next start copies the prefs again.
			myOutput.close();
			outFile.delete();
			throw e;
		}
		// Close the streams
		myOutput.flush();
		myOutput.close();
		myInput.close();
	}

	@Override
	public void onClickEvent(View v) {
	}

	public void turnToMainActivity() {
		Intent intent = new Intent(WelcomeActivity.this, LeftMenuMainActivity.class);
		startActivity(intent);
		// Finishing removes the welcome screen, so back from the main screen does not return here.
		finish();

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void dealLogicAfterInitView() {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			softApplication.quit();
		}
		// Returns false, so the back key still gets its default handling after quit.
		return false;
	}

	/**
	 * 弹出网络不可用的退出对话框
	 */
	private void showExitDialog() {
		AlertDialog exitDialog = new AlertDialog.Builder(this).setTitle(getResources().getText(R.string.network_is_not_available)).setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				softApplication.quit();
			}
		}).create();
		exitDialog.show();
	}

}
