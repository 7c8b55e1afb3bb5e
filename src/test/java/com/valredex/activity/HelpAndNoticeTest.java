package com.valredex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.util.List;

import org.junit.Test;

public class HelpAndNoticeTest extends AppTest {
	/** 帮助 shows the help text. */
	@Test
	public void showsHelp() throws Exception {
		Activity help = choose(login(), "帮助");
		ViewGroup content = help.findViewById(android.R.id.content);
		TextView text = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
		assertTrue(text.getText().toString().startsWith("天安宝使用说明"));
		assertEquals(help.getString(R.string.help_text), text.getText().toString());
	}

	/** Home posts the ongoing notice that opens the home screen; returning to a screen clears it. */
	@Test
	public void runningNotice() throws Exception {
		SameCityLogin screen = Host.open(SameCityLogin.class, null);
		ResolveInfo home = new ResolveInfo();
		home.activityInfo = new ActivityInfo();
		home.activityInfo.packageName = "com.example.launcher";
		home.activityInfo.name = "com.example.launcher.Home";
		shadowOf(screen.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), home);
		Method show = BaseActivity.class.getDeclaredMethod("shownotification");
		show.setAccessible(true);
		show.invoke(screen);
		NotificationManager nm = (NotificationManager) screen.getSystemService(Context.NOTIFICATION_SERVICE);
		List<Notification> shown = shadowOf(nm).getAllNotifications();
		assertEquals(1, shown.size());
		assertEquals("天安保正在运行", shown.get(0).tickerText.toString());
		assertTrue((shown.get(0).flags & Notification.FLAG_ONGOING_EVENT) != 0);
		assertEquals(home.activityInfo.name,
				shadowOf(shown.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
		Host.returnTo(screen);
		assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
	}
}
