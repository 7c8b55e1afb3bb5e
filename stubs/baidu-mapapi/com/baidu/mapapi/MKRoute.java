// Stand-in for the map SDK (a plain replacement, not the real SDK): a straight route between two points.
package com.baidu.mapapi;

public class MKRoute {
	private final GeoPoint start, end;
	private final int distance;

	MKRoute(GeoPoint start, GeoPoint end, int distance) {
		this.start = start;
		this.end = end;
		this.distance = distance;
	}

	public GeoPoint getStart() {
		return start;
	}

	public GeoPoint getEnd() {
		return end;
	}

	public int getDistance() {
		return distance;
	}
}
