package com.valredex.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.valredex.tracker.TrackerServer;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The host's part, for the launcher and the tests: the tracker stand-in on 127.0.0.1 reached
 * through the proxy setting, the phone's last known location, background work run to its end and
 * the screens that the app starts.
 */
public class Host {
	static TrackerServer server;
	static PausedExecutorService background;
	static Map<Activity, ActivityController<?>> screens = new HashMap<Activity, ActivityController<?>>();

	static void start() {
		if (server == null)
			server = TrackerServer.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(39.9087);
		here.setLongitude(116.3975);
		here.setTime(System.currentTimeMillis());
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
		screens.clear();
		background = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(background);
	}

	/** Runs background tasks and the main looper until neither has work left. */
	static void settle() {
		do {
			shadowOf(Looper.getMainLooper()).idle();
		} while (background.runAll() > 0);
		shadowOf(Looper.getMainLooper()).idle();
	}

	static <T extends Activity> T open(Class<T> screen, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
		screens.put(controller.get(), controller);
		settle();
		return controller.get();
	}

	/** Brings a screen back to the front, as when the screen above it closes. */
	static void returnTo(Activity screen) {
		screens.get(screen).pause().resume();
		settle();
	}

	/** Hands the result of a finished screen back to the screen that started it for a result. */
	static void deliver(Activity caller, Activity finished) {
		shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
				shadowOf(finished).getResultIntent());
		returnTo(caller);
	}

	/**
	 * Opens the screen that {@code from} started last, or returns null when it started none. A
	 * screen that the manifest starts as a single task is brought back when one is open.
	 */
	static Activity follow(Activity from) throws Exception {
		Intent next = shadowOf(from).getNextStartedActivity();
		if (next == null)
			return null;
		ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
				.getActivityInfo(next.getComponent(), 0);
		if (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK)
			for (Activity screen : screens.keySet())
				if (screen.getClass().getName().equals(info.name) && !screen.isFinishing()) {
					returnTo(screen);
					return screen;
				}
		return open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
	}
}
