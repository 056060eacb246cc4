/*
 * A layout that places a horizontal center list and a horizontal coach list in a header above a
 * vertical, pull-to-refresh course list. The three adapters and list views are public, so the
 * owning fragment fills them and stops refresh or load-more directly. Taps, refresh, load-more and
 * the header "more" links become calls on two listener interfaces. Each call is tagged FIRSTVIEW,
 * SECONDVIEW or THIRDVIEW, or the plain ints 1 to 3, to say which section it came from.
 */
package com.brameria.fitness.nearby.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.brameria.fitness.R;
import com.brameria.fitness.framework.widget.HorizontalVerticalListView;
import com.brameria.fitness.framework.widget.xlistview.XListView;
import com.brameria.fitness.nearby.adapter.NearbyCenterAdapter;
import com.brameria.fitness.nearby.adapter.NearbyCoachAdapter;
import com.brameria.fitness.nearby.adapter.NearbyCourseAdapter;

import java.io.Serializable;

public class NearbyListPageView extends LinearLayout implements View.OnClickListener {

	/**
	 * These are the section ids passed to OnListPageViewListener. The header "more" links send the
	 * same numbers 1 to 3 as plain ints.
	 */
	public static final int FIRSTVIEW = 1; // 第一页
	public static final int SECONDVIEW = 2; // 第2页
	public static final int THIRDVIEW = 3; // 三页

	// 第一个横向列表Adapter
	public NearbyCenterAdapter centerAdapter;
	// 第二个横向列表
	public NearbyCoachAdapter coachAdapter;
	// 纵向列表
	public NearbyCourseAdapter courseAdapter;
	public HorizontalVerticalListView scrollableTabView1;
	public HorizontalVerticalListView scrollableTabView2;
	public XListView xListView;

	/**
	 * Set from outside. Every call on it is guarded by a null check, so events that arrive before
	 * it is set are dropped.
	 */
	private OnListPageViewListener onListPageViewListener;
	LayoutInflater myLayoutInflater;

	/**
	 * Unlike the list listener, this one is called without a null check, so it must be set before
	 * any "more" link is tapped.
	 */
	public GetMoreListener moreListener;
	Context context;

	public void setGetMoreListener(GetMoreListener listener) {
		this.moreListener = listener;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_more1:
			moreListener.getMore(1);
			break;
		case R.id.tv_more2:
			moreListener.getMore(2);
			break;
		case R.id.tv_more3:
			moreListener.getMore(3);
			break;
		default:
			break;
		}

	}

	public interface GetMoreListener {
		void getMore(int which);
	}

	/** 设置当item点击时 */
	public interface OnListPageViewListener {

		void onListPageViewItemClick(Serializable itemBean, int whichView);

		void onLoadMore(int whichView);

		void onRefresh(int whichView);
	}

	public NearbyListPageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Both constructors store the context before init, because init inflates with it and hands
		// it to the adapters.
		this.context = context;
		init();
	}

	public NearbyListPageView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	private void init() {
		myLayoutInflater = LayoutInflater.from(context);
		// Both layouts are inflated without a parent. The header is later attached to the course
		// list, and the content is added to this layout, filling it.
		View contentView = myLayoutInflater.inflate(R.layout.nearby_fragment_listpage, null);
		View headerView = myLayoutInflater.inflate(R.layout.nearby_fragment_listpage_header, null);

		// 设置头部“更多”的点击
		headerView.findViewById(R.id.tv_more1).setOnClickListener(this);
		headerView.findViewById(R.id.tv_more2).setOnClickListener(this);
		headerView.findViewById(R.id.tv_more3).setOnClickListener(this);

		// initHeaderView wires the header's two lists. initContentView then places that header
		// inside the course list, so the header scrolls together with the courses.
		initHeaderView(headerView);
		initContentView(headerView, contentView);

		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		addView(contentView, params);
	}

	private void initContentView(View headerView, View contentView) {
		xListView = (XListView) contentView.findViewById(R.id.xListView);
		xListView.addHeaderView(headerView);
		courseAdapter = new NearbyCourseAdapter(context);
		xListView.setPullLoadEnable(context, false, false);
		xListView.setAdapter(courseAdapter);

		// Pull-to-refresh and load-more come only from the course list, so both are reported as
		// THIRDVIEW.
		xListView.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				if (onListPageViewListener != null) {
					onListPageViewListener.onRefresh(THIRDVIEW);
				}
			}

			@Override
			public void onLoadMore() {
				if (onListPageViewListener != null) {
					onListPageViewListener.onLoadMore(THIRDVIEW);
				}

			}
		});
		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A tap on the header row (position 1) opens nothing.
				if (onListPageViewListener != null && position >= 2) {
					onListPageViewListener.onListPageViewItemClick((Serializable) courseAdapter.getData().get(position - 2), THIRDVIEW);
				}
			}
		});
	}

	/** 设置头部 */
	private void initHeaderView(View headerView) {
		scrollableTabView1 = (HorizontalVerticalListView) headerView.findViewById(R.id.scrollableTabView1);
		scrollableTabView2 = (HorizontalVerticalListView) headerView.findViewById(R.id.scrollableTabView2);

		// 初始化数据
		centerAdapter = new NearbyCenterAdapter(context);
		coachAdapter = new NearbyCoachAdapter(context);

		scrollableTabView1.setAdapter(centerAdapter);
		scrollableTabView2.setAdapter(coachAdapter);
		setHeaderListener();
	}

	private void setHeaderListener() {
		scrollableTabView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (onListPageViewListener != null) {
					// The horizontal lists have no header rows, so position indexes the adapter
					// data directly.
					onListPageViewListener.onListPageViewItemClick((Serializable) centerAdapter.getData().get(position), FIRSTVIEW);
				}
			}
		});
		scrollableTabView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (onListPageViewListener != null) {
					onListPageViewListener.onListPageViewItemClick((Serializable) coachAdapter.getData().get(position), SECONDVIEW);

				}
			}
		});
	}

	public OnListPageViewListener getOnListPageViewItemClickListener() {
		return onListPageViewListener;
	}

	/**
	 * The same listener receives item clicks, refresh and load-more from all three lists.
	 */
	public void setOnListPageViewListener(OnListPageViewListener onListPageViewItemClickListener) {
		this.onListPageViewListener = onListPageViewItemClickListener;
	}

}
