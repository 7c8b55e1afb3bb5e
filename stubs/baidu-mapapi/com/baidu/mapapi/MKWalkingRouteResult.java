// Stand-in for the map SDK (a plain replacement, not the real SDK): the plans of a walking search.
package com.baidu.mapapi;

public class MKWalkingRouteResult {
	private final MKRoutePlan[] plans;

	MKWalkingRouteResult(MKRoutePlan... plans) {
		this.plans = plans;
	}

	public int getNumPlan() {
		return plans.length;
	}

	public MKRoutePlan getPlan(int i) {
		return plans[i];
	}
}
