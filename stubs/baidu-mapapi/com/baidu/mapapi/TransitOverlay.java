// Stand-in for the map SDK (a plain replacement, not the real SDK): draws a transit plan as a straight green line.
package com.baidu.mapapi;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;

public class TransitOverlay extends Overlay {
	private MKTransitRoutePlan plan;

	public TransitOverlay(Activity activity, MapView mapView) {
	}

	public void setData(MKTransitRoutePlan plan) {
		this.plan = plan;
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		if (plan != null)
			RouteOverlay.drawLine(canvas, mapView, plan.getStart(), plan.getEnd(), Color.GREEN);
	}
}
