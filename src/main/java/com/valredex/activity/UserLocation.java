/*
 * Holds the user's point, the terminal point and a map point as static GeoPoints, together with
 * start and end city names, for the whole process. The float setters store degrees as integers
 * scaled by a million. needGetUserInfoFromServer and modifyTimestamp together decide when server
 * data counts as stale.
 */
package com.valredex.activity;

import com.baidu.mapapi.GeoPoint;

import java.util.Date;

public class UserLocation {
	public static GeoPoint myPoint;
	public static GeoPoint terminalPoint;
	public static GeoPoint mapPoint;

	public static String startCity = "北京";
	public static String endCity = "北京";
	
	private static Date lastTimestamp = new Date();
	private static final int ThreeMinutes = 3 * 60 * 1000;

	public static GeoPoint getMyPoint() {
		return myPoint;
	}

	public static void setMyPoint(GeoPoint myPoint) {
		UserLocation.myPoint = myPoint;
	}

	public static GeoPoint getTerminalPoint() {
		return terminalPoint;
	}

	public static void setTerminalPoint(GeoPoint terminalPoint) {
		UserLocation.terminalPoint = terminalPoint;
	}

	public static void setTerminalPoint(float latitude, float longitude) {
		// Degrees are scaled by a million and truncated toward zero, so 30.5f becomes 30500000.
		terminalPoint = new GeoPoint((int) (latitude * 1E6),
				(int) (longitude * 1E6));
	}

	public static void setMyPoint(float latitude, float longitude) {
		myPoint = new GeoPoint((int) (latitude * 1E6),
				(int) (longitude * 1E6));
	}

	/**
	 * Returns true when no terminal point is known, or when more than 180000 ms have passed since
	 * the last modifyTimestamp (or since class load if it was never called). Exactly 180000 ms
	 * still counts as fresh.
	 */
	public static synchronized boolean needGetUserInfoFromServer() {
		if (terminalPoint == null) {
			return true;
		}
		Date now = new Date();
		if (now.getTime() - lastTimestamp.getTime() > ThreeMinutes) {
			return true;
		}
		return false;
	}

	public static synchronized void modifyTimestamp() {
		lastTimestamp = new Date();
	}
}
