/*
 * A home-screen tile that sizes itself from the screen and a slot number read from XML attributes.
 * It paints a slot-specific background colour, icon, label or promotional images. The two-argument
 * constructor computes the fixed size and text ratio that onMeasure and onDraw later use.
 * setBeanValue and setTimeValue supply the countdown data drawn on slots 6 and 7. While pressed,
 * the tile shrinks and shows a fingerprint overlay through the state field, and on release it
 * calls the listener given to setOnHomeClick.
 */
package com.brameria.fitness.framework.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.brameria.fitness.R;
import com.brameria.fitness.framework.util.ImageUtil;
import com.brameria.fitness.home.listener.HomeClickListener;
import com.brameria.fitness.model.bean.CrowdfundingBean;


public class HomeButton extends ImageView {

	private float textsize;
	private int home;
	private Bitmap bitmap;
	/**
	 * These start as the full screen size in pixels. The constructor then overwrites them with
	 * this tile's own width and height for its slot.
	 */
	private int screenW, screenH;
	private int buttonW;
	private int buttonH;
	private int bitmapW;
	private int bitmapH;
	/**
	 * 1 while a touch is down, which makes onDraw overlay the fingerprint bitmap; 0 otherwise.
	 */
	private int state = 0;
	private String text;
	private CrowdfundingBean mLastMinData = null;
	private String timeData = "";
	private long currTimeDiff = 0;

	private Bitmap home_button;
	private int color;
	private boolean big;
	/**
	 * Scale factor relative to a 1200x1824 reference screen, applied to every text size in onDraw.
	 */
	private float RATIO;
	private HomeClickListener listener = null;

	/**
	 * Indexed by the color attribute, so that value must lie between 0 and 7. The array is filled
	 * in the field initializer, which runs before any constructor body.
	 */
	private int colors[] = {
			getResources().getColor(R.color.home_color0),
			getResources().getColor(R.color.home_color1),
			getResources().getColor(R.color.home_color2),
			getResources().getColor(R.color.home_color3),
			getResources().getColor(R.color.home_color4),
			getResources().getColor(R.color.home_color5),
			getResources().getColor(R.color.home_color6),
			getResources().getColor(R.color.home_color7) };

	/**
	 * Indexed by the home attribute. All eight images are decoded for every instance.
	 */
	private Bitmap bitmaps[] = {
			BitmapFactory.decodeResource(getResources(), R.drawable.home_button0),
			BitmapFactory.decodeResource(getResources(), R.drawable.home_button1),
			BitmapFactory.decodeResource(getResources(), R.drawable.home_button2),
			BitmapFactory.decodeResource(getResources(), R.drawable.home_button3),
			BitmapFactory.decodeResource(getResources(), R.drawable.home_button4),
			BitmapFactory.decodeResource(getResources(), R.drawable.home_button5),
			BitmapFactory.decodeResource(getResources(), R.drawable.home_button6),
			BitmapFactory.decodeResource(getResources(), R.drawable.home_button7) };

	private Bitmap label_new;

	/**
	 * Reads no attributes, so size, label and images keep their defaults. Only the two-argument
	 * constructor configures the tile.
	 */
	public HomeButton(Context context) {
		super(context);
		if (isInEditMode())
			return;
	}

	public HomeButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		// isInEditMode is true inside the layout editor preview, and there the setup below is
		// skipped.
		if (isInEditMode())
			return;
		label_new = BitmapFactory.decodeResource(getResources(),
				R.drawable.label_new);
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.HomeButton);
		// attribute indices: color, text size, big flag, home slot, text
		color = typedArray.getInt(0, 0);
		textsize = typedArray.getDimension(1, 24);
		big = typedArray.getBoolean(2, true);
		home = typedArray.getInt(3, 0);
		text = typedArray.getString(4);
		System.out.println("color:" + color + " textsize:" + textsize
				+ " big:" + big + " home:" + home + "text:" + text);
		// A home value outside 0 to 7 throws ArrayIndexOutOfBoundsException here.
		home_button = bitmaps[home];

		// The context must be an Activity; otherwise this cast throws ClassCastException.
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindow().getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		screenW = dm.widthPixels;
		screenH = dm.heightPixels;

		float ratioWidth = screenW / 1200f;
		float ratioHeigh = screenH / 1824f;
		// Taking the smaller ratio keeps text fitting in both directions. On a 1080x1920 screen,
		// the ratios are 0.9 and about 1.05, so RATIO is 0.9 and 44-unit text becomes 39.6 px.
		RATIO = Math.min(ratioWidth, ratioHeigh);

		// This runs before the slot sizing below, so the fingerprint is scaled from the full
		// screen: 135x192 px on a 1080x1920 screen.
		bitmap = ImageUtil.zoomImage(BitmapFactory.decodeResource(getResources(),
				R.drawable.fingerprint), screenW / 8, screenH / 10);

		// Each slot takes a fraction of the screen width and height. Multiplying before dividing
		// means integer truncation happens only once. For example, slot 0 on a 1080x1920 screen is
		// 648x268.
		if (home == 0) {
			screenW = dm.widthPixels * 3 / 5;
			screenH = dm.heightPixels * 14 / 100;
		}
		if (home == 1) {
			screenW = dm.widthPixels * 1 / 3;
			screenH = dm.heightPixels * 11 / 100;
		}
		if (home == 2) {
			screenW = dm.widthPixels * 1 / 3;
			screenH = dm.heightPixels * 11 / 100;
		}
		if (home == 3) {
			screenW = dm.widthPixels * 1 / 3;
			screenH = dm.heightPixels * 9 / 100;
		}
		if (home == 4) {
			screenW = dm.widthPixels * 1 / 3;
			screenH = dm.heightPixels * 9 / 100;
		}
		if (home == 5) {
			screenW = dm.widthPixels * 2 / 5;
			screenH = dm.heightPixels * 14 / 100;
		}
		if (home == 6) {
			screenW = dm.widthPixels * 2 / 3;
			screenH = dm.heightPixels * 23 / 100;
		}
		if (home == 7) {
			screenW = dm.widthPixels * 2 / 3;
			screenH = dm.heightPixels * 20 / 100;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Ignores the parent's measure specs and always reports the slot size computed in the
		// constructor.
		setMeasuredDimension(screenW, screenH);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawColor(colors[color]);

		Paint paint = new Paint();
		paint.setColor(0xffffffff);

		paint.setTextSize(44 * RATIO);
		paint.setAntiAlias(true);
		Matrix matrix = new Matrix();
		// buttonW and buttonH are half the view size, which is the centre point. bitmapW and
		// bitmapH are half the icon size, so the translation centres the icon.
		buttonW = getWidth() / 2;
		buttonH = getHeight() / 2;

		bitmapW = home_button.getWidth() / 2;
		bitmapH = home_button.getHeight() / 2;
		matrix.postTranslate(buttonW - bitmapW, buttonH - bitmapH);
		if (home == 0) {
			canvas.drawBitmap(home_button, matrix, paint);

			// The label is centred horizontally. Its baseline sits below the icon's bottom edge by
			// a quarter of the text width, so longer labels sit lower.
			canvas.drawText(text,
					buttonW - paint.measureText(text) / 2,
					buttonH + bitmapH + paint.measureText(text) / 4, paint);

		}

		if (home == 1) {
			paint.setTextSize(44 * RATIO);
			canvas.drawBitmap(home_button, matrix, paint);
			canvas.drawText(text,
					buttonW - paint.measureText(text) / 2,
					buttonH + bitmapH + paint.measureText(text) / 4, paint);

		}

		// Slots 2 to 4 draw only the centred label, with no icon.
		if (home == 2) {
			paint.setTextSize(44 * RATIO);
			canvas.drawText(text, buttonW - paint.measureText(text) / 2,
					buttonH + 10, paint);
		}

		if (home == 3) {
			paint.setTextSize(44 * RATIO);
			canvas.drawText(text, buttonW - paint.measureText(text) / 2,
					buttonH, paint);

		}

		if (home == 4) {
			paint.setTextSize(44 * RATIO);

			canvas.drawText(text, buttonW - paint.measureText(text) / 2,
					buttonH, paint);

		}

		if (home == 5) {


			Matrix matrix5 = new Matrix();
			matrix5.postTranslate(buttonW - bitmapW, buttonH - bitmapH);

			paint.setTextSize(44 * RATIO);
			canvas.drawBitmap(home_button, matrix5, paint);
			canvas.drawText(text,
					buttonW - paint.measureText(text) / 2,
					buttonH + bitmapH + paint.measureText(text) / 4, paint);
		}

		if (home == 6) {

			// Slot 6 lays out in 23rds of half the height. A square icon 6/23 wide sits at offset
			// 2/23, and the title starts at x = 12/23. The advert runs from 10/23 to the bottom,
			// and a strip 9/23 tall lines the bottom edge. These images are decoded and scaled on
			// every draw.
			Bitmap qianggou1 = ImageUtil.zoomImage(BitmapFactory.decodeResource(
					getResources(), R.drawable.qianggou1), buttonH * 6 / 23,
					buttonH * 6 / 23);
			Matrix matrix2 = new Matrix();
			matrix2.postTranslate(
					buttonH * 2 / 23, buttonH * 2 / 23);
			canvas.drawBitmap(qianggou1, matrix2, new Paint());

			paint.setTextSize(40 * RATIO);
			paint.setColor(0xffffffff);
			canvas.drawText("今日优课限时抢购", buttonH * 12 / 23, buttonH * 6 / 23,
					paint);

			Bitmap lastmin1_ad = ImageUtil.zoomImage(BitmapFactory.decodeResource(
					getResources(), R.drawable.lastmin1_ad), buttonW * 2,
					buttonH * 2 - buttonH * 10 / 23);
			Matrix matrix3 = new Matrix();
			matrix3.postTranslate(0, buttonH * 10 / 23);
			canvas.drawBitmap(lastmin1_ad, matrix3, new Paint());

			Bitmap qianggou2 = ImageUtil.zoomImage(BitmapFactory.decodeResource(
					getResources(), R.drawable.qianggou2), buttonW * 2,
					buttonH * 9 / 23);
			Matrix matrix4 = new Matrix();
			matrix4.postTranslate(0, buttonH * 2 - qianggou2.getHeight());
			canvas.drawBitmap(qianggou2, matrix4, new Paint());

			paint.setTextSize(35 * RATIO);
			// When no bean has been set, only an empty string is drawn at the left.
			if (mLastMinData == null) {
				canvas.drawText("", buttonW / 10, buttonH * 2
						- buttonH / 10, paint);
			}
			// The countdown starts 1.2 half-widths from the left, one tenth of the half-height
			// above the bottom. On a 720-px-wide slot 6 tile, x = 360 + 72 = 432.
			canvas.drawText(timeData, buttonW + buttonW / 5, buttonH
					* 2 - buttonH / 10, paint);
		}

		if (home == 7) {
			// In slot 7, the advert fills the whole tile, a strip one third of the height lines
			// the bottom, and the countdown baseline sits at 80% of the height.
			Bitmap lastmin2_ad = ImageUtil.zoomImage(BitmapFactory.decodeResource(
					getResources(), R.drawable.lastmin2_ad), buttonW * 2,
					buttonH * 2);
			Matrix matrix3 = new Matrix();
			matrix3.postTranslate(0, 0);
			canvas.drawBitmap(lastmin2_ad, matrix3, new Paint());

			Bitmap qianggou2 = ImageUtil.zoomImage(BitmapFactory.decodeResource(
					getResources(), R.drawable.qianggou2), buttonW * 2,
					buttonH * 2 / 3);
			Matrix matrix4 = new Matrix();
			matrix4.postTranslate(0, buttonH * 2 - qianggou2.getHeight());
			canvas.drawBitmap(qianggou2, matrix4, new Paint());

			paint.setTextSize(35 * RATIO);
			if (mLastMinData == null) {
				canvas.drawText("", buttonW / 10, buttonH
						* 16 / 10, paint);
			}
			canvas.drawText(timeData, buttonW + buttonW / 5, buttonH
					* 16 / 10, paint);

		}
		// Drawn last so that the fingerprint sits over everything else, centred in the view.
		if (state == 1) {
			Matrix matrix2 = new Matrix();
			matrix2.postTranslate(getWidth() / 2 - bitmap.getWidth() / 2,
					getHeight() / 2 - bitmap.getHeight() / 2);
			canvas.drawBitmap(bitmap, matrix2, new Paint());
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Both animations pivot on the view centre, and setFillAfter keeps their final scale after
		// they end.
		ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0.95f, 1, 0.95f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		ScaleAnimation endAnimation = new ScaleAnimation(0.95f, 1, 0.95f, 1,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		scaleAnimation.setDuration(200);
		scaleAnimation.setFillAfter(true);
		endAnimation.setDuration(200);
		endAnimation.setFillAfter(true);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startAnimation(scaleAnimation);
			state = 1;
			invalidate();
			break;
		// Only ACTION_UP calls the listener. ACTION_CANCEL restores the normal look without a
		// click.
		case MotionEvent.ACTION_UP:
			startAnimation(endAnimation);
			state = 0;
			invalidate();
			if (listener != null) {
				listener.onclick(this);
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			startAnimation(endAnimation);
			state = 0;
			invalidate();
			break;
		}
		// Returning true for every event keeps this view receiving the rest of the gesture, so UP
		// and CANCEL arrive after DOWN.
		return true;
	}

	public void setOnHomeClick(HomeClickListener listener) {
		this.listener = listener;
	}

	/**
	 * Only its null check is read, in slots 6 and 7 of onDraw.
	 */
	public void setBeanValue(CrowdfundingBean data) {
		this.mLastMinData = data;
	}

	public void setTimeValue(String data) {
		// No redraw is requested here, so the new text appears on the next onDraw.
		timeData = data;
	}


}
