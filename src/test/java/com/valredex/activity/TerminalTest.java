package com.valredex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.Overlay;
import com.valredex.map.OverItemT;
import com.valredex.map.ShowMap;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class TerminalTest extends AppTest {
	private static void near(double lat, double lon, GeoPoint p) {
		assertEquals(lat * 1e6, p.getLatitudeE6(), 40);
		assertEquals(lon * 1e6, p.getLongitudeE6(), 40);
	}

	private static void moveTerminal(String lat, String lon, String date) {
		synchronized (Host.server) {
			Host.server.track.add(Map.of("lati", lat, "longi", lon, "sysdate", date));
		}
	}

	private static void marked(ShowMap map) throws Exception {
		Field points = OverItemT.class.getDeclaredField("points");
		points.setAccessible(true);
		int n = 0;
		for (Overlay o : ((MapView) map.findViewById(R.id.bmapView)).getOverlays())
			if (o instanceof OverItemT) {
				n++;
				assertSame(UserLocation.getTerminalPoint(), ((List<?>) points.get(o)).get(0));
			}
		assertEquals(1, n);
	}

	/** The terminal is marked at its latest converted point, my point is converted; 刷新终端 fetches only when due. */
	@Test
	public void marksTerminalAndRefreshes() throws Exception {
		ShowMap map = login();
		near(40.009568, 116.342074, UserLocation.getTerminalPoint());
		marked(map);
		near(39.9147, 116.404, UserLocation.getMyPoint());
		moveTerminal("40.100000", "116.400000", "2030-01-01 08:00:00");
		Field last = UserLocation.class.getDeclaredField("lastTimestamp");
		last.setAccessible(true);
		last.set(null, new Date(0));
		choose(map, "刷新终端");
		near(40.106, 116.4065, UserLocation.getTerminalPoint());
		marked(map);
		moveTerminal("40.200000", "116.500000", "2030-01-01 08:05:00");
		choose(map, "刷新终端");
		near(40.106, 116.4065, UserLocation.getTerminalPoint());
	}
}
