// Stand-in for the map SDK (a plain replacement, not the real SDK): the plans of a transit search.
package com.baidu.mapapi;

public class MKTransitRouteResult {
	private final MKTransitRoutePlan[] plans;

	MKTransitRouteResult(MKTransitRoutePlan... plans) {
		this.plans = plans;
	}

	public int getNumPlan() {
		return plans.length;
	}

	public MKTransitRoutePlan getPlan(int i) {
		return plans[i];
	}
}
