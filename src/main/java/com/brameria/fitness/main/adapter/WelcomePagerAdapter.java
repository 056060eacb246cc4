/*
 * Pages through a list of image resources for the welcome screen, followed by one blank page that
 * ends it. Reaching the blank page calls the listener instead of moving a dot. setData rebuilds
 * one dot per image, and the inner page listener, created from an adapter instance, drives both
 * the dots and the final callback.
 */
package com.brameria.fitness.main.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brameria.fitness.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页：每页一张图片，最后一页之后是一个空白页，滑到空白页即进入主界面
 */
public class WelcomePagerAdapter extends PagerAdapter {
	private WelcomePagerAdapterListener listener;
	private LayoutInflater inflater;
	private LinearLayout ll_dot;
	private List<Integer> data = new ArrayList<Integer>();

	/** 滑过最后一页时回调 */
	public interface WelcomePagerAdapterListener {
		void slideInto();
	}

	public WelcomePagerAdapter(WelcomePagerAdapterListener listener, LayoutInflater inflater, LinearLayout ll_dot) {
		this.listener = listener;
		this.inflater = inflater;
		this.ll_dot = ll_dot;
	}

	public void setData(List<Integer> data) {
		this.data = data;
		ll_dot.removeAllViews();
		// The dots count only the images, not the blank page.
		for (int i = 0; i < data.size(); i++) {
			ll_dot.addView(inflater.inflate(R.layout.welcome_viewpager_dot, ll_dot, false));
		}
		selectDot(0);
		notifyDataSetChanged();
	}

	private void selectDot(int position) {
		for (int i = 0; i < ll_dot.getChildCount(); i++) {
			ll_dot.getChildAt(i).setSelected(i == position);
		}
	}

	@Override
	public int getCount() {
		// There is one page more than there are images: 3 images give 4 pages, 0 to 2 with
		// pictures and 3 blank. No images give no pages, and the listener never fires.
		return data.isEmpty() ? 0 : data.size() + 1;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view;
		// Positions past the images get a plain empty view, so the blank page shows only the
		// container.
		if (position < data.size()) {
			view = inflater.inflate(R.layout.welcome_viewpager_item, container, false);
			((ImageView) view.findViewById(R.id.iv)).setImageResource(data.get(position));
		} else {
			view = new View(container.getContext());
		}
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
			// With 3 images, selecting page 3 calls slideInto and leaves the last dot selected.
			if (position == data.size()) {
				listener.slideInto();
			} else {
				selectDot(position);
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
