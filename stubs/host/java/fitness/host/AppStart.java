/*
 * The start: runs the app as a phone would, with Robolectric as the phone (the host is not
 * rebuilt; see Host). It starts the replacement server, launches the manifest's launcher activity
 * and then each activity that the app starts in turn, swiping the first-start guide on as a user
 * does. Every screen it reaches is written under target/start/ as a PNG and as a text list of its
 * visible views. Run: mvn -B test -Dtest=AppStart
 */
package fitness.host;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import fitness.server.FitnessServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class AppStart {
	private static final File OUT = new File("target/start");

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Host.prepare(app);
		FitnessServer server = Host.startServer();
		OUT.mkdirs();
		Activity activity = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		for (int screen = 1;; screen++) {
			settle();
			record(activity, screen);
			Intent next = shadowOf(activity).getNextStartedActivity();
			ViewPager guide = (ViewPager) activity.findViewById(app.getResources().getIdentifier("viewpager", "id",
					app.getPackageName()));
			if (next != null) {
				activity = launch(next);
			} else if (guide != null && guide.getClass() == ViewPager.class && guide.isShown()) {
				guide.setCurrentItem(guide.getCurrentItem() + 1);
			} else {
				break;
			}
		}
		server.stop();
		assertEquals("LeftMenuMainActivity", activity.getClass().getSimpleName());
	}

	private static Activity launch(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Lets three seconds pass on the phone's clock while replies and images arrive. */
	private static void settle() throws InterruptedException {
		for (int i = 0; i < 30; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(50);
		}
	}

	private static void record(Activity activity, int screen) throws IOException {
		String name = String.format("%02d-%s", screen, activity.getClass().getSimpleName());
		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		FileOutputStream png = new FileOutputStream(new File(OUT, name + ".png"));
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
		png.close();
		PrintWriter text = new PrintWriter(new File(OUT, name + ".txt"), "UTF-8");
		list(root, "", text);
		text.close();
		System.out.println("screen " + name);
	}

	/** One line a visible view: its class, id and text. */
	private static void list(View view, String indent, PrintWriter out) {
		if (!view.isShown()) {
			return;
		}
		StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
		if (view.getId() > 0) {
			try {
				line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
			} catch (RuntimeException e) {
				line.append(" #").append(view.getId());
			}
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			line.append(" \"").append(((TextView) view).getText()).append('"');
		}
		out.println(line);
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				list(group.getChildAt(i), indent + "  ", out);
			}
		}
	}
}
