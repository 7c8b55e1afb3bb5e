// Stand-in for the map SDK (a plain replacement, not the real SDK): moves and zooms a MapView.
package com.baidu.mapapi;

public class MapController {
	private final MapView mapView;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public void animateTo(GeoPoint p) {
		setCenter(p);
	}

	public void setCenter(GeoPoint p) {
		mapView.setCenter(p);
		mapView.invalidate();
	}

	public int setZoom(int zoom) {
		mapView.setZoom(zoom);
		mapView.invalidate();
		return mapView.getZoomLevel();
	}
}
