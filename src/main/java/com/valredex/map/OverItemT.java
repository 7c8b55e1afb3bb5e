package com.valredex.map;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.Overlay;
import com.baidu.mapapi.Projection;

import java.util.ArrayList;

/**
 * Draws one marker centred on each point, such as the terminal's track.
 */
public class OverItemT extends Overlay {
	/**
	 * Used when the marker has no size of its own, as a plain colour has none.
	 */
	private static final int DEFAULT_SIZE = 20;
	private Drawable marker;
	private ArrayList<GeoPoint> points;

	public OverItemT(Drawable marker, ArrayList<GeoPoint> points) {
		this.marker = marker;
		this.points = points;
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		if (marker == null || points == null)
			return;
		int w = marker.getIntrinsicWidth() > 0 ? marker.getIntrinsicWidth() : DEFAULT_SIZE;
		int h = marker.getIntrinsicHeight() > 0 ? marker.getIntrinsicHeight() : DEFAULT_SIZE;
		Projection projection = mapView.getProjection();
		Point p = new Point();
		for (GeoPoint point : points) {
			if (point == null)
				continue;
			projection.toPixels(point, p);
			marker.setBounds(p.x - w / 2, p.y - h / 2, p.x - w / 2 + w, p.y - h / 2 + h);
			marker.draw(canvas);
		}
	}
}
