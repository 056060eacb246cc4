/*
 * Feeds an ad carousel in which each page loads an ad image by its URL. Page positions wrap over
 * the ads, and a row of dot views, one per ad, marks the current ad. setData rebuilds the dots and
 * pages, and the inner listener, which must be created from an adapter instance, moves the
 * selected dot as pages change.
 */
package com.brameria.fitness.home.viewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.brameria.fitness.R;
import com.brameria.fitness.framework.cacheimage.NetWorkImageView;
import com.brameria.fitness.model.bean.AdBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播广告：每页一张广告图片，可以一直向后滑动，圆点标出当前的广告
 */
public class MyPagerAdapter extends PagerAdapter {
	/** 有广告时的页数，位置对广告数取余 */
	private static final int CYCLE_COUNT = 10000;

	private LayoutInflater inflater;
	private LinearLayout ll_dot;
	private List<AdBean> data = new ArrayList<AdBean>();

	public MyPagerAdapter(Context context, LayoutInflater inflater, LinearLayout ll_dot) {
		this.inflater = inflater;
		this.ll_dot = ll_dot;
	}

	/**
	 * The given list is kept as is, and selecting dot 0 matches the carousel opening on page 0.
	 */
	public void setData(List<AdBean> data) {
		this.data = data;
		ll_dot.removeAllViews();
		for (int i = 0; i < data.size(); i++) {
			ll_dot.addView(inflater.inflate(R.layout.home_viewpager_dot, ll_dot, false));
		}
		selectDot(0);
		notifyDataSetChanged();
	}

	public List<AdBean> getData() {
		return data;
	}

	private void selectDot(int position) {
		for (int i = 0; i < ll_dot.getChildCount(); i++) {
			ll_dot.getChildAt(i).setSelected(i == position);
		}
	}

	@Override
	public int getCount() {
		// An empty list gives no pages, so instantiateItem never divides by a zero size.
		return data.isEmpty() ? 0 : CYCLE_COUNT;
	}

	@Override
	public int getItemPosition(Object object) {
		// Every page is treated as stale on notifyDataSetChanged, so new ads replace the old pages
		// instead of leaving old images in place.
		return POSITION_NONE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = inflater.inflate(R.layout.home_viewpager_item, container, false);
		NetWorkImageView nwiv = (NetWorkImageView) view.findViewById(R.id.nwiv);
		// With 3 ads, page 7 shows ad 7 % 3 = 1, and the default image shows while loading.
		nwiv.loadBitmap(data.get(position % data.size()).adUrl, R.drawable.viewpage_default, true);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageSelected(int position) {
			if (!data.isEmpty()) {
				// Uses the same modulo as the pages, so page 7 with 3 ads selects the second dot.
				selectDot(position % data.size());
			}
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	}

}
