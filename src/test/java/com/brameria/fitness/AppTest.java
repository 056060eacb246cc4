package com.brameria.fitness;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.brameria.fitness.framework.application.SoftApplication;
import com.brameria.fitness.framework.bean.BaseResponse;
import com.brameria.fitness.framework.network.HttpRequestAsyncTask;
import com.brameria.fitness.framework.network.Request;
import com.brameria.fitness.framework.network.RequestMaker;
import com.brameria.fitness.framework.spfs.SharedPrefHelper;
import com.brameria.fitness.home.viewpager.MyViewPager;
import com.brameria.fitness.main.LeftMenuMainActivity;
import com.brameria.fitness.main.WelcomeActivity;
import com.lidroid.xutils.DbUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import fitness.host.Host;
import fitness.server.FitnessServer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Each test is a fresh start of the app on a prepared device, against its own replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected FitnessServer server;

	@Before
	public void startDeviceAndServer() throws Exception {
		Host.prepare(RuntimeEnvironment.getApplication());
		server = Host.startServer();
	}

	/** The process ends: the app's singletons go with it. */
	@After
	public void endProcess() throws Exception {
		server.stop();
		clearStatic(RequestMaker.class, "requestMaker");
		clearStatic(SharedPrefHelper.class, "sharedPrefHelper");
		SoftApplication.locationInfoBean = null;
		SoftApplication.unDestroyActivityList.clear();
		ImageLoader.getInstance().destroy();
		((Map<?, ?>) staticField(DbUtils.class, "instances").get(null)).clear();
	}

	private static Field staticField(Class<?> type, String name) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}

	private static void clearStatic(Class<?> type, String name) throws Exception {
		staticField(type, name).set(null, null);
	}

	/** Runs the main looper, its clock moving on with real time, until the condition holds (10 s at most). */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			if (condition.call()) {
				return;
			}
			Thread.sleep(10);
		}
		fail("timed out");
	}

	/** Launches the activity that an intent names, as the system does, and lets its requests run. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T launch(Intent intent) throws Exception {
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		settle();
		return activity;
	}

	/** The activity that the app asked to start from this one; fails if there is none. */
	protected static Intent started(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing started", intent);
		return intent;
	}

	/** Lets replies and images that are on their way arrive. */
	protected static void settle() throws Exception {
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
			Thread.sleep(25);
		}
	}

	/** What the phone's launcher sends to start the app. */
	protected static Intent launcher() {
		return RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.brameria.fitness");
	}

	/** A first start from the launcher: the guide, swiped past its last page, opens the main screen. */
	protected LeftMenuMainActivity startApp() throws Exception {
		WelcomeActivity welcome = launch(launcher());
		((ViewPager) welcome.findViewById(R.id.viewpager)).setCurrentItem(3);
		LeftMenuMainActivity main = launch(started(welcome));
		final MyViewPager banner = (MyViewPager) main.findViewById(R.id.viewpager);
		waitFor(() -> banner.getAdapter().getCount() > 0);
		return main;
	}

	/** Sends a request as the app does and returns what its parser made of the reply. */
	@SuppressWarnings("unchecked")
	protected <T extends BaseResponse> T send(Request request) throws Exception {
		final Object[] result = new Object[1];
		final boolean[] done = new boolean[1];
		SoftApplication.softApplication.requestNetWork(request, new HttpRequestAsyncTask.OnCompleteListener<T>() {
			public void onComplete(T response, String json) {
				result[0] = response;
				done[0] = true;
			}
		});
		waitFor(() -> done[0]);
		return (T) result[0];
	}
}
