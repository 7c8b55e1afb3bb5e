package com.valredex.map.search;

import com.baidu.mapapi.MKWalkingRouteResult;
import com.baidu.mapapi.MKRoute;

public class RouteWalkResult {
	private MKWalkingRouteResult m_res;

	public RouteWalkResult(MKWalkingRouteResult res) {
		m_res = res;
	}

	/**
	 * The first route of the first plan, or null when the search found no plan.
	 */
	public MKRoute getRoute() {
		if (m_res.getNumPlan() == 0 || m_res.getPlan(0).getNumRoutes() == 0)
			return null;
		return m_res.getPlan(0).getRoute(0);
	}
}
