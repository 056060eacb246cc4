/*
 * Fragment whose whole view is one TextView with a fixed two-letter label and no setup or click
 * handling.
 */
package com.brameria.fitness.my.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameria.fitness.framework.fragment.BaseFragment;

public class ShareFragment extends BaseFragment {
	@Override
	protected View onLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Built in code rather than inflated from a layout.
		TextView textView = new TextView(getActivity());
		textView.setText("fx");
		return textView;
	}

	@Override
	protected void initView(View rootView) {

	}

	@Override
	protected void onclickEvent(View v) {

	}

}
