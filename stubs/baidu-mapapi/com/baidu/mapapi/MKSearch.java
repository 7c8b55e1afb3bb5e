// Stand-in for the map SDK (a plain replacement, not the real SDK): answers from places.txt, routes are straight lines.
package com.baidu.mapapi;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class MKSearch {
	private static final int ERROR_NODE = 4, ERROR_NOT_FOUND = 100;
	private static final double EARTH_RADIUS_METERS = 6371000;
	private static List<MKPoiInfo> places;

	private MKSearchListener listener;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public boolean init(BMapManager manager, MKSearchListener listener) {
		this.listener = listener;
		return true;
	}

	/** Every route is a straight line, so the policy changes nothing. */
	public int setDrivingPolicy(int policy) {
		return 0;
	}

	/** As setDrivingPolicy: the one transit plan is a straight line. */
	public int setTransitPolicy(int policy) {
		return 0;
	}

	public int drivingSearch(String startCity, MKPlanNode start, String endCity, MKPlanNode end) {
		final MKRoute route = route(startCity, start, endCity, end);
		post(new Runnable() {
			public void run() {
				if (route == null)
					listener.onGetDrivingRouteResult(null, ERROR_NODE);
				else
					listener.onGetDrivingRouteResult(new MKDrivingRouteResult(new MKRoutePlan(route)), 0);
			}
		});
		return 0;
	}

	public int walkingSearch(String startCity, MKPlanNode start, String endCity, MKPlanNode end) {
		final MKRoute route = route(startCity, start, endCity, end);
		post(new Runnable() {
			public void run() {
				if (route == null)
					listener.onGetWalkingRouteResult(null, ERROR_NODE);
				else
					listener.onGetWalkingRouteResult(new MKWalkingRouteResult(new MKRoutePlan(route)), 0);
			}
		});
		return 0;
	}

	public int transitSearch(String city, MKPlanNode start, MKPlanNode end) {
		MKPoiInfo from = place(city, start);
		MKPoiInfo to = place(city, end);
		final MKTransitRouteResult result;
		if (from == null || to == null) {
			result = null;
		} else {
			int distance = distance(from.pt, to.pt);
			String content = "乘公交从" + (from.name != null ? from.name : "起点") + "到"
					+ (to.name != null ? to.name : "终点") + "，约" + distance + "米";
			result = new MKTransitRouteResult(new MKTransitRoutePlan(content, distance, from.pt, to.pt));
		}
		post(new Runnable() {
			public void run() {
				listener.onGetTransitRouteResult(result, result == null ? ERROR_NODE : 0);
			}
		});
		return 0;
	}

	public int poiSearchInCity(String city, String key) {
		final ArrayList<MKPoiInfo> found = new ArrayList<MKPoiInfo>();
		if (key != null && key.trim().length() > 0) {
			for (MKPoiInfo p : places()) {
				if (sameCity(p.city, city) && p.name.contains(key.trim()))
					found.add(copy(p));
			}
		}
		post(new Runnable() {
			public void run() {
				if (found.isEmpty())
					listener.onGetPoiResult(null, 0, ERROR_NOT_FOUND);
				else
					listener.onGetPoiResult(new MKPoiResult(found), 0, 0);
			}
		});
		return 0;
	}

	public int geocode(String addr, String city) {
		MKPoiInfo p = find(city, addr);
		final MKAddrInfo info;
		if (p == null) {
			info = null;
		} else {
			info = new MKAddrInfo();
			info.geoPt = p.pt;
			info.strAddr = p.name;
			info.poiList = new ArrayList<MKPoiInfo>();
			info.poiList.add(p);
		}
		post(new Runnable() {
			public void run() {
				listener.onGetAddrResult(info, info == null ? ERROR_NOT_FOUND : 0);
			}
		});
		return 0;
	}

	public int suggestionSearch(String key) {
		final ArrayList<MKSuggestionInfo> found = new ArrayList<MKSuggestionInfo>();
		if (key != null && key.trim().length() > 0) {
			for (MKPoiInfo p : places()) {
				if (p.name.contains(key.trim())) {
					MKSuggestionInfo s = new MKSuggestionInfo();
					s.key = p.name;
					s.city = p.city;
					found.add(s);
				}
			}
		}
		post(new Runnable() {
			public void run() {
				if (found.isEmpty())
					listener.onGetSuggestionResult(null, ERROR_NOT_FOUND);
				else
					listener.onGetSuggestionResult(new MKSuggestionResult(found), 0);
			}
		});
		return 0;
	}

	private void post(Runnable answer) {
		if (listener != null)
			mainHandler.post(answer);
	}

	private MKRoute route(String startCity, MKPlanNode start, String endCity, MKPlanNode end) {
		MKPoiInfo from = place(startCity, start);
		MKPoiInfo to = place(endCity, end);
		if (from == null || to == null)
			return null;
		return new MKRoute(from.pt, to.pt, distance(from.pt, to.pt));
	}

	/**
	 * A node with a point stands there (its name unknown); otherwise its name must be a place of
	 * the city.
	 */
	private static MKPoiInfo place(String city, MKPlanNode node) {
		if (node == null)
			return null;
		if (node.pt != null) {
			MKPoiInfo p = new MKPoiInfo();
			p.pt = node.pt;
			return p;
		}
		return find(city, node.name);
	}

	private static MKPoiInfo find(String city, String name) {
		if (name == null)
			return null;
		for (MKPoiInfo p : places()) {
			if (sameCity(p.city, city) && p.name.equals(name.trim()))
				return copy(p);
		}
		return null;
	}

	/**
	 * "北京" and "北京市" name the same city.
	 */
	private static boolean sameCity(String placeCity, String city) {
		if (city == null)
			return false;
		city = city.trim();
		if (city.endsWith("市"))
			city = city.substring(0, city.length() - 1);
		return placeCity.equals(city);
	}

	private static MKPoiInfo copy(MKPoiInfo p) {
		MKPoiInfo c = new MKPoiInfo();
		c.name = p.name;
		c.city = p.city;
		c.address = p.address;
		c.pt = new GeoPoint(p.pt.getLatitudeE6(), p.pt.getLongitudeE6());
		return c;
	}

	private static int distance(GeoPoint a, GeoPoint b) {
		double lat1 = Math.toRadians(a.getLatitudeE6() / 1e6), lat2 = Math.toRadians(b.getLatitudeE6() / 1e6);
		double dLat = lat2 - lat1;
		double dLon = Math.toRadians((b.getLongitudeE6() - a.getLongitudeE6()) / 1e6);
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		return (int) Math.round(2 * EARTH_RADIUS_METERS * Math.asin(Math.sqrt(h)));
	}

	private static synchronized List<MKPoiInfo> places() {
		if (places != null)
			return places;
		List<MKPoiInfo> list = new ArrayList<MKPoiInfo>();
		InputStream in = MKSearch.class.getResourceAsStream("places.txt");
		if (in == null)
			throw new IllegalStateException("places.txt is not on the classpath");
		try (BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
			String line;
			while ((line = r.readLine()) != null) {
				line = line.trim();
				if (line.length() == 0 || line.startsWith("#"))
					continue;
				String[] f = line.split(",");
				MKPoiInfo p = new MKPoiInfo();
				p.name = f[0].trim();
				p.city = f[1].trim();
				p.address = p.city + p.name;
				p.pt = new GeoPoint((int) Math.round(Double.parseDouble(f[2].trim()) * 1e6),
						(int) Math.round(Double.parseDouble(f[3].trim()) * 1e6));
				list.add(p);
			}
		} catch (IOException e) {
			throw new IllegalStateException("cannot read places.txt", e);
		}
		places = list;
		return places;
	}
}
