/*
 * Holds the pull-to-refresh and load-more behavior shared by XListView and ExListView. The
 * constructor installs itself as the list's scroll listener, adds the header and builds a hidden,
 * clickable footer that the owning list adds on its first setAdapter. Touch events forwarded from
 * the list grow the header while pulling at the top and start a refresh on release past the
 * threshold. Load more starts from a footer click or when scrolling stops on the last row.
 * mPullRefreshing and mPullLoading block repeat starts until stopRefresh, stopLoadMore or
 * setPullLoadEnable clears them.
 */
package com.brameria.fitness.framework.widget.xlistview;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * XListView和ExListView共用的下拉刷新、上拉加载更多：header、footer和触摸处理
 */
class XListViewPull implements AbsListView.OnScrollListener {
	/**
	 * Finger movement is divided by this before growing the header; a 90 px drag adds 50 px of
	 * header height.
	 */
	private final static float OFFSET_RADIO = 1.8f; // 下拉阻尼
	private final static int PULL_LOAD_MORE_DELTA = 50; // 上拉超过50px显示松开加载

	interface Listener {
		void onRefresh();

		void onLoadMore();
	}

	private final ListView listView;
	private final XListViewHeader mHeaderView;
	private final XListViewFooter mFooterView;
	private final int mHeaderViewHeight;
	/**
	 * Set by the owning list; while null, refresh and load still change state but call nothing.
	 */
	Listener listener;

	/**
	 * -1 means no down has been seen, so the first move after it counts as zero distance.
	 */
	private float mLastY = -1;
	private boolean mEnablePullRefresh = true;
	private boolean mPullRefreshing;
	private boolean mEnablePullLoad;
	private boolean mPullLoading;
	private boolean mIsFooterReady;

	XListViewPull(ListView listView) {
		this.listView = listView;
		listView.setOnScrollListener(this);
		mHeaderView = new XListViewHeader(listView.getContext());
		// 60 dp in pixels; at density 2 the header must be pulled past 120 px to become ready.
		mHeaderViewHeight = (int) (60 * listView.getResources().getDisplayMetrics().density);
		// The header is added as a non-selectable item, so it counts in getCount and positions.
		listView.addHeaderView(mHeaderView, null, false);
		mFooterView = new XListViewFooter(listView.getContext());
		// Stays hidden until setPullLoadEnable shows it.
		mFooterView.hide();
		mFooterView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
	}

	/** footer在第一次setAdapter之前加上，之后一直在列表的最后 */
	void addFooterOnce() {
		if (!mIsFooterReady) {
			mIsFooterReady = true;
			listView.addFooterView(mFooterView, null, false);
		}
	}

	void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
	}

	void setPullLoadEnable(boolean enable, boolean showNoMore) {
		mEnablePullLoad = enable;
		// Resetting here also ends any load still marked as running, so a later startLoadMore is
		// not blocked.
		mPullLoading = false;
		if (enable) {
			mFooterView.show();
			mFooterView.setState(XListViewFooter.STATE_NORMAL);
		} else if (showNoMore) {
			mFooterView.show();
			mFooterView.setState(XListViewFooter.STATE_NO_MORE);
		} else {
			mFooterView.hide();
		}
		// The footer reacts to clicks only while more pages can be loaded; the NO_MORE footer
		// ignores taps.
		mFooterView.setClickable(enable);
	}

	void stopRefresh() {
		mPullRefreshing = false;
		mHeaderView.setState(XListViewHeader.STATE_NORMAL);
		// Collapsing to height 0 hides the header whatever height the pull left it at.
		mHeaderView.setVisiableHeight(0);
	}

	void stopLoadMore() {
		// Does nothing unless a load is running, so a stale call cannot reset the NO_MORE footer
		// text.
		if (mPullLoading) {
			mPullLoading = false;
			mFooterView.setState(XListViewFooter.STATE_NORMAL);
		}
	}

	private void startRefresh() {
		mPullRefreshing = true;
		mHeaderView.setState(XListViewHeader.STATE_REFRESHING);
		if (listener != null) {
			listener.onRefresh();
		}
	}

	private void startLoadMore() {
		// Both the footer click and the idle-scroll trigger go through this guard, so one page is
		// requested once until loading is stopped.
		if (!mEnablePullLoad || mPullLoading) {
			return;
		}
		mPullLoading = true;
		mFooterView.setState(XListViewFooter.STATE_LOADING);
		if (listener != null) {
			listener.onLoadMore();
		}
	}

	void onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Raw screen Y is used, so the distance is not affected by the list scrolling under
			// the finger.
			final float deltaY = mLastY == -1 ? 0 : ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			if (mEnablePullRefresh && !mPullRefreshing && listView.getFirstVisiblePosition() == 0
					&& (mHeaderView.getVisiableHeight() > 0 || deltaY > 0)) {
				// 在顶部下拉：header跟着变高
				int height = (int) (deltaY / OFFSET_RADIO) + mHeaderView.getVisiableHeight();
				mHeaderView.setVisiableHeight(height);
				// Above mHeaderViewHeight the header shows the ready state; pulling back below it
				// returns to normal before release.
				mHeaderView.setState(height > mHeaderViewHeight ? XListViewHeader.STATE_READY
						: XListViewHeader.STATE_NORMAL);
			} else if (mEnablePullLoad && !mPullLoading && deltaY < -PULL_LOAD_MORE_DELTA
					&& listView.getLastVisiblePosition() == listView.getCount() - 1) {
				// This only changes the footer hint; loading itself starts on the footer click or
				// when scrolling stops on the last row.
				mFooterView.setState(XListViewFooter.STATE_READY);
			}
			break;
		default:
			// Every action other than down and move, such as up and cancel, ends the pull.
			mLastY = -1;
			if (mEnablePullRefresh && !mPullRefreshing && listView.getFirstVisiblePosition() == 0
					&& mHeaderView.getVisiableHeight() > mHeaderViewHeight) {
				startRefresh();
			} else if (!mPullRefreshing) {
				mHeaderView.setVisiableHeight(0);
			}
			break;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 滑到最后一条停下时加载更多（下拉刷新时不加载）
		if (scrollState == SCROLL_STATE_IDLE && !mPullRefreshing && view.getLastVisiblePosition() == view.getCount() - 1) {
			// getCount includes the header and footer, so the last position here is the footer
			// row.
			startLoadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

}
