/*
 * Replacement for xUtils 2's BitmapUtils (not served by any registry): hands each image on to
 * universal-image-loader, with the config's placeholders.
 */
package com.lidroid.xutils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class BitmapUtils {

	/**
	 * The context is ignored. Images go through ImageLoader's singleton, which must be initialised
	 * before the first display; xUtils uses its own loader.
	 */
	public BitmapUtils(Context context) {
	}

	public void display(View container, String uri, BitmapDisplayConfig config) {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(config.getLoadingDrawable())
				.showImageForEmptyUri(config.getLoadFailedDrawable())
				.showImageOnFail(config.getLoadFailedDrawable())
				.cacheInMemory(true).cacheOnDisk(true).build();
		ImageLoader.getInstance().displayImage(uri, (ImageView) container, options);
	}
}
