package com.brameria.fitness;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brameria.fitness.framework.application.SoftApplication;
import com.brameria.fitness.framework.bean.BaseResponse;
import com.brameria.fitness.framework.network.HttpRequestAsyncTask;
import com.brameria.fitness.framework.network.Request;
import com.brameria.fitness.framework.network.RequestMaker;
import com.brameria.fitness.framework.spfs.SharedPrefHelper;

import fitness.host.Host;
import fitness.server.FitnessServer;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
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
		// a new process: the app's singletons start empty
		clearStatic(RequestMaker.class, "requestMaker");
		clearStatic(SharedPrefHelper.class, "sharedPrefHelper");
		SoftApplication.locationInfoBean = null;
		SoftApplication.unDestroyActivityList.clear();
		Host.prepare(RuntimeEnvironment.getApplication());
		server = Host.startServer();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private static void clearStatic(Class<?> type, String name) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, null);
	}

	/** Runs the main looper until the condition holds, failing after 10 s. */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(10);
		}
		fail("timed out");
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
