// Stand-in for the map SDK (a plain replacement, not the real SDK): one transit plan, a straight line.
package com.baidu.mapapi;

public class MKTransitRoutePlan {
	private final String content;
	private final int distance;
	private final GeoPoint start, end;

	MKTransitRoutePlan(String content, int distance, GeoPoint start, GeoPoint end) {
		this.content = content;
		this.distance = distance;
		this.start = start;
		this.end = end;
	}

	public String getContent() {
		return content;
	}

	public int getDistance() {
		return distance;
	}

	public GeoPoint getStart() {
		return start;
	}

	public GeoPoint getEnd() {
		return end;
	}
}
