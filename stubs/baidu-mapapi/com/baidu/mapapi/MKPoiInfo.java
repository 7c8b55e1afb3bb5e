// Stand-in for the map SDK (a plain replacement, not the real SDK): one place found by a search.
package com.baidu.mapapi;

public class MKPoiInfo {
	public String name;
	public String address;
	public String city;
	public GeoPoint pt;
}
