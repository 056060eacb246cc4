/*
 * Custom ShareSDK authorization page. When the page stops, it broadcasts "com.fitness.autho" with
 * a boolean "which" extra. The extra is false if the user pressed back while the page was showing,
 * and true otherwise.
 */
package com.brameria.fitness.login.adapter;

import android.content.Intent;
import android.view.KeyEvent;

import cn.sharesdk.framework.authorize.AuthorizeAdapter;

public class ShareSDKAdapter extends AuthorizeAdapter {
	
	//是否回调
	private boolean flag = true; 
	
	@Override
	public void onCreate() {
		System.out.println("自定义authoradapter");
		super.onCreate();
	}
	
	@Override
	public boolean onFinish() {
		return super.onFinish();
	}
	
	@Override
	public void onPause() {
		
		super.onPause();
	}
	
	@Override
	public void onStop() {
		Intent intent=new Intent("com.fitness.autho");
		intent.putExtra("which", flag);
		getActivity().sendBroadcast(intent);
		super.onStop();
	}
	@Override
	public boolean onKeyEvent(int keyCode, KeyEvent event) {
		// Key code 4 is KEYCODE_BACK. Once cleared, the flag is never set back to true for this
		// instance.
		if (keyCode==4) { //是否为返回键
			flag=false;
		}
		return super.onKeyEvent(keyCode, event);
	}
}
