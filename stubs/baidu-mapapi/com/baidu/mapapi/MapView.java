// Stand-in for the map SDK (a plain replacement, not the real SDK): no tiles, only overlays drawn through a linear projection.
package com.baidu.mapapi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

public class MapView extends View {
	private static final int MIN_ZOOM = 3, MAX_ZOOM = 18;
	private static final double EQUATOR_METERS = 40075016.686;

	private GeoPoint centre = new GeoPoint(39915000, 116404000);
	private int zoom = 12;
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final MapController controller = new MapController(this);
	private float downX, downY;

	private final Projection projection = new Projection() {
		@Override
		public Point toPixels(GeoPoint in, Point out) {
			if (out == null)
				out = new Point();
			double scale = e6PerPixel();
			out.x = (int) Math.round(getWidth() / 2.0 + (in.getLongitudeE6() - centre.getLongitudeE6()) / scale);
			out.y = (int) Math.round(getHeight() / 2.0 - (in.getLatitudeE6() - centre.getLatitudeE6()) / scale);
			return out;
		}

		@Override
		public GeoPoint fromPixels(int x, int y) {
			double scale = e6PerPixel();
			int lon = (int) Math.round(centre.getLongitudeE6() + (x - getWidth() / 2.0) * scale);
			int lat = (int) Math.round(centre.getLatitudeE6() - (y - getHeight() / 2.0) * scale);
			return new GeoPoint(lat, lon);
		}

		@Override
		public float metersToEquatorPixels(float meters) {
			return (float) (meters / (EQUATOR_METERS / tilePixels()));
		}
	};

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private double tilePixels() {
		return 256.0 * Math.pow(2, zoom);
	}

	private double e6PerPixel() {
		return 360e6 / tilePixels();
	}

	void setCenter(GeoPoint p) {
		centre = new GeoPoint(p.getLatitudeE6(), p.getLongitudeE6());
	}

	void setZoom(int level) {
		zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, level));
	}

	public MapController getController() {
		return controller;
	}

	public int getZoomLevel() {
		return zoom;
	}

	public int getLatitudeSpan() {
		return (int) (getHeight() * e6PerPixel());
	}

	public int getLongitudeSpan() {
		return (int) (getWidth() * e6PerPixel());
	}

	public Projection getProjection() {
		return projection;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	/** No zoom controls are shown. */
	public void setBuiltInZoomControls(boolean on) {
	}

	public GeoPoint getMapCenter() {
		return centre;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (Overlay overlay : overlays.toArray(new Overlay[0]))
			overlay.draw(canvas, this, false);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			return true;
		case MotionEvent.ACTION_UP:
			int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
			if (Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop) {
				GeoPoint p = projection.fromPixels((int) event.getX(), (int) event.getY());
				// A tap may add or remove overlays, so walk a copy.
				Overlay[] list = overlays.toArray(new Overlay[0]);
				for (int i = list.length - 1; i >= 0; i--) {
					if (list[i].onTap(p, this))
						break;
				}
				invalidate();
			}
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}
}
