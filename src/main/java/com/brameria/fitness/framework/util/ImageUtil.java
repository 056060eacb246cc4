/*
 * Bitmap helpers: resizing a bitmap to exact dimensions, and drawing centered white text onto a
 * copy of a bitmap.
 */
package com.brameria.fitness.framework.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * 图片工具
 */
public class ImageUtil {

	/** 把图片缩放到newWidth x newHeight */
	public static Bitmap zoomImage(Bitmap bitmap, double newWidth, double newHeight) {
		Matrix matrix = new Matrix();
		// The x and y scales are independent, so the aspect ratio is not kept. Example: 200x100 to
		// 100x100 scales by 0.5 and 1.0.
		matrix.postScale((float) newWidth / bitmap.getWidth(), (float) newHeight / bitmap.getHeight());
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/** 在图片中间写上文字 */
	public static Drawable createDrawable(Context context, Bitmap bitmap, String text) {
		// Copies to a mutable bitmap because a Canvas can only draw into a mutable one. The source
		// bitmap is left unchanged.
		Bitmap newBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
		Canvas canvas = new Canvas(newBitmap);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.WHITE);
		paint.setTextSize(newBitmap.getHeight() / 5f);
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(text == null ? "" : text, newBitmap.getWidth() / 2f,
				(newBitmap.getHeight() - paint.ascent() - paint.descent()) / 2f, paint);
		return new BitmapDrawable(context.getResources(), newBitmap);
	}

}
