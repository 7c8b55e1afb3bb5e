/*
 * Base activity that posts an ongoing status-bar notification and ends the process when the Home
 * key arrives, and removes that notification whenever any subclass resumes. The
 * NotificationManager fetched in onCreate is used by both onResume and shownotification, so
 * subclasses must call super.onCreate first; both use notification id 0.
 */
package com.valredex.activity;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.KeyEvent;

/**
 * 所有activity的基类
 */
public class BaseActivity extends Activity {

	NotificationManager notificationManager; //状态栏通知

	protected Class thisClass;
	protected Context thiscontext;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		notificationManager = (NotificationManager)
				this.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
	}

	/**
	 * 控制是否显示在状态栏中的图标
	 */
	@Override
	protected void onResume() {
		notificationManager.cancel(0);
		super.onResume();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean used = false;
		switch (keyCode) {
			// This case has no break; System.exit does not return normally, so the default branch
			// is not reached after it.
			case KeyEvent.KEYCODE_HOME:
				shownotification();
				System.exit(0);
			default:
				used = super.onKeyDown(keyCode, event);
		}
		return used;
	}

	/**
	 * 状态栏通知
	 */
	private void shownotification() {
		//获取系统桌面的包名
		PackageManager pm= this.getPackageManager();
		// Resolves the device's home-screen activity; the notification intent targets it, so
		// tapping the notification opens that activity.
		Intent intenthome = new Intent(Intent.ACTION_MAIN)
				.addCategory(Intent.CATEGORY_HOME);
		ResolveInfo resolveInfo = pm.resolveActivity(intenthome, 0);
		ActivityInfo activityInfo = resolveInfo.activityInfo;

		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setComponent(new ComponentName(activityInfo.packageName,
				activityInfo.name));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		PendingIntent pintent = PendingIntent.getActivity(this, 0, intent, 0);
		//显示notificatin
		Notification mNotification = new Notification(
				R.drawable.ic_map_marker, "天安保正在运行",
				System.currentTimeMillis());
		// The ongoing flag keeps the user from dismissing it; onResume's cancel(0) is what removes
		// it.
		mNotification.flags = Notification.FLAG_ONGOING_EVENT;
		//通知的VIEW以及他的绑定时间
		mNotification.setLatestEventInfo(this, "天安保噢", "点击进入", pintent);
		//通过notificationManager调用notify
		notificationManager.notify(0, mNotification);
	}

	protected void onStop() {
		super.onStop();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
