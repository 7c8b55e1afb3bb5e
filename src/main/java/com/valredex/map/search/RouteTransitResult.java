package com.valredex.map.search;

import com.baidu.mapapi.MKTransitRoutePlan;
import com.baidu.mapapi.MKTransitRouteResult;

public class RouteTransitResult {
	private MKTransitRouteResult m_res;

	public RouteTransitResult(MKTransitRouteResult res) {
		m_res = res;
	}

	/**
	 * One title a plan, numbered from 1.
	 */
	public String[] getBusTitles() {
		String[] titles = new String[m_res.getNumPlan()];
		for (int i = 0; i < titles.length; i++)
			titles[i] = "方案" + (i + 1) + "：" + m_res.getPlan(i).getContent();
		return titles;
	}

	public String getRouteDescripe(int i) {
		MKTransitRoutePlan plan = m_res.getPlan(i);
		return plan.getContent() + "\n全程约" + plan.getDistance() + "米";
	}

	public MKTransitRoutePlan getMKTransitRoutePlan(int i) {
		return m_res.getPlan(i);
	}
}
