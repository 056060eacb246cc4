/*
 * Draws the load-more footer as a progress bar and a hint text inside an inflated layout. setState
 * picks which of the two is visible and which hint string is shown, while hide and show toggle
 * only the inner content view, so the outer LinearLayout stays in the list.
 */
package com.brameria.fitness.framework.widget.xlistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brameria.fitness.R;

/**
 * 上拉加载更多的footer：查看更多、松开载入更多、正在加载、没有更多
 */
public class XListViewFooter extends LinearLayout {
	/**
	 * These four values are what setState understands; any other value is treated like
	 * STATE_NORMAL.
	 */
	public final static int STATE_NORMAL = 0;
	public final static int STATE_READY = 1;
	public final static int STATE_LOADING = 2;
	public final static int STATE_NO_MORE = 3;

	private View mContentView;
	private View mProgressBar;
	private TextView mHintView;

	public XListViewFooter(Context context) {
		super(context);
		// Inflated without a parent, so the layout's root params are replaced by the MATCH_PARENT
		// width and WRAP_CONTENT height given to addView.
		LinearLayout moreView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.xlistview_footer, null);
		addView(moreView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		mContentView = moreView.findViewById(R.id.xlistview_footer_content);
		mProgressBar = moreView.findViewById(R.id.xlistview_footer_loading);
		mHintView = (TextView) moreView.findViewById(R.id.xlistview_footer_hint_textview);
	}

	public void setState(int state) {
		// Only STATE_LOADING shows the progress bar, and in that state the hint is hidden, so its
		// normal text is never seen while loading.
		mProgressBar.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
		mHintView.setVisibility(state == STATE_LOADING ? View.GONE : View.VISIBLE);
		// READY and NO_MORE have their own strings; NORMAL, LOADING and unknown values fall back
		// to the normal hint.
		if (state == STATE_READY) {
			mHintView.setText(R.string.xlistview_footer_hint_ready);
		} else if (state == STATE_NO_MORE) {
			mHintView.setText(R.string.xlistview_footer_no_more);
		} else {
			mHintView.setText(R.string.xlistview_footer_hint_normal);
		}
	}

	/** 隐藏footer，不占高度 */
	public void hide() {
		// Only the inner content goes GONE; the footer view itself stays attached and keeps its
		// click listener.
		mContentView.setVisibility(View.GONE);
	}

	public void show() {
		mContentView.setVisibility(View.VISIBLE);
	}

}
