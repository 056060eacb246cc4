/*
 * Base class for screen fragments that inflates the subclass layout, passes it to initView, and
 * routes clicks and HTTP requests through a network-availability check. Requests go through
 * SoftApplication.requestNetWork. The progress dialog is the state these methods share:
 * showProgressDialog replaces it, and the network and filterData paths dismiss it. The activity
 * reference is set only in onAttach, so the screen-size helpers need an attached fragment.
 */
package com.brameria.fitness.framework.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import com.brameria.fitness.R;
import com.brameria.fitness.framework.activity.BaseActivity;
import com.brameria.fitness.framework.application.SoftApplication;
import com.brameria.fitness.framework.bean.BaseResponse;
import com.brameria.fitness.framework.network.HttpRequestAsyncTask;
import com.brameria.fitness.framework.network.Request;
import com.brameria.fitness.framework.util.MyUtil;
import com.brameria.fitness.framework.util.NetUtil;
import com.brameria.fitness.framework.widget.xlistview.XListView;

import java.util.List;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {
	private View view;
	protected Context context;
	protected Activity baseFragmentActivity;
	private ProgressDialog progressDialog;

	/**
	 * Stores the activity both as a Context and as an Activity; both fields stay null until this
	 * runs.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.context = activity;
		baseFragmentActivity = activity;
	}

	/**
	 * fragment显示视图
	 * @param layoutInflater
	 * @param viewGroup
	 * @param bundle
	 * @return
	 */
	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
		// The subclass supplies the layout, and initView is skipped when it returns null, so
		// subclasses never receive a null root.
		view = onLayoutView(layoutInflater, viewGroup, bundle);
		if (view != null) {
			initView(view);
		}
		return view;
	}

	/**
	 * 获取网络数据
	 * @param request
	 * @param onCompleteListener
	 */
	public void getNetWorkDate(Request request, HttpRequestAsyncTask.OnCompleteListener onCompleteListener) {
		// Same as getNetWorkData, except that it leaves any progress dialog showing when the
		// network is down.
		if (NetUtil.isNetDeviceAvailable(SoftApplication.softApplication)) {
			SoftApplication.softApplication.requestNetWork(request, onCompleteListener);
		} else {
			showToast(R.string.network_is_not_available);
		}
	}

	public void showToast(String string) {
		Toast.makeText(SoftApplication.softApplication, string, Toast.LENGTH_SHORT).show();
	}

	public void showToastLong(String string) {
		Toast.makeText(SoftApplication.softApplication, string, Toast.LENGTH_LONG).show();
	}

	public void showToast(int resId) {
		Toast.makeText(SoftApplication.softApplication, resId, Toast.LENGTH_SHORT).show();
	}

	public void showToastLong(int resId) {
		Toast.makeText(SoftApplication.softApplication, resId, Toast.LENGTH_LONG).show();
	}

	/**
	 * Reads the pixel size from the attached activity's default display, and throws
	 * NullPointerException if called before onAttach.
	 */
	public int getScreenWidth() {
		DisplayMetrics dm = new DisplayMetrics();
		baseFragmentActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		return screenWidth;
	}

	public int getScreenHeight() {
		DisplayMetrics dm = new DisplayMetrics();
		baseFragmentActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenHeight = dm.heightPixels;
		return screenHeight;
	}

	@Override
	public void onClick(View v) {
		// Every click dispatched here is gated on connectivity: with no network the subclass
		// handler never runs, even for clicks that need no network.
		if (NetUtil.isNetDeviceAvailable(SoftApplication.softApplication)) {
			onclickEvent(v);
		} else {
			showToast(R.string.network_is_not_available);
		}
	}

	/**
	 * 创建进度框
	 * @param text
	 */
	public void showProgressDialog(String text) {
		// Only a dialog that is still showing is dismissed before it is replaced; a hidden one is
		// simply dropped.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		progressDialog = new ProgressDialog(getActivity());
		progressDialog.setMessage(text);
		try {
			progressDialog.show();
		} catch (WindowManager.BadTokenException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 创建一个进度框，但不显示
	 * @param text
	 * @return
	 */
	public ProgressDialog createProgressDialog(String text) {
		// The dialog is not stored in progressDialog, so dismissProgressDialog cannot close it and
		// the caller owns it.
		ProgressDialog dialog = new ProgressDialog(getActivity());
		dialog.setMessage(text);
		return dialog;
	}

	/**
	 * 判断网络连接，获取网络数据
	 * @param request
	 * @param onCompleteListener
	 */
	public void getNetWorkData(Request request, HttpRequestAsyncTask.OnCompleteListener onCompleteListener) {
		if (NetUtil.isNetDeviceAvailable(SoftApplication.softApplication)) {
			SoftApplication.softApplication.requestNetWork(request, onCompleteListener);
		} else {
			// Closes the dialog a caller opened before requesting, because no request is sent that
			// could later close it.
			dismissProgressDialog();
			showToast(R.string.network_is_not_available);
		}
	}

	/**
	 * Always dismisses the dialog first, then calls useData only for a successful (errorCode 0),
	 * non-empty list.
	 */
	public void filterData(BaseActivity.UseDataInterface useDataInterface, BaseResponse result, List<?> dataList, XListView listView) {
		dismissProgressDialog();
		if (result != null) {
			if (result.errorCode == 0) {
				if (!MyUtil.isNullOrEmpty(dataList)) {
					useDataInterface.useData();
					// A list shorter than 20 is treated as the last page: 12 items gives (false,
					// true), and 20 or more gives (true, false); empty, failed or null results all
					// give (false, false).
					if (dataList.size() < 20) {
						listView.setPullLoadEnable(context, false, true);
					} else {
						listView.setPullLoadEnable(context, true, false);
					}
				} else {
					listView.setPullLoadEnable(context, false, false);
				}
			} else {
				listView.setPullLoadEnable(context, false, false);
				showToast(result.msg);
			}
		} else {
			listView.setPullLoadEnable(context, false, false);
			showToast(R.string.unknown_error);
		}
	}

	/**
	 * 关闭进度框
	 */
	public void dismissProgressDialog() {
		try {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示视图
	 * @param layoutInflater
	 * @param viewGroup
	 * @param bundle
	 * @return
	 */
	protected abstract View onLayoutView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle);

	protected abstract void initView(View view);

	/**
	 * 点击事件
	 * @param v
	 */
	protected abstract void onclickEvent(View v);

}
