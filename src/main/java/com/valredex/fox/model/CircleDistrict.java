package com.valredex.fox.model;

import com.google.gson.annotations.SerializedName;

/**
 * Circle district (范围) parsed by Gson: a centre and a radius in metres. Call init after parsing
 * to build the centre that getCenter returns.
 */
public class CircleDistrict implements IDistrict {
	@SerializedName("rid")
	private String rid;

	@SerializedName("name")
	private String name;

	@SerializedName("longi")
	private float longi;

	@SerializedName("lati")
	private float lati;

	@SerializedName("radius")
	private int radius;

	@SerializedName("state")
	private int state;

	@SerializedName("lati2")
	private float lati2;

	@SerializedName("longi2")
	private float longi2;

	private transient BaiduMapPoint center;

	public CircleDistrict() {
	}

	public void init() {
		center = new BaiduMapPoint();
		center.setLAT(lati);
		center.setLON(longi);
	}

	public IMapPoint getCenter() {
		return center;
	}

	/**
	 * The shape of every district of this class.
	 */
	public static int getType() {
		return IDistrict.TYPE_CIRCLE;
	}

	@Override
	public int type() {
		return IDistrict.TYPE_CIRCLE;
	}

	@Override
	public String name() {
		return name;
	}

	public String getRid() {
		return rid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public float getLati() {
		return lati;
	}

	/**
	 * Also moves the centre once init has built it.
	 */
	public void setLati(float lati) {
		this.lati = lati;
		if (center != null)
			center.setLAT(lati);
	}

	public float getLongi() {
		return longi;
	}

	public void setLongi(float longi) {
		this.longi = longi;
		if (center != null)
			center.setLON(longi);
	}

	public int getRadius() {
		return radius;
	}

	public void setRadius(int radius) {
		this.radius = radius;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public float getLati2() {
		return lati2;
	}

	public void setLati2(float lati2) {
		this.lati2 = lati2;
	}

	public float getLongi2() {
		return longi2;
	}

	public void setLongi2(float longi2) {
		this.longi2 = longi2;
	}
}
