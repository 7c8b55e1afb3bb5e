package com.valredex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.baidu.mapapi.MKPoiInfo;
import com.baidu.mapapi.MapView;
import com.valredex.data.MapDataTrans;
import com.valredex.map.OverItemT;
import com.valredex.map.ShowMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class PlaceSearchTest extends AppTest {
	/** 地点搜索 大学 marks 北京大学 and 清华大学 on the map; a keyword of no place shows a toast. */
	@Test
	public void showsThePlacesFound() throws Exception {
		ShowMap map = login();
		Activity search = choose(map, "地点搜索");
		type(search, R.id.poiedittext1, "大学");
		click(search, R.id.poibutton3);
		MapView view = RouteTest.back(search, map);
		List<String> names = new ArrayList<String>();
		for (MKPoiInfo info : SameCityApp.m_showmapdata.getPoiInfo())
			names.add(info.name);
		assertEquals(Arrays.asList("北京大学", "清华大学"), names);
		assertEquals(2, view.getOverlays().size());
		assertTrue(RouteTest.last(view) instanceof OverItemT);
		RouteTest.near(view.getMapCenter(), new double[] { 39.999, 116.316 });
		assertEquals(0, SameCityApp.m_showmapdata.getShowMethod().intValue());

		search = choose(map, "地点搜索");
		type(search, R.id.poiedittext1, "大学城");
		click(search, R.id.poibutton3);
		assertEquals("没有找到相关地点", toast());
		assertNull(shadowOf(search).getNextStartedActivity());
	}

	/** SameCityMain.displayterminalonmap has the map mark the terminal points. */
	@Test
	public void displaysTheTerminalOnTheMap() throws Exception {
		ShowMap map = login();
		MapView view = map.findViewById(R.id.bmapView);
		assertEquals(1, view.getOverlays().size());
		SameCityMain main = Host.open(SameCityMain.class, null);
		main.displayterminalonmap();
		SameCityMain.m_samecity_main = null;
		SameCityMain.m_showmapdata = null;
		assertEquals(MapDataTrans.SHOW_TERMINAL_POINTS, SameCityApp.m_showmapdata.getShowMethod());
		RouteTest.back(main, map);
		assertEquals(2, view.getOverlays().size());
		assertTrue(RouteTest.last(view) instanceof OverItemT);
		MapDataTrans.Friendinfo terminal = SameCityApp.m_showmapdata.getTerminalPoint().get(0);
		assertEquals("13800000001", terminal.friendnum);
		assertEquals(UserLocation.getTerminalPoint().toString(), terminal.point.toString());
	}
}
