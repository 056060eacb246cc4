/*
 * An ExpandableListView that hands pull-to-refresh and load-more work to an XListViewPull. Every
 * touch event is passed to the helper before normal handling, and the listener set here is wrapped
 * into the helper's own Listener.
 */
package com.brameria.fitness.framework.widget.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * 下拉刷新、上拉加载更多的ExpandableListView
 */
public class ExListView extends ExpandableListView {
	private XListViewPull pull;

	/** 下拉刷新和加载更多的监听 */
	public interface IXListViewListener {
		public void onRefresh();

		public void onLoadMore();
	}

	public ExListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Creating the helper adds the header and takes over the list's scroll listener.
		pull = new XListViewPull(this);
	}

	@Override
	public void setAdapter(ExpandableListAdapter adapter) {
		// The footer goes in before the adapter is set, and only on the first call.
		pull.addFooterOnce();
		super.setAdapter(adapter);
	}

	/**
	 * The context argument is not used; only the two flags reach the helper.
	 */
	public void setPullLoadEnable(Context context, boolean enable, boolean showNoMore) {
		pull.setPullLoadEnable(enable, showNoMore);
	}

	public void stopRefresh() {
		pull.stopRefresh();
	}

	public void setXListViewListener2(final IXListViewListener l) {
		// The caller's listener is wrapped, so a null l fails only when a refresh or load actually
		// fires.
		pull.listener = new XListViewPull.Listener() {
			public void onRefresh() {
				l.onRefresh();
			}

			public void onLoadMore() {
				l.onLoadMore();
			}
		};
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// The helper only observes the event; the return value always comes from the normal
		// ExpandableListView handling.
		pull.onTouchEvent(ev);
		return super.onTouchEvent(ev);
	}

}
