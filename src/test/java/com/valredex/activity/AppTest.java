package com.valredex.activity;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.TextView;

import com.valredex.fox.json.HttpApi;
import com.valredex.fox.model.manager.BorderSettingManager;
import com.valredex.fox.model.manager.DistrictManager;
import com.valredex.fox.model.manager.PhoneBookManager;
import com.valredex.fox.model.manager.SmsRecordManager;
import com.valredex.fox.model.manager.TimeSettingManager;
import com.valredex.map.MyMap;
import com.valredex.map.ShowMap;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

/**
 * Base of the tests that run the app: a fresh tracker stand-in state and app state for each test,
 * and the user's steps (log in, choose a menu item, type, read the screen).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	@Before
	public void startHost() {
		Host.start();
		Host.server.reset();
		HttpApi.logout();
		TimeSettingManager.single.setDataVaild(false);
		BorderSettingManager.single.setDataVaild(false);
		DistrictManager.single.removeAll();
		SmsRecordManager.single.removeAll();
		PhoneBookManager.single.setPhoneBook(null);
		Show_sms.isInit = false;
		UserLocation.terminalPoint = null;
		UserLocation.myPoint = null;
		ShowMap.userinfo = null;
		ShowMap.LocusPoints = null;
		MyMap.zoomflag = false;
		MyMap.rail_flag = false;
		SameCityApp.m_searchtype = 0;
	}

	/** Logs in from the launcher screen as the sample user and returns the map that opens. */
	protected static ShowMap login() throws Exception {
		SameCityLogin screen = Host.open(SameCityLogin.class, null);
		type(screen, R.id.username, "13800000001");
		type(screen, R.id.password, "123456");
		screen.findViewById(R.id.button1).performClick();
		Host.settle();
		return (ShowMap) Host.follow(screen);
	}

	/** Chooses the options-menu item with this title and opens the screen it starts, if any. */
	protected static Activity choose(Activity screen, String title) throws Exception {
		RoboMenu menu = new RoboMenu(screen);
		screen.onCreateOptionsMenu(menu);
		for (int i = 0; i < menu.size(); i++) {
			MenuItem item = menu.getItem(i);
			if (title.contentEquals(item.getTitle()))
				screen.onOptionsItemSelected(item);
		}
		Host.settle();
		return Host.follow(screen);
	}

	protected static void type(Activity screen, int id, String text) {
		((TextView) screen.findViewById(id)).setText(text);
	}

	protected static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	protected static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
		Host.settle();
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}
}
