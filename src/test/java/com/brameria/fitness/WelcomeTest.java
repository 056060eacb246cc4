/*
 * Robolectric tests of the launcher, WelcomeActivity, each started through AppTest's launch and
 * judged by the activity it starts next. On a first start the guide pager shows, and the main
 * screen starts only when the pager reaches index 3. On a later start, after startApp has gone
 * through the guide, the cached start-page ad shows for one 3000 ms animation before the main
 * screen. Once the saved ad's id is changed, the placeholder shows instead. The start-up test sets
 * a fix through the fitness.location property, then waits for the resolved city, a dictionary
 * preference and the city database.
 */
package com.brameria.fitness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;

import com.brameria.fitness.framework.application.SoftApplication;
import com.brameria.fitness.main.LeftMenuMainActivity;
import com.brameria.fitness.main.WelcomeActivity;
import com.brameria.fitness.model.bean.AdBean;
import com.brameria.fitness.model.bean.CountyBean;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

/** The launcher: the first-start guide, the start-page ad of later starts, the start-up data. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WelcomeTest extends AppTest {
	/**
	 * Matched exactly against the centre pixel of the shown bitmap, so any change to that one
	 * pixel keeps the wait from ever succeeding.
	 */
	private static final int AD_COLOR = 0xFFAB47BC; // stubs/server/images/startpage.png
	private static final int PLACEHOLDER_COLOR = 0xFFE8541E; // res/drawable/logoloading.png

	@Test
	public void firstStartShowsGuideThenMainScreen() throws Exception {
		WelcomeActivity welcome = launch(launcher());
		ViewPager guide = (ViewPager) welcome.findViewById(R.id.viewpager);

		assertEquals(View.VISIBLE, guide.getVisibility());
		// Index 2 is still a guide page, so nothing may be started yet.
		guide.setCurrentItem(2);
		assertNull(shadowOf(welcome).getNextStartedActivity());
		// Reaching index 3 starts the main screen and finishes the launcher.
		guide.setCurrentItem(3);
		assertEquals(LeftMenuMainActivity.class.getName(), started(welcome).getComponent().getClassName());
		assertTrue(welcome.isFinishing());
	}

	@Test
	public void laterStartShowsCachedAdForThreeSeconds() throws Exception {
		startApp(); // the guide is seen and the main screen caches the next start-page ad
		laterStartShows(AD_COLOR);

		// Only the saved ad's id changes. With it set to 99, the next start is expected to show
		// the placeholder rather than the ad image.
		AdBean gone = SoftApplication.softApplication.getStartpageAdinfo();
		gone.adId = "99";
		SoftApplication.softApplication.saveStartpageAdInfo(gone);
		laterStartShows(PLACEHOLDER_COLOR);
	}

	/**
	 * Starts again and waits for 4157 and the image of the given colour; the main screen follows
	 * when the 3 s animation of the image ends, not before.
	 */
	private void laterStartShows(final int color) throws Exception {
		// Frames then come only as the looper clock moves, so the 3 s animation cannot end on its
		// own before the checks below.
		ShadowChoreographer.setPaused(true); // frames only as the test moves the clock
		WelcomeActivity welcome = launch(launcher());
		final ImageView logo = (ImageView) welcome.findViewById(R.id.logo_bg);
		waitFor(() -> logo.getVisibility() == View.VISIBLE && logo.getDrawable() instanceof BitmapDrawable
				&& centerColor(((BitmapDrawable) logo.getDrawable()).getBitmap()) == color);

		Animation shownFor = logo.getAnimation();
		assertEquals(3000, shownFor.getDuration());
		// 2500 ms is short of the 3000 ms duration, so no activity may have started yet.
		// getNextStartedActivity also removes what it returns from Robolectric's queue.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
		assertNull(shadowOf(welcome).getNextStartedActivity());
		// Asking for the transformation at start + 3000 ms reaches the end of the animation at
		// once, and ending it is what must start the main screen.
		shownFor.getTransformation(shownFor.getStartTime() + 3000, new Transformation()); // the last frame
		assertEquals(LeftMenuMainActivity.class.getName(), started(welcome).getComponent().getClassName());
	}

	private static int centerColor(Bitmap bitmap) {
		// Integer halves: a 720 × 1280 bitmap is sampled at (360, 640).
		return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
	}

	@Test
	public void startUpDataArrives() throws Exception {
		System.setProperty("fitness.location", "31.2401,121.4902");
		try {
			launch(launcher());
			waitFor(() -> SoftApplication.locationInfoBean != null && "上海市".equals(SoftApplication.locationInfoBean.cityName));
		} finally {
			// Cleared in finally, after the wait, so later tests get the stub's default fix; the
			// fields read below were already set by then.
			System.clearProperty("fitness.location");
		}
		assertEquals(121.4902, SoftApplication.locationInfoBean.longitude, 1e-9);
		assertEquals("黄浦区", SoftApplication.locationInfoBean.districtName);

		waitFor(() -> SoftApplication.softApplication.getSharedPreferences("sp_dictionary_data", Context.MODE_PRIVATE)
				.contains("todayDist"));
		DbUtils db = DbUtils.create(SoftApplication.softApplication, "/data/data/com.brameria.fitness/databases/", "citys.db");
		// A county of another city than the fix shows that the table holds more than the located
		// city.
		CountyBean county = db.findFirst(Selector.from(CountyBean.class).where("disName", "=", "福田区"));
		assertNotNull(county);
	}
}
