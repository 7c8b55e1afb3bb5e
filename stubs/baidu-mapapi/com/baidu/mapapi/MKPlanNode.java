// Stand-in for the map SDK (a plain replacement, not the real SDK): a route end, given by point or by name.
package com.baidu.mapapi;

public class MKPlanNode {
	public String name;
	public GeoPoint pt;
}
