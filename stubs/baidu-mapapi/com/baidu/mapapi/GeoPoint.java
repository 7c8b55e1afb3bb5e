// Stand-in for the map SDK (a plain replacement, not the real SDK): a point in degrees times 1E6.
package com.baidu.mapapi;

public class GeoPoint {
	private int latE6;
	private int lonE6;

	public GeoPoint(int latE6, int lonE6) {
		this.latE6 = latE6;
		this.lonE6 = lonE6;
	}

	public int getLatitudeE6() {
		return latE6;
	}

	public int getLongitudeE6() {
		return lonE6;
	}

	public void setLatitudeE6(int latE6) {
		this.latE6 = latE6;
	}

	public void setLongitudeE6(int lonE6) {
		this.lonE6 = lonE6;
	}

	@Override
	public String toString() {
		return "GeoPoint: Latitude: " + latE6 + ", Longitude: " + lonE6;
	}
}
