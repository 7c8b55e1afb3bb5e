// Stand-in for the map SDK (a plain replacement, not the real SDK): draws a route as a straight blue line.
package com.baidu.mapapi;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

public class RouteOverlay extends Overlay {
	private MKRoute route;

	public RouteOverlay(Activity activity, MapView mapView) {
	}

	public void setData(MKRoute route) {
		this.route = route;
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		if (route != null)
			drawLine(canvas, mapView, route.getStart(), route.getEnd(), Color.BLUE);
	}

	static void drawLine(Canvas canvas, MapView mapView, GeoPoint start, GeoPoint end, int color) {
		Projection projection = mapView.getProjection();
		Point a = projection.toPixels(start, null);
		Point b = projection.toPixels(end, null);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(color);
		paint.setStrokeWidth(5);
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawLine(a.x, a.y, b.x, b.y, paint);
		paint.setStyle(Paint.Style.FILL);
		canvas.drawCircle(a.x, a.y, 8, paint);
		canvas.drawCircle(b.x, b.y, 8, paint);
	}
}
