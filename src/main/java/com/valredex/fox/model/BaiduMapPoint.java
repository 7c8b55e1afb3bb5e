/*
 * Adapts a Baidu map GeoPoint to IMapPoint, converting between float degrees and the integer
 * millionths of a degree that GeoPoint stores.
 */
package com.valredex.fox.model;

import com.baidu.mapapi.GeoPoint;

public class BaiduMapPoint implements IMapPoint {
	private GeoPoint geoPoint;

	public BaiduMapPoint(GeoPoint geoPoint) {
		super();
		this.geoPoint = geoPoint;
	}

	public BaiduMapPoint() {
		this.geoPoint = new GeoPoint(0, 0);
	}

	public GeoPoint getPoint() {
		return this.geoPoint;
	}

	public void setLAT(float latitude) {
		geoPoint.setLatitudeE6(GPS2E6(latitude));
	}

	public void setLON(float longitude) {
		geoPoint.setLongitudeE6(GPS2E6(longitude));
	}

	@Override
	public float getLAT() {
		return E6ToGPS(geoPoint.getLatitudeE6());
	}

	@Override
	public float getLON() {
		return E6ToGPS(geoPoint.getLongitudeE6());
	}

	/**
	 * Replaces the GeoPoint instead of updating it, so a point taken earlier from getPoint keeps
	 * the old coordinates.
	 */
	@Override
	public void set(float latitude, float longitude) {
		this.geoPoint = new GeoPoint(GPS2E6(latitude), GPS2E6(longitude));
	}

	/**
	 * Multiplies by a million and truncates toward zero, e.g. 116.25 gives 116250000.
	 */
	public static int GPS2E6(float src) {
		return (int) (src * 1E06);
	}

	public static float E6ToGPS(int src) {
		return ((float) src) / 1E06F;
	}
}
