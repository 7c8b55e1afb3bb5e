package com.valredex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.valredex.fox.json.HttpApi;
import com.valredex.map.ShowMap;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class LoginTest extends AppTest {
	private static SameCityLogin enter(String name, String password) {
		SameCityLogin screen = Host.open(SameCityLogin.class, null);
		type(screen, R.id.username, name);
		type(screen, R.id.password, password);
		return screen;
	}

	/** An empty field and a wrong password keep the login screen, each with its toast. */
	@Test
	public void refusesBadInput() throws Exception {
		SameCityLogin screen = enter("13800000001", " ");
		click(screen, R.id.button1);
		assertEquals("帐号密码不能为空", toast());
		type(screen, R.id.password, "654321");
		click(screen, R.id.button1);
		assertEquals("用户名或密码错误", toast());
		assertNull(Host.follow(screen));
	}

	/** With 保存密码 and 自动登录 the prefs keep the user, and the next login screen logs in by itself. */
	@Test
	public void savesAndLogsInByItself() throws Exception {
		SameCityLogin screen = enter("13800000001", "123456");
		screen.findViewById(R.id.chkSaveInfo).performClick();
		screen.findViewById(R.id.chkSaveInfo1).performClick();
		click(screen, R.id.button1);
		assertEquals("登录成功", toast());
		assertTrue(Host.follow(screen) instanceof ShowMap);
		SharedPreferences sp = screen.getSharedPreferences("userInfo", 0);
		assertTrue(sp.getBoolean("isSave", false) && sp.getBoolean("autologin", false));
		assertEquals("13800000001/123456", sp.getString("userName", "") + "/" + sp.getString("userPassword", ""));
		SameCityLogin again = Host.open(SameCityLogin.class, null);
		assertEquals("13800000001", text(again, R.id.username));
		assertTrue(Host.follow(again) instanceof ShowMap);
		synchronized (Host.server) {
			assertEquals(2, Host.server.sessions.size());
		}
	}

	/** A substation user logs in again at the substation, where the later calls go. */
	@Test
	public void redirectsToSubstation() throws Exception {
		SameCityLogin screen = enter("13800000002", "123456");
		click(screen, R.id.button1);
		assertTrue(Host.follow(screen) instanceof ShowMap);
		Field url = HttpApi.class.getDeclaredField("URL");
		url.setAccessible(true);
		assertEquals("http://sub1.tracker-api.example/api/android.php", url.get(null));
		assertFalse(HttpApi.getSession().needRedirect());
		synchronized (Host.server) {
			assertEquals(2, Host.server.sessions.size());
			assertTrue(Host.server.sessions.containsKey(HttpApi.getSession().getSessionId()));
		}
		assertTrue(UserLocation.getTerminalPoint() != null);
	}

	/** 退出 asks for confirmation first. */
	@Test
	public void exitAsksFirst() {
		SameCityLogin screen = Host.open(SameCityLogin.class, null);
		click(screen, R.id.button2);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("确认退出天安宝？", shadowOf(dialog).getMessage().toString());
		assertEquals("确定", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertFalse(screen.isFinishing());
	}
}
