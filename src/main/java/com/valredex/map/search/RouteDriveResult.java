package com.valredex.map.search;

import com.baidu.mapapi.MKDrivingRouteResult;
import com.baidu.mapapi.MKRoute;

public class RouteDriveResult {
	private MKDrivingRouteResult m_res;

	public RouteDriveResult(MKDrivingRouteResult res) {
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
