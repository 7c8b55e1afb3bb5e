/*
 * One track point received as JSON, whose Gson-mapped fields hold the positioning type, cell id,
 * server time, speed and coordinates in degrees. init must be called after those fields are
 * filled, to build the Baidu GeoPoint from lati and longi. Until then getGeoPoint returns null,
 * unless setGeoPoint was used.
 */
package com.valredex.fox.model;

import com.baidu.mapapi.GeoPoint;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LocusPoint implements Serializable {
	@SerializedName("gps_type")
	private String gps_type;

	@SerializedName("cellid")
	private String cellid;

	@SerializedName("sysdate")
	private String sysdate;

	@SerializedName("longi")
	private float longi;

	@SerializedName("lati")
	private float lati;

	@SerializedName("speed")
	private String speed;
	
	private GeoPoint geoPoint;
	
	public String getGps_type() {
		return gps_type;
	}

	public void setGps_type(String gps_type) {
		this.gps_type = gps_type;
	}

	public String getCellid() {
		return cellid;
	}

	public void setCellid(String cellid) {
		this.cellid = cellid;
	}

	public GeoPoint getGeoPoint() {
		return geoPoint;
	}

	public void setGeoPoint(GeoPoint geoPoint) {
		this.geoPoint = geoPoint;
	}

	private boolean valueChanged = false;
	
	
	public LocusPoint() {
		super();
	}
	
	public void init()
	{
		// Latitude goes first in the GeoPoint constructor, and each value is scaled by a million,
		// e.g. a latitude of 30.5 becomes 30500000.
		geoPoint = new GeoPoint(GPS2E6(lati), GPS2E6(longi));
	}
	
	public static int GPS2E6(float src) {
		return (int) (src * 1E06);
	}

	public String getSysdate() {
		return sysdate;
	}

	public void setSysdate(String sysdate) {
		this.sysdate = sysdate;
	}

	public float getLongi() {
		return longi;
	}

	public void setLongi(float longi) {
		this.longi = longi;
	}

	public float getLati() {
		return lati;
	}

	public void setLati(float lati) {
		this.lati = lati;
	}

	public String getSpeed() {
		return speed;
	}

	public void setSpeed(String speed) {
		this.speed = speed;
	}
}
