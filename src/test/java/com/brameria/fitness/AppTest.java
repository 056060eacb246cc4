package com.brameria.fitness;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.brameria.fitness.framework.application.SoftApplication;
import com.brameria.fitness.framework.bean.BaseResponse;
import com.brameria.fitness.framework.contant.GlobalValue;
import com.brameria.fitness.framework.network.HttpRequestAsyncTask;
import com.brameria.fitness.framework.network.Request;
import com.brameria.fitness.framework.network.RequestMaker;
import com.brameria.fitness.framework.spfs.SharedPrefHelper;
import com.brameria.fitness.home.viewpager.MyViewPager;
import com.brameria.fitness.login.activity.LoginActivity;
import com.brameria.fitness.main.LeftMenuMainActivity;
import com.brameria.fitness.main.MainActivity;
import com.brameria.fitness.main.WelcomeActivity;
import com.lidroid.xutils.DbUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import fitness.host.Host;
import fitness.server.FitnessServer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Each test is a fresh start of the app on a prepared device, against its own replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	private static final Map<Activity, ActivityController<?>> controllers = new HashMap<Activity, ActivityController<?>>();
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
		controllers.clear();
		clearStatic(RequestMaker.class, "requestMaker");
		clearStatic(SharedPrefHelper.class, "sharedPrefHelper");
		SoftApplication.locationInfoBean = null;
		System.clearProperty("fitness.location");
		GlobalValue.serverCurrentDate = null;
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
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		controllers.put(controller.get(), controller);
		settle();
		return controller.get();
	}

	/** The user comes back to an activity: it goes to the background and comes to the front again. */
	protected static void resume(Activity activity) throws Exception {
		controllers.get(activity).pause().stop().restart().start().resume();
		settle();
	}

	/** A screen that was started for a result has finished: its result goes back to the one below, which comes back. */
	protected static void giveResult(Activity under, Activity top) throws Exception {
		assertTrue(top.isFinishing());
		shadowOf(under).receiveResult(top.getIntent(), shadowOf(top).getResultCode(), shadowOf(top).getResultIntent());
		resume(under);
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

	/** Types the phone and password into the login screen and logs in; fails unless the screen closes. */
	protected static void logIn(LoginActivity login, String mobile, String password) throws Exception {
		((EditText) login.findViewById(R.id.et_username)).setText(mobile);
		((EditText) login.findViewById(R.id.et_password)).setText(password);
		login.findViewById(R.id.bt_login).performClick();
		waitFor(login::isFinishing);
	}

	/** Whether the saved user, in the preferences or the database, holds the password in any form that reads back. */
	protected static boolean passwordSaved(String password) throws Exception {
		String saved = SoftApplication.softApplication.getSharedPreferences("SP_USERINFO", 0).getString("userInfoJsonString", "")
				+ com.alibaba.fastjson.JSON.toJSONString(DbUtils.create(SoftApplication.softApplication).findAll(com.brameria.fitness.model.bean.UserBean.class));
		return saved.contains(password) || saved.contains(android.util.Base64.encodeToString(password.getBytes(), android.util.Base64.NO_WRAP));
	}

	/** A start after which the known user logs in from the drawer's "注册/登录". */
	protected LeftMenuMainActivity startLoggedIn() throws Exception {
		LeftMenuMainActivity main = startApp();
		main.findViewById(R.id.tv_login_info).performClick();
		LoginActivity login = launch(started(main));
		logIn(login, "13800000001", "123456");
		giveResult(main, login);
		return main;
	}

	/** The main screen's "发现更多" opens the tab host on the given tab. */
	protected static MainActivity openTab(LeftMenuMainActivity main, int tab) throws Exception {
		main.findViewById(R.id.tv_main_tabs).performClick();
		MainActivity tabs = launch(started(main));
		((RadioGroup) tabs.findViewById(R.id.rg_menu)).check(tab);
		settle();
		return tabs;
	}

	/** A row of MyFragment on MainActivity's "我的" tab opens its screen. */
	protected static <T extends Activity> T openRow(LeftMenuMainActivity main, int row) throws Exception {
		MainActivity tabs = openTab(main, R.id.rb_tab3);
		inTab(tabs, R.id.rb_tab3, row).performClick();
		return launch(started(tabs));
	}

	/** The user taps the middle of a view, as a finger does: down, then up. */
	protected static void tap(View view) {
		tap(view, view.getWidth() / 2f, view.getHeight() / 2f);
	}

	/** The user taps a view at a point of it, as a finger does: down, then up. */
	protected static void tap(View view, float x, float y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** The rows a list's adapter holds, headers and footers aside. */
	protected static int rows(ListView list) {
		ListAdapter adapter = list.getAdapter();
		return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter().getCount()
				: adapter.getCount();
	}

	/** A row of a list's adapter, headers aside. */
	protected static Object row(ListView list, int index) {
		return list.getAdapter().getItem(index + list.getHeaderViewsCount());
	}

	/** The view that a list shows for a row (the index counts the adapter's rows, not the headers). */
	protected static View rowView(ListView list, int index) {
		return list.getAdapter().getView(index + list.getHeaderViewsCount(), null, list);
	}

	/** The user taps a row of a list (the index counts the adapter's rows, not the headers). */
	protected static void tapRow(ListView list, int index) throws Exception {
		list.performItemClick(null, index + list.getHeaderViewsCount(), 0);
		settle();
	}

	/** A finger taps a row where the list shows it (the index counts the adapter's rows, not the headers). */
	protected static void touchRow(ListView list, int index) throws Exception {
		View row = list.getChildAt(index + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
		tap(list, row.getWidth() / 2f, (row.getTop() + row.getBottom()) / 2f);
		settle();
	}

	/** The user taps "加载更多" at the foot of a list and the next page arrives. */
	protected static void loadMore(ListView list) throws Exception {
		ListAdapter adapter = list.getAdapter();
		View footer = adapter.getView(adapter.getCount() - 1, null, list);
		assertTrue("no more to load", footer.isClickable());
		footer.performClick();
		settle();
	}

	/** The user pulls a list down from its top and lets go: it refreshes. */
	protected static void pullToRefresh(ListView list) throws Exception {
		list.setSelection(0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		long now = SystemClock.uptimeMillis();
		for (int i = 0; i <= 11; i++) { // from the very top of the list, 40 px a step
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			list.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 20, action, 50, 10 + Math.min(i, 10) * 40, 0));
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // the header grows as it is laid out
		}
		settle();
	}

	/** A view of one tab's fragment (the tabs share some ids). */
	protected static View inTab(MainActivity tabs, int tab, int id) {
		return tabs.getSupportFragmentManager().findFragmentByTag(String.valueOf(tab)).getView().findViewById(id);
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
