/*
 * Base class for the app's screens. onCreate runs a fixed template: set window flags, then
 * setContentLayout, dealLogicBeforeInitView, initView and dealLogicAfterInitView, which subclasses
 * fill in. It also keeps each live activity in SoftApplication.unDestroyActivityList, sends
 * network requests only when a network device is available, owns a single progress dialog that the
 * other helpers replace or dismiss, and turns a BaseResponse plus its list into toasts and
 * pull-to-load states for XListView or ExListView.
 */
package com.brameria.fitness.framework.activity;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.brameria.fitness.R;
import com.brameria.fitness.framework.application.SoftApplication;
import com.brameria.fitness.framework.bean.BaseResponse;
import com.brameria.fitness.framework.contant.Constants;
import com.brameria.fitness.framework.network.HttpRequestAsyncTask;
import com.brameria.fitness.framework.network.Request;
import com.brameria.fitness.framework.util.MyUtil;
import com.brameria.fitness.framework.util.NetUtil;
import com.brameria.fitness.framework.widget.xlistview.ExListView;
import com.brameria.fitness.framework.widget.xlistview.XListView;
import com.brameria.fitness.home.view.CustomProgressDialog;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.List;

/**
 * Also serves as the click listener, so views can call setOnClickListener(this) and have clicks
 * routed through onClick to onClickEvent.
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {
	public static String imsi = "204046330839890";
	public static String p = "0";
	public static String keyword = "电话";
	public static String tranlateKeyword = "%E7%94%B5%E8%AF%9D";
	public SoftApplication softApplication;
	/** 是否設置全屏 **/
	public boolean isAllowFullScreen;
	/** 是否显示菜单 **/
	public boolean hasMenu;
	private CustomProgressDialog progressDialog = null;
	LayoutInflater myInflater;
	protected Resources resources;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		myInflater = getLayoutInflater();
		MakeConstantAppDirs();
		// Goes through the getResources override below, so the configuration is reset to defaults
		// here as well.
		resources = getResources();
		softApplication = (SoftApplication) this.getApplicationContext();
		// Added on create and removed in onDestroy, so the list holds exactly the activities not
		// yet destroyed.
		SoftApplication.unDestroyActivityList.add(this);
		// requestWindowFeature only works before content is set, which is why this comes before
		// setContentLayout.
		if (isAllowFullScreen) {
			setFullScreen(true);
		} else {
			setFullScreen(false);
		}
		getStringInfo();
		setContentLayout();
		dealLogicBeforeInitView();
		initView();
		dealLogicAfterInitView();
		// 初始化腾讯bugly
		CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false);
	}

	public void getStringInfo() {
		try {
			// Reads the app's own signing certificates and parses the first one as X.509. A lookup
			// failure is only printed, and onCreate goes on.
			PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			Signature[] signs = packageInfo.signatures;
			Signature sign = signs[0];
			parseSignature(sign.toByteArray());
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	private void parseSignature(byte[] signature) {
		try {
			CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
			X509Certificate cert = (X509Certificate) certFactory
					.generateCertificate(new ByteArrayInputStream(signature));
			cert.getEncoded();
		} catch (CertificateException e) {
			e.printStackTrace();
		}
	}


	/** 获取屏幕宽度 **/
	public int getScreenWidth() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		return screenWidth;
	}

	/** 获取屏幕高度 **/
	public int getScreenHeight() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenHeight = dm.heightPixels;
		return screenHeight;
	}

	/**
	 * Both branches remove the title bar; true also hides the status bar with FLAG_FULLSCREEN.
	 */
	public void setFullScreen(boolean fullScreen) {
		if (fullScreen) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} else {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
	}

	public abstract void setContentLayout();

	public abstract void dealLogicBeforeInitView();

	public abstract void initView();

	public abstract void dealLogicAfterInitView();

	public abstract void onClickEvent(View v);

	public void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	public void showToastLong(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
	}

	public void showToast(int resId) {
		Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
	}

	public void showToastLong(int resId) {
		Toast.makeText(this, resId, Toast.LENGTH_LONG).show();
	}

	/**
	 * Without an available network device the request is never sent and the listener is never
	 * called. Callers get only a toast and a dismissed dialog, so they must not wait on
	 * onComplete.
	 */
	public void getNetWorkData(Request request, HttpRequestAsyncTask.OnCompleteListener onCompleteListener) {
		if (NetUtil.isNetDeviceAvailable(softApplication)) {
			softApplication.requestNetWork(request, onCompleteListener);
		} else {
			dismissProgressDialog();
			showToast(R.string.network_is_not_available);
		}
	}

	@Override
	public void onClick(View v) {
		// The same network check gates every click routed here, so onClickEvent never runs while
		// offline.
		if (NetUtil.isNetDeviceAvailable(softApplication)) {
			onClickEvent(v);
		} else {
			showToast(R.string.network_is_not_available);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		SoftApplication.unDestroyActivityList.remove(this);
		// Dismissing here keeps a dialog from outliving its window.
		dismissProgressDialog();
		MyUtil.closeSoftKeyBoard(this);
	}

	public void showProgressDialog() {
		// createProgressDialog already dismisses any old dialog and shows the new one, so this
		// variant adds only the keyboard closing and the extra check.
		MyUtil.closeSoftKeyBoard(this);
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		progressDialog = createProgressDialog();
		progressDialog.show();
	}

	public void showProgressDialog(String msg) {
		try {
			// Any exception while creating the dialog is caught and printed, so calling this
			// cannot crash the caller.
			progressDialog = createProgressDialog();
			if (progressDialog != null && !progressDialog.isShowing()) {
				progressDialog.setMessage(msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void showProgressDialog1(String msg) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		progressDialog = createProgressDialog();
		// Same as the default dialog, except that a touch outside it can cancel it.
		progressDialog.setCanceledOnTouchOutside(true);
	}

	public CustomProgressDialog createProgressDialog() {
		// Dismisses the old dialog first so only one dialog is tracked in progressDialog at a
		// time. The new one is shown before it is returned.
		dismissProgressDialog();
		progressDialog = CustomProgressDialog.createDialog(this);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		return progressDialog;
	}

	public void dismissProgressDialog() {
		// Exceptions from dismiss are swallowed, and the field is cleared so later calls create a
		// fresh dialog.
		try {
			if (progressDialog != null) {
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				progressDialog = null;
			}
		} catch (Exception e) {
		}
	}

	public void dealBack(final Activity curActivity) {
		// Does nothing when the layout has no bar_back view.
		View view = curActivity.findViewById(R.id.bar_back);
		if (view != null) {
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					curActivity.finish();
				}
			});
		}
	}
	public void dealBack2(final Activity curActivity, String title) {
		View bar = findViewById(R.id.bar);
		if (bar != null) {
			((TextView) bar.findViewById(R.id.bar_title)).setText(title);
			View view = bar.findViewById(R.id.bar_back);
			if (view != null) {
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						curActivity.finish();
					}
				});
			}
		}
	}

	// ------------------------------------------------------基本文件夹操作--------------------------------------------
	/** 加载应用所需要的目录结构 **/
	public void MakeConstantAppDirs() {
		// Creates the temp folder and any missing parents on every onCreate, before a layout can
		// need it.
		File file = new File(Constants.FILE_PATH_TEMP);
		if (!file.exists()) {
			file.mkdirs();
		}
	}

	/** 经常使用Data的处理 **/
	public interface UseDataInterface {
		public void useData();
	}

	/**
	 * 处理BaseResponse与列表数据，并设置列表的上拉加载状态
	 */
	public void filterData(UseDataInterface useDataInterface, BaseResponse result, List<?> list, XListView xListView,
			int page) {
		// Pages hold 20 items. Worked cases: page 1 with 12 items gives (false,false); page 2 with
		// 12 items gives (false,true); 20 items gives (true,false) and allows more loading.
		// useData runs only when the list is non-null and errorCode is 0.
		dismissProgressDialog();
		if (result != null) {
			if (result.errorCode == 0) {
				if (list == null) {
					if (page > 1) {
						xListView.setPullLoadEnable(this, false, true);
					} else {
						xListView.setPullLoadEnable(this, false, false);
					}
				} else {
					if (list.size() < 20) {
						if (page == 1) {
							xListView.setPullLoadEnable(this, false, false);
						} else {
							xListView.setPullLoadEnable(this, false, true);
						}
					} else {
						xListView.setPullLoadEnable(this, true, false);
					}
					useDataInterface.useData();
				}
			} else {
				xListView.setPullLoadEnable(this, false, false);
				showToast(result.msg);
			}
		} else {
			xListView.setPullLoadEnable(this, false, false);
			showToast(R.string.unknown_error);
		}
	}
	/**
	 * Same paging rules as filterData, but for ExListView, and a null list also shows a
	 * no-information toast.
	 */
	public void filterData2(UseDataInterface useDataInterface, BaseResponse result, List<?> list, ExListView xListView,
			int page) {
		dismissProgressDialog();
		if (result != null) {
			if (result.errorCode == 0) {
				if (list == null) {
					showToast("暂时没有相关信息！");
					if (page > 1) {
						xListView.setPullLoadEnable(this, false, true);
					} else {
						xListView.setPullLoadEnable(this, false, false);
					}
				} else {
					if (list.size() < 20) {
						if (page == 1) {
							xListView.setPullLoadEnable(this, false, false);
						} else {
							xListView.setPullLoadEnable(this, false, true);
						}
					} else {
						xListView.setPullLoadEnable(this, true, false);
					}
					useDataInterface.useData();
				}
			} else {
				xListView.setPullLoadEnable(this, false, false);
				showToast(result.msg);
			}
		} else {
			xListView.setPullLoadEnable(this, false, false);
			showToast(R.string.unknown_error);
		}
	}
	/**
	 * Without a list view, only the null and error checks apply, and useData runs only for a
	 * non-null list.
	 */
	public void filterData(UseDataInterface useDataInterface, BaseResponse result, List<?> list) {
		dismissProgressDialog();
		if (result != null) {
			if (result.errorCode == 0) {
				if (list != null) {
					useDataInterface.useData();
				}
			} else {
				showToast(result.msg);
			}
		} else {
			showToast(R.string.unknown_error);
		}
	}

	/**
	 * For responses with no list: useData runs whenever errorCode is 0.
	 */
	public void filterData(UseDataInterface useDataInterface, BaseResponse result) {
		dismissProgressDialog();
		if (result != null) {
			if (result.errorCode == 0) {
				useDataInterface.useData();
			} else {
				showToast(result.msg);
			}
		} else {
			showToast(R.string.unknown_error);
		}
	}

	private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();
	@Override
	protected void onResume() {
		// Umeng session tracking: each onResume is paired with MobclickAgent.onPause below.
		MobclickAgent.onResume(this);
		super.onResume();
	}
	@Override
	protected void onPause() {
		MobclickAgent.onPause(this);
		super.onPause();
	}
	
	@Override
	public Resources getResources() {
		// Every call resets the configuration to defaults, so fontScale goes back to 1 and text
		// ignores the system font-size setting. The update is applied to the shared Resources
		// object on each lookup.
		Resources res =  super.getResources();   
	    Configuration config=new Configuration();   
	    config.setToDefaults();   
	    res.updateConfiguration(config,res.getDisplayMetrics() );  
		return res;
	}
}
