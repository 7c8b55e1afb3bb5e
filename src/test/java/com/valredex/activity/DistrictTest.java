package com.valredex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapView;
import com.valredex.fox.model.CircleDistrict;
import com.valredex.fox.model.manager.DistrictManager;
import com.valredex.map.MyMap;
import com.valredex.map.overlay.DrawGateOverlay;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class DistrictTest extends AppTest {
	/**
	 * Sets two districts on the map (an eleventh refused); ShowGate draws one of them at the tapped
	 * point and the server's 学校 at its map position, and deletes one; AddGate deletes another.
	 */
	@Test
	public void setsShowsAndDeletesDistricts() throws Exception {
		GetGate gates = (GetGate) choose(login(), "边界提醒");
		click(gates, R.id.setgatelist);
		AddGate add = (AddGate) Host.follow(gates);
		Spinner places = (Spinner) add.findViewById(R.id.settimespinner3);
		GeoPoint park = set(add, 100, 120, "公园");
		assertEquals("公园", places.getSelectedItem());
		set(add, 220, 300, "公司");
		assertEquals("公司", places.getSelectedItem());
		synchronized (Host.server) {
			assertEquals(3, Host.server.scopes.size());
			Map<String, String> d = Host.server.scopes.get(1);
			assertEquals("公园", d.get("name"));
			assertEquals("800", d.get("radius"));
			assertEquals(park.getLatitudeE6() / 1e6 - 0.0060, Double.parseDouble(d.get("lati")), 1e-4);
			assertEquals(park.getLongitudeE6() / 1e6 - 0.0065, Double.parseDouble(d.get("longi")), 1e-4);
		}

		for (int i = 4; i <= 10; i++) {
			CircleDistrict d = new CircleDistrict();
			d.setName("范围" + i);
			DistrictManager.single.add(d);
		}
		set(add, 150, 150, "第十一");
		assertEquals("最多只能设置10个范围", toast());
		while (DistrictManager.single.count() > 3)
			DistrictManager.single.remove(3);
		synchronized (Host.server) {
			assertEquals(3, Host.server.scopes.size());
		}

		places.setSelection(2);
		click(add, R.id.buttonsetgate);
		ShowGate show = (ShowGate) Host.follow(add);
		MapView map = (MapView) show.findViewById(R.id.bmapView1);
		click(show, R.id.showgatelistbtn);
		ListView list = show.lv;
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("公园", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.showgate1)).getText());
		shadowOf(list).performItemClick(1);
		assertEquals(park.getLatitudeE6(), map.getMapCenter().getLatitudeE6(), 50);
		assertEquals(park.getLongitudeE6(), map.getMapCenter().getLongitudeE6(), 50);
		final float[] circle = new float[3];
		map.getOverlays().get(0).draw(new Canvas() {
			@Override
			public void drawCircle(float x, float y, float radius, Paint paint) {
				circle[0] = x;
				circle[1] = y;
				circle[2] = radius;
			}
		}, map, false);
		Point tapped = map.getProjection().toPixels(park, null);
		assertEquals(tapped.x, circle[0], 1);
		assertEquals(tapped.y, circle[1], 1);
		assertEquals(map.getProjection().metersToEquatorPixels(800), circle[2], 0.01);

		click(show, R.id.showgatelistbtn);
		list.getOnItemLongClickListener().onItemLongClick(list, null, 2, 0);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.settle();
		assertEquals("删除成功", toast());
		assertEquals(2, list.getAdapter().getCount());
		shadowOf(list).performItemClick(0);
		assertTrue(map.getOverlays().get(0) instanceof DrawGateOverlay);
		assertEquals(39996000, map.getMapCenter().getLatitudeE6(), 50);
		assertEquals(116316500, map.getMapCenter().getLongitudeE6(), 50);

		show.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Host.deliver(add, show);
		assertEquals("公园", places.getSelectedItem());
		click(add, R.id.buttondelgate);
		assertEquals("删除成功", toast());
		assertEquals(2, places.getCount());
		synchronized (Host.server) {
			assertEquals(1, Host.server.scopes.size());
			assertEquals("学校", Host.server.scopes.get(0).get("name"));
		}
	}

	/** From AddGate with 添加新范围: taps the map at x, y, names the district (radius 800), confirms; returns the tapped point. */
	private static GeoPoint set(AddGate add, int x, int y, String name) throws Exception {
		((Spinner) add.findViewById(R.id.settimespinner3)).setSelection(0);
		click(add, R.id.buttonsetgate);
		MyMap screen = (MyMap) Host.follow(add);
		MapView map = (MapView) screen.findViewById(R.id.bmapView2);
		GeoPoint tapped = map.getProjection().fromPixels(x, y);
		map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		Host.settle();
		assertTrue(map.getOverlays().get(map.getOverlays().size() - 1) instanceof DrawGateOverlay);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		((TextView) dialog.findViewById(R.id.circle_name)).setText(name);
		((TextView) dialog.findViewById(R.id.circle_radius)).setText("800");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.settle();
		if (screen.isFinishing()) {
			assertEquals(1, shadowOf(screen).getResultCode());
			assertEquals(name, shadowOf(screen).getResultIntent().getStringExtra("set_name"));
			Host.deliver(add, screen);
		}
		return tapped;
	}
}
