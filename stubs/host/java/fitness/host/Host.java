/*
 * Stand-in for the Android device that runs the app (a device is not rebuilt): under Robolectric
 * it does what a phone does before the app starts. It presents the package as signed with the
 * certificate stubs/host/host.cer (Robolectric's package manager gives no signatures), and makes
 * /data/data/com.brameria.fitness lead to the app's data directory, with its shared_prefs folder,
 * as on a device where the app has run its SDKs. It also points the app at the replacement server.
 */
package fitness.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import fitness.server.FitnessServer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class Host {
	public static final String PACKAGE = "com.brameria.fitness";

	private Host() {
	}

	/** Prepares the device for a run of the app whose Application is given. */
	public static void prepare(Application app) throws IOException {
		PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(PACKAGE);
		info.signatures = new Signature[] { new Signature(Files.readAllBytes(Paths.get("stubs/host/host.cer"))) };
		File dataDir = app.getDataDir();
		new File(dataDir, "shared_prefs").mkdirs();
		Path link = Paths.get("/data/data/" + PACKAGE);
		Files.createDirectories(link.getParent());
		Files.deleteIfExists(link);
		Files.createSymbolicLink(link, dataDir.toPath());
	}

	/** Starts a replacement server on a free port and points the app, its web pages included, at it. */
	public static FitnessServer startServer() throws IOException {
		FitnessServer server = FitnessServer.start(0);
		System.setProperty("fitness.server.url", server.getBaseUrl());
		System.setProperty("fitness.web.url", server.getBaseUrl());
		System.setProperty("fitness.upload.url", server.getBaseUrl() + "app/fileUpLoads.do");
		return server;
	}
}
