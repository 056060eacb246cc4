/*
 * An ImageView that loads a URL through the Universal Image Loader singleton and can clip its
 * content to rounded corners. Every loadBitmap overload builds display options with one
 * placeholder for loading, empty URL and failure. They then pass through display, which always
 * turns on memory caching and turns disk caching on or off. Rounding is read from XML attributes
 * and applied in onDraw.
 */
package com.brameria.fitness.framework.cacheimage;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.brameria.fitness.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 加载网络图片的ImageView，可显示圆角
 */
public class NetWorkImageView extends ImageView {
	/**
	 * Corner radii in pixels on the x and y axes. Both default to 0, and the one-argument
	 * constructor leaves rounding off.
	 */
	private int roundWidth;
	private int roundHeight;
	private boolean isShowRoundCorner;
	private final Path clipPath = new Path();

	public NetWorkImageView(Context context) {
		super(context);
	}

	public NetWorkImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NetWorkImageView);
		roundWidth = a.getDimensionPixelSize(R.styleable.NetWorkImageView_roundWidth, 0);
		roundHeight = a.getDimensionPixelSize(R.styleable.NetWorkImageView_roundHeight, 0);
		isShowRoundCorner = a.getBoolean(R.styleable.NetWorkImageView_isShowRoundCorner, false);
		a.recycle();
	}

	/**
	 * 加载图片，加载中、地址为空和失败时显示defaultResId
	 */
	public void loadBitmap(String url, int defaultResId) {
		// Uses disk caching by default.
		loadBitmap(url, defaultResId, true);
	}

	/**
	 * @param isCacheOnDisk 是否把图片存到本地缓存，下次没有网络也能显示
	 */
	public void loadBitmap(String url, int defaultResId, boolean isCacheOnDisk) {
		display(url, new DisplayImageOptions.Builder().showImageOnLoading(defaultResId)
				.showImageForEmptyUri(defaultResId).showImageOnFail(defaultResId), isCacheOnDisk);
	}

	public void loadBitmap(String url, Drawable defaultDrawable, boolean isCacheOnDisk) {
		display(url, new DisplayImageOptions.Builder().showImageOnLoading(defaultDrawable)
				.showImageForEmptyUri(defaultDrawable).showImageOnFail(defaultDrawable), isCacheOnDisk);
	}

	/**
	 * The ImageLoader singleton must already be set up before this is called.
	 */
	private void display(String url, DisplayImageOptions.Builder builder, boolean isCacheOnDisk) {
		ImageLoader.getInstance().displayImage(url, this,
				builder.cacheInMemory(true).cacheOnDisk(isCacheOnDisk).build());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The path is rebuilt on every draw so it follows the view's current size.
		if (isShowRoundCorner) {
			clipPath.reset();
			clipPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), roundWidth, roundHeight,
					Path.Direction.CW);
			// The clip must be set before super.onDraw, so the bitmap the ImageView draws is cut
			// to the rounded shape.
			canvas.clipPath(clipPath);
		}
		super.onDraw(canvas);
	}

}
