/*
 * Map overlay that draws a red dot at one point. On a tap it stores the tapped point in
 * UserLocation and passes it to the hosting screen as a route start or end, as set by the type
 * given at construction.
 */
package com.valredex.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.Log;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MKAddrInfo;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.Overlay;
import com.baidu.mapapi.Projection;
import com.valredex.activity.UserLocation;

public class GetOverlay extends Overlay {
	GeoPoint geo;
	private Context mContext;
	static public MKAddrInfo addInfo = null;
	String type;
	GeoPoint mapPoint;
	ShowMap showMap;

	public GetOverlay(Context context, String type) {
		this.mContext = context;
		this.type = type;

	}

	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		// 简单的绘制出一个红色的实心圆
		super.draw(canvas, mapView, shadow);
		// Nothing is drawn until geo is assigned.
		if (geo == null)
			return;
		// 把经纬度变换到相对于MapView左上角的屏幕像素坐标
		Projection projection = mapView.getProjection();
		Point screenPoint = projection.toPixels(geo, null);
		// 绘制
		Paint paintText = new Paint();
		paintText.setColor(Color.RED);
		paintText.setTextSize(35);
		// drawText places the glyph's baseline at the given point, so these offsets shift the dot
		// left and down from the projected pixel.
		canvas.drawText("●", screenPoint.x - 9, screenPoint.y + 13, paintText);

	}

	public boolean onTap(GeoPoint p, MapView mapView) {
		// The context must be a ShowMap, or this cast throws.
		showMap = (ShowMap) mContext;
		UserLocation.mapPoint=p;
		if (type.equals("start"))
			showMap.setStartPoint(p);
		if (type.equals("end"))
			showMap.setEndPoint(p);

		// E6 values are microdegrees, so 39915000 logs as 39.915.
		Log.i("GetOverlay", p.getLongitudeE6() / 1e6 + "----------" + p.getLatitudeE6() / 1e6);
		return super.onTap(p, mapView);
	}
}
