package com.valredex.fox.json.model;

import com.google.gson.annotations.SerializedName;

/**
 * The terminal's last position, in degrees, and the time it was taken.
 */
public class UserInfo {
	@SerializedName("lati")
	private float lat;
	@SerializedName("longi")
	private float lon;
	@SerializedName("sysdate")
	private String time;

	public float getLat() {
		return lat;
	}

	public void setLat(float lat) {
		this.lat = lat;
	}

	public float getLon() {
		return lon;
	}

	public void setLon(float lon) {
		this.lon = lon;
	}

	public String getTime() {
		return time;
	}
}
