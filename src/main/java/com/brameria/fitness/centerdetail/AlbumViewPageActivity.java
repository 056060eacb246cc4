/*
 * Full-screen pager that shows album photos one per page, with a dot row as a page indicator. It
 * reads the photo list and the start index from the Intent, builds a list of image URLs from it,
 * hands them to AlbumViewPagerAdapter, and jumps to the selected page.
 */
package com.brameria.fitness.centerdetail;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.brameria.fitness.R;
import com.brameria.fitness.framework.activity.BaseActivity;
import com.brameria.fitness.model.bean.CenterAlbumBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册浏览
 * 
 */
@SuppressLint("InflateParams")
public class AlbumViewPageActivity extends BaseActivity {
	private ViewPager viewpager;
	public static final String EXTRA_IMGS = "imgs";
	public static final String EXTRA_IMGSELECTED = "img_selected";

	private ArrayList<CenterAlbumBean> mImages;

	private int img_selected;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must be set before super.onCreate, because BaseActivity.onCreate reads it to choose the
		// window flags before it sets the layout.
		isAllowFullScreen = true;
		super.onCreate(savedInstanceState);
	}

	@Override
	public void setContentLayout() {
		setContentView(R.layout.welcome);
	}

	@Override
	public void dealLogicBeforeInitView() {
		// BaseActivity calls this before initView, so mImages is filled by the time initView loops
		// over it. The cast expects the ArrayList that AlbumActivity puts in.
		mImages = (ArrayList<CenterAlbumBean>) getIntent().getSerializableExtra(EXTRA_IMGS);
		// Defaults to 0, the first photo, when the extra is absent.
		img_selected = getIntent().getIntExtra(EXTRA_IMGSELECTED, 0);
	}

	@Override
	public void initView() {

		viewpager = (ViewPager) findViewById(R.id.viewpager);
		viewpager.setVisibility(View.VISIBLE);

		LinearLayout ll_dot = (LinearLayout) findViewById(R.id.ll_dot);
		ll_dot.setVisibility(View.VISIBLE);

		// The adapter gets the dot container so it can draw and update the indicator itself.
		AlbumViewPagerAdapter albumViewPagerAdapter = new AlbumViewPagerAdapter(getLayoutInflater(), ll_dot);
		List<String> imgUrls = new ArrayList<String>();
		for (CenterAlbumBean bean : mImages) {
			imgUrls.add(bean.fileUrl);
		}
		System.out.println("imgUrls++=========" + imgUrls);
		albumViewPagerAdapter.setData(imgUrls);
		viewpager.setAdapter(albumViewPagerAdapter);
		// Called after setAdapter so the pager has pages to move to.
		viewpager.setCurrentItem(img_selected);
		// The listener is an inner class of the adapter, created through that adapter instance so
		// it can update the same dots.
		viewpager.setOnPageChangeListener(albumViewPagerAdapter.new MyOnPageChangeListener());
	}

	@Override
	public void onClickEvent(View view) {

	}

	@Override
	public void dealLogicAfterInitView() {

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
}
