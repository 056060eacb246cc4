/*
 * A ListView that hands pull-to-refresh and load-more work to an XListViewPull. The constructor
 * creates the helper, which adds the header and installs itself as the scroll listener. setAdapter
 * makes the helper add the footer once, touch events are copied to the helper before normal
 * handling, and the public methods forward enable, stop and listener settings to it.
 */
package com.brameria.fitness.framework.widget.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 下拉刷新、上拉加载更多的ListView
 */
public class XListView extends ListView {
	private XListViewPull pull;

	/** 下拉刷新和加载更多的监听 */
	public interface IXListViewListener {
		public void onRefresh();

		public void onLoadMore();
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// From here on the helper is this list's scroll listener; a later setOnScrollListener call
		// would replace it and stop automatic load more.
		pull = new XListViewPull(this);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The footer must be in place before super.setAdapter; addFooterOnce keeps repeated calls
		// from adding it twice.
		pull.addFooterOnce();
		super.setAdapter(adapter);
	}

	public void setPullRefreshEnable(boolean enable) {
		pull.setPullRefreshEnable(enable);
	}

	/**
	 * @param enable 还有下一页，可以加载更多
	 * @param showNoMore 不能加载时显示"没有更多"，否则隐藏footer
	 */
	public void setPullLoadEnable(Context context, boolean enable, boolean showNoMore) {
		// The context argument is not used.
		pull.setPullLoadEnable(enable, showNoMore);
	}

	public void stopRefresh() {
		pull.stopRefresh();
	}

	public void stopLoadMore() {
		pull.stopLoadMore();
	}

	public void setXListViewListener(final IXListViewListener l) {
		// The caller's listener is wrapped into the helper's package-private Listener type.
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
		// The helper sees each event only to track the pull; the result returned is the ListView's
		// own.
		pull.onTouchEvent(ev);
		return super.onTouchEvent(ev);
	}

}
