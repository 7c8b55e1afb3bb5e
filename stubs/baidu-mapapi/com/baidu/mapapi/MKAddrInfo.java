// Stand-in for the map SDK (a plain replacement, not the real SDK): the answer of a geocode search.
package com.baidu.mapapi;

import java.util.ArrayList;

public class MKAddrInfo {
	public GeoPoint geoPt;
	public String strAddr;
	public ArrayList<MKPoiInfo> poiList;
}
