package com.valredex.map.overlay;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.Overlay;
import com.baidu.mapapi.Projection;

/**
 * Draws a district: a circle of a radius in metres around its centre, or the rectangle between two
 * corners.
 */
public class DrawGateOverlay extends Overlay {
	private GeoPoint m_centre, m_corner;
	private int m_radius;

	public DrawGateOverlay(GeoPoint centre, int radiusMetres) {
		m_centre = centre;
		m_radius = radiusMetres;
	}

	public DrawGateOverlay(GeoPoint corner1, GeoPoint corner2) {
		m_centre = corner1;
		m_corner = corner2;
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		if (m_centre == null)
			return;
		Projection projection = mapView.getProjection();
		Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
		fill.setStyle(Paint.Style.FILL);
		fill.setColor(Color.argb(60, 255, 0, 0));
		Paint stroke = new Paint(Paint.ANTI_ALIAS_FLAG);
		stroke.setStyle(Paint.Style.STROKE);
		stroke.setStrokeWidth(3);
		stroke.setColor(Color.RED);
		Point a = projection.toPixels(m_centre, null);
		if (m_corner == null) {
			float r = projection.metersToEquatorPixels(m_radius);
			canvas.drawCircle(a.x, a.y, r, fill);
			canvas.drawCircle(a.x, a.y, r, stroke);
		} else {
			Point b = projection.toPixels(m_corner, null);
			float left = Math.min(a.x, b.x), right = Math.max(a.x, b.x);
			float top = Math.min(a.y, b.y), bottom = Math.max(a.y, b.y);
			canvas.drawRect(left, top, right, bottom, fill);
			canvas.drawRect(left, top, right, bottom, stroke);
		}
	}
}
