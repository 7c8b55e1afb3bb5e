package com.valredex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MKRoute;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.Overlay;
import com.baidu.mapapi.RouteOverlay;
import com.baidu.mapapi.TransitOverlay;
import com.valredex.data.MapDataTrans;
import com.valredex.map.GetOverlay;
import com.valredex.map.LocTypeUtil;
import com.valredex.map.ShowMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class RouteTest extends AppTest {
	private static final double[] MY_POINT = { 39.9147, 116.404 }, TERMINAL = { 40.009568, 116.342074 },
			XIERQI = { 40.059, 116.313 }, SHANGDI = { 40.039, 116.319 };

	/** 到终端路线: 公交 lists the plan from my point to the terminal, describes it and draws it; 驾车 draws the route. */
	@Test
	public void plansRoutesToTheTerminal() throws Exception {
		ShowMap map = login();
		Activity plan = choose(map, "到终端路线");
		click(plan, R.id.routebutton5);
		Activity res = Host.follow(plan);
		ListView list = res.findViewById(R.id.routesearchreslist);
		shadowOf(list).populateItems();
		assertEquals(1, list.getCount());
		assertTrue(((TextView) list.getChildAt(0)).getText().toString().startsWith("方案1：乘公交从起点到终点，约"));
		shadowOf(list).performItemClick(0);
		Activity desc = Host.follow(res);
		assertTrue(text(desc, R.id.friendroutedesc_text).matches("乘公交从起点到终点，约\\d+米\n全程约\\d+米"));
		click(desc, R.id.friendroutedesc_map);
		MapView view = back(desc, map);
		assertTrue(last(view) instanceof TransitOverlay);
		near(view.getMapCenter(), MY_POINT);
		near(SameCityApp.m_showmapdata.getTransitRoute().getEnd(), TERMINAL);

		plan = choose(map, "到终端路线");
		click(plan, R.id.routebutton6);
		back(plan, map);
		assertTrue(last(view) instanceof RouteOverlay);
		assertEquals(2, view.getOverlays().size());
		route(SameCityApp.m_showmapdata.getDriveRoute(), MY_POINT, TERMINAL);
		near(view.getMapCenter(), MY_POINT);
	}

	/** 路线查询 from 西二旗 to 上地: the picked bus plan, the drive and the walk are drawn; an unknown place fails. */
	@Test
	public void searchesRoutesBetweenPlaces() throws Exception {
		ShowMap map = login();
		Activity search = choose(map, "路线查询");
		type(search, R.id.routeedittext1, "西二旗");
		type(search, R.id.routeedittext2, "上地");
		click(search, R.id.route_btn_bus);
		Activity res = Host.follow(search);
		ListView list = res.findViewById(R.id.routesearchreslist);
		shadowOf(list).populateItems();
		assertEquals(1, list.getCount());
		assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.list_item_text2)).getText().toString()
				.startsWith("方案1：乘公交从西二旗到上地，约"));
		shadowOf(list).performItemClick(0);
		assertTrue(res.isFinishing());
		Host.deliver(search, res);
		MapView view = back(search, map);
		assertTrue(last(view) instanceof TransitOverlay);
		near(view.getMapCenter(), XIERQI);
		near(SameCityApp.m_showmapdata.getTransitRoute().getEnd(), SHANGDI);

		search = choose(map, "路线查询");
		type(search, R.id.routeedittext1, "西二旗");
		type(search, R.id.routeedittext2, "上地");
		click(search, R.id.route_btn_drive);
		back(search, map);
		assertTrue(last(view) instanceof RouteOverlay);
		route(SameCityApp.m_showmapdata.getDriveRoute(), XIERQI, SHANGDI);
		near(view.getMapCenter(), XIERQI);
		search = choose(map, "路线查询");
		type(search, R.id.routeedittext1, "上地");
		type(search, R.id.routeedittext2, "西二旗");
		click(search, R.id.route_btn_walk);
		back(search, map);
		assertEquals(MapDataTrans.ROUTE_WALK, SameCityApp.m_showmapdata.getRouteType());
		route(SameCityApp.m_showmapdata.getWalkRoute(), SHANGDI, XIERQI);
		near(view.getMapCenter(), SHANGDI);

		search = choose(map, "路线查询");
		type(search, R.id.routeedittext1, "火星");
		type(search, R.id.routeedittext2, "西二旗");
		click(search, R.id.route_btn_bus);
		assertEquals("查询失败", toast());
		assertNull(shadowOf(search).getNextStartedActivity());
	}

	/** 地图选点路线: the fixed items, suggestions for typed text, a point tapped on the map; routes drawn from my point. */
	@Test
	public void routesBetweenPointsOfTheMap() throws Exception {
		ShowMap map = login();
		MapView view = map.findViewById(R.id.bmapView);
		choose(map, "地图选点路线");
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		ListView list = dialog.findViewById(R.id.route_suggest);
		EditText start = dialog.findViewById(R.id.route_start), end = dialog.findViewById(R.id.route_end);
		assertEquals(Arrays.asList(LocTypeUtil.ITEMS), keys(list));
		shadowOf(list).performItemClick(0);
		assertEquals("我的位置", start.getText().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.settle();
		assertEquals("请输入起点和终点", toast());
		choose(map, "地图选点路线");
		end.setText("西");
		Host.settle();
		assertEquals(Arrays.asList("西二旗", "北京西站", "西单"), keys(list));
		shadowOf(list).performItemClick(0);
		assertEquals("西二旗", end.getText().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.settle();
		Overlay first = last(view);
		assertTrue(first instanceof RouteOverlay);
		near(view.getMapCenter(), MY_POINT);

		choose(map, "地图选点路线");
		end.setText("");
		Host.settle();
		shadowOf(list).performItemClick(2);
		assertEquals("请在地图上点击", toast());
		assertTrue(last(view) instanceof GetOverlay);
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP })
			view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 40, 60, 0));
		assertEquals(view.getProjection().fromPixels(40, 60).toString(), UserLocation.mapPoint.toString());
		assertTrue(dialog.isShowing());
		assertEquals("地图上的点", end.getText().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.settle();
		assertNotSame(first, last(view));
		assertTrue(last(view) instanceof RouteOverlay);
		assertEquals(2, view.getOverlays().size());
	}

	@After
	public void clearRoutes() {
		SameCityMain.m_bus_route_res = null;
		SameCityApp.m_bus_route_res = null;
		SameCityApp.m_car_route_res = null;
		SameCityApp.m_walk_route_res = null;
		ToTerminalRoutePlan.m_drive_route_res = null;
		UserLocation.mapPoint = null;
	}

	/** The screen started ShowMap: the map that login opened comes back to the front, after its background work. */
	static MapView back(Activity from, ShowMap map) throws Exception {
		assertSame(map, Host.follow(from));
		return map.findViewById(R.id.bmapView);
	}

	static Overlay last(MapView view) {
		return view.getOverlays().get(view.getOverlays().size() - 1);
	}

	static void near(GeoPoint p, double[] expected) {
		assertEquals(expected[0], p.getLatitudeE6() / 1e6, 3e-5);
		assertEquals(expected[1], p.getLongitudeE6() / 1e6, 3e-5);
	}

	private static void route(MKRoute route, double[] from, double[] to) {
		near(route.getStart(), from);
		near(route.getEnd(), to);
	}

	private static List<String> keys(ListView list) {
		List<String> keys = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			keys.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.sug_item_key)).getText().toString());
		return keys;
	}
}
