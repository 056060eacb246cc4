/*
 * Pages through photo URLs full size, one page each, with a row of dots that marks the current
 * page. setData fills both the page list and the dot row. The inner listener must be registered on
 * the ViewPager by the caller so the dots follow swipes. Each page's view is its own key, so
 * instantiateItem, isViewFromObject and destroyItem must all agree on that object.
 */
package com.brameria.fitness.centerdetail;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.brameria.fitness.R;
import com.brameria.fitness.framework.cacheimage.NetWorkImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册大图：每页一张照片，圆点标出当前页
 */
public class AlbumViewPagerAdapter extends PagerAdapter {
	private LayoutInflater inflater;
	private LinearLayout ll_dot;
	/**
	 * Starts empty rather than null, so getCount returns 0 before setData is called.
	 */
	private List<String> data = new ArrayList<String>();

	public AlbumViewPagerAdapter(LayoutInflater inflater, LinearLayout ll_dot) {
		this.inflater = inflater;
		this.ll_dot = ll_dot;
	}

	/**
	 * Rebuilds the dot row so there is exactly one dot per URL, then marks the first dot. The list
	 * is kept by reference, not copied.
	 */
	public void setData(List<String> data) {
		this.data = data;
		ll_dot.removeAllViews();
		for (int i = 0; i < data.size(); i++) {
			ll_dot.addView(inflater.inflate(R.layout.home_viewpager_dot, ll_dot, false));
		}
		selectDot(0);
	}

	/**
	 * Exactly one child ends up selected. A position past the end leaves all the dots unselected.
	 */
	private void selectDot(int position) {
		for (int i = 0; i < ll_dot.getChildCount(); i++) {
			ll_dot.getChildAt(i).setSelected(i == position);
		}
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Inflated with attachToRoot false and then added by hand, so the same view can be
		// returned as the page key.
		View view = inflater.inflate(R.layout.home_viewpager_item, container, false);
		((NetWorkImageView) view.findViewById(R.id.nwiv)).loadBitmap(data.get(position), R.drawable.empty_photo, true);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	/**
	 * This is an inner class, not a static one, so it can reach selectDot on its adapter.
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageSelected(int position) {
			selectDot(position);
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	}

}
