// Stand-in for the map SDK (a plain replacement, not the real SDK): the plans of a driving search.
package com.baidu.mapapi;

public class MKDrivingRouteResult {
	private final MKRoutePlan[] plans;

	MKDrivingRouteResult(MKRoutePlan... plans) {
		this.plans = plans;
	}

	public int getNumPlan() {
		return plans.length;
	}

	public MKRoutePlan getPlan(int i) {
		return plans[i];
	}
}
