package com.valredex.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.MapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app at its launcher screen, with the tracker stand-in, and prints what the screen
 * shows. With -Duser=NAME -Dpassword=PWD it logs in and prints the screen that opens.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void start() throws Exception {
		Host.start();
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity screen = Host.open(Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class), intent);
		print(screen);
		String user = System.getProperty("user");
		String password = System.getProperty("password");
		if (user != null && password != null) {
			((EditText) screen.findViewById(R.id.username)).setText(user);
			((EditText) screen.findViewById(R.id.password)).setText(password);
			screen.findViewById(R.id.button1).performClick();
			Host.settle();
			System.out.println("提示: " + ShadowToast.getTextOfLatestToast());
			Activity next = Host.follow(screen);
			if (next != null)
				print(next);
		}
		Host.server.stop();
	}

	private static void print(Activity screen) {
		System.out.println("== " + screen.getClass().getSimpleName() + " ==");
		print(screen.getWindow().getDecorView());
		System.out.println("提示: " + ShadowToast.getTextOfLatestToast());
	}

	private static void print(View view) {
		if (!view.isShown())
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println(((TextView) view).getText());
		if (view instanceof MapView) {
			MapView map = (MapView) view;
			System.out.println("地图中心 " + map.getMapCenter() + "，图层 " + map.getOverlays().size());
		}
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}
}
