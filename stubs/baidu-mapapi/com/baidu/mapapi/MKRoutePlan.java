// Stand-in for the map SDK (a plain replacement, not the real SDK): a driving or walking plan of routes.
package com.baidu.mapapi;

public class MKRoutePlan {
	private final MKRoute[] routes;

	MKRoutePlan(MKRoute... routes) {
		this.routes = routes;
	}

	public int getNumRoutes() {
		return routes.length;
	}

	public MKRoute getRoute(int i) {
		return routes[i];
	}
}
