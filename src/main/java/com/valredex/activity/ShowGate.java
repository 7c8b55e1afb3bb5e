/*
 * Lists the saved districts from DistrictManager in a popup over a Baidu map and draws the chosen
 * one with DrawGateOverlay. A district with a radius is drawn as a circle around its center; one
 * without a radius is drawn between its center and a second point, with zoom and center fitted to
 * both. A long press asks for confirmation and then deletes through DeleteDistrictTask, and
 * setAdapterChange refreshes the list, closing the screen with result 2 once no district is left.
 * The shared map manager is started in onCreate and then stopped and restarted with onPause and
 * onResume.
 */
package com.valredex.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.Projection;
import com.valredex.activity.async.DeleteDistrictTask;
import com.valredex.activity.async.GetDistrictTask;
import com.valredex.fox.model.BaiduMapPoint;
import com.valredex.fox.model.CircleDistrict;
import com.valredex.fox.model.manager.BorderSettingManager;
import com.valredex.fox.model.manager.DistrictManager;
import com.valredex.map.MyMap;
import com.valredex.map.overlay.DrawGateOverlay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShowGate extends MapActivity {
	private MapView mapView;
	ListView lv;
	PopupWindow pw;
	/**
	 * Holds one "name" entry per district when init runs. The adapter reads its rows from
	 * DistrictManager instead.
	 */
	List<Map<String, Object>> gateMaps;
	Myadapter adapter;
	/**
	 * Set by any list refresh. Once true, the list button no longer triggers a fetch.
	 */
	boolean isChanged = false;
	/**
	 * Remembers the long-pressed row, because the confirm callback runs later, after the dialog is
	 * answered.
	 */
	int remove_pos;
	/**
	 * Static, so its value is shared by every instance of this screen. It is set by a refresh or
	 * by declining a deletion.
	 */
	static boolean DeChanged =false;
	ImageButton listButton;

	/*
	 * 更新回主界面当中
	 */
	public void setAdapterChange() {
		// The adapter counts DistrictManager live, so this notification is enough to show the new
		// contents.
		adapter.notifyDataSetChanged();
		// An empty manager means nothing is left to show. The popup closes and the screen ends
		// with result 2.
		if ( DistrictManager.single.count() == 0 ){
			pw.dismiss();
			setResult(2);
			finish();
		}
		isChanged = true;
		DeChanged = true;
	}

	/*
	 * 显示边界线上的围墙
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.showgate);
		SameCityApp app = ((SameCityApp) this.getApplication());
		// The map manager must be running before initMapActivity receives it below.
		app.startMapManager();
		/**
		 * 使用地图sdk前需先初始化BMapManager. BMapManager是全局的，可为多个MapView共用，它需要地图模块创建前创建，
		 * 并在地图地图模块销毁后销毁，只要还有地图模块在使用，BMapManager就不应该销毁
		 */
		// 如果使用地图SDK，请初始化地图Activity
		super.initMapActivity(app.mBMapMan);
		mapView = (MapView) findViewById(R.id.bmapView1);
		// 设置启用内置的缩放控件
		mapView.setBuiltInZoomControls(true);
		listButton = (ImageButton) findViewById(R.id.showgatelistbtn);
		// Builds gateMaps before the popup adapter is created from it.
		init();
		listButton.setOnClickListener(new View.OnClickListener() {
			Drawable d2 = getResources().getDrawable(
					R.drawable.t1_default);

			@Override
			public void onClick(View v) {
				// Fetches districts asynchronously only when the border data is not valid and
				// nothing has changed here. The popup still opens at once with whatever the
				// manager holds.
				if (!BorderSettingManager.single.isDataVaild()
						&& !isChanged) {
					GetDistrictTask gdt = new GetDistrictTask(ShowGate.this);
					gdt.execute();
				}
				MyMap.zoomflag = false;
				MyMap.rail_flag = false;
				// The popup is built on the first click only. Later clicks just toggle it.
				if (pw == null) {
					View popupView = getLayoutInflater().inflate(
							R.layout.gatepoplist, null);
					// Fixed size of 260 by 300 pixels.
					pw = new PopupWindow(popupView, 260, 300);
					pw.setFocusable(true);
					// Being focusable lets the list receive the back key. Outside touches dismiss
					// the popup.
					pw.setOutsideTouchable(true);

					pw.setAnimationStyle(R.style.PopupAnimation);

					// 在popupView中添加相应的listview显示
					lv = (ListView) popupView.findViewById(R.id.popview);
					adapter = new Myadapter(lv, gateMaps, ShowGate.this);
					lv.setAdapter(adapter);
					lv.setFocusable(true);
					lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							// 需要在该点上添加gatelineoverlay
							// 并将视图显示在该点上.
							CircleDistrict cd = (CircleDistrict) DistrictManager.single
									.index(position);
							BaiduMapPoint point1 = (BaiduMapPoint) cd.getCenter();
							float lat = cd.getCenter().getLAT();
							float lon = cd.getCenter().getLON();
							GeoPoint point = point1.getPoint();	
							int radius = cd.getRadius();
							// The second point is converted to the map's E6 integer units for the
							// two-point drawing.
							int lat2 = BaiduMapPoint.GPS2E6(cd.getLati2());
							int lon2 = BaiduMapPoint.GPS2E6(cd.getLongi2());				
							GeoPoint point2 = new GeoPoint(lat2,lon2);
							// Averages the center (scaled by 1E6) with the second point, for
							// example 30.0 and 30100000 give 30050000. It is only printed.
							GeoPoint centerPoint = new GeoPoint((int)(lat*1E6+lat2)/2,(int)(lon*1E6+lon2)/2);
							System.out.println(centerPoint);
							// A nonzero radius selects the circle drawing. Zero selects the
							// two-point drawing.
							if (radius != 0) {
								DrawGateOverlay gateOverlay = new DrawGateOverlay(
										point, radius);
								// Clearing first leaves only the chosen district on the map.
								mapView.getOverlays().clear();
								mapView.getOverlays().add(gateOverlay);
								mapView.getController().animateTo(point);
								Projection projection = mapView.getProjection();
								// Converts the radius from metres to pixels at the current zoom
								// level.
								float pixels = projection
										.metersToEquatorPixels(radius);
								// Converts the radius into a multiple of SameCityApp.pWidth. The
								// map then zooms out zoomLevelsFor(ratio) levels, so a ratio of 3
								// gives 2 levels.
								int radiusRatio = (int) (pixels / SameCityApp.pWidth);
								// A ratio of 0 (a radius narrower than pWidth) keeps the current
								// zoom.
								if (radiusRatio > 0) {
									int l = zoomLevelsFor(radiusRatio);
									l = mapView.getZoomLevel() - l;
									mapView.getController().setZoom(l);
								}
								mapView.invalidate();
							} else {
								DrawGateOverlay gateOverlay = new DrawGateOverlay(
										point, point2);
								mapView.getOverlays().clear();
								mapView.getOverlays().add(gateOverlay);
								// Fits the zoom to both points and centers the map between them.
								showRouteInMap(point, point2);
								mapView.invalidate();
							}
							// Closing the popup brings back the list button that was hidden while
							// it was open.
							pw.dismiss();
							listButton.setVisibility(View.VISIBLE);
						}

					});
					// 长按删除事件.
					lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

						@Override
						public boolean onItemLongClick(AdapterView<?> parent,
								View view, int position, long id) {
							remove_pos = position;
							AlertDialog.Builder ab = new AlertDialog.Builder(
									ShowGate.this);
							ab.setTitle("删除该信息");
							ab.setMessage("你确定删除?");
							ab.setPositiveButton("确定",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(DialogInterface dialog,
												int which) {
											DeleteDistrictTask dbt = new DeleteDistrictTask(
													ShowGate.this, remove_pos);
											dbt.execute();
										}
									}).setNegativeButton("取消",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(DialogInterface dialog,
												int which) {
											DeChanged = true;
										}
									}).show();
							// Returning true consumes the long press, so no item click follows.
							return true;
						}
					});
					// 当点击键盘上的back按键时候.
					lv.setOnKeyListener(new View.OnKeyListener() {

						@Override
						public boolean onKey(View v, int keyCode, KeyEvent event) {
							// Acts only on ACTION_DOWN, so the matching key release is not handled
							// a second time.
							if (keyCode == KeyEvent.KEYCODE_BACK
									&& event.getAction() == KeyEvent.ACTION_DOWN) {
									pw.dismiss();
									listButton.setVisibility(View.VISIBLE);
									return true;
							}
							return false;
						}
					});
					pw.showAtLocation(mapView, Gravity.CENTER, 0, 0);
					// The list button stays hidden while the popup is shown.
					listButton.setVisibility(View.INVISIBLE);
					return;
				} 
				else {
					if (pw.isShowing()) {
						pw.dismiss();
						listButton.setVisibility(View.VISIBLE);
						return;
					} else {
						// The popup is shown again over the map, whose window supplies the token.
						pw.showAtLocation(mapView, Gravity.CENTER, 0, 0);
					listButton.setVisibility(View.INVISIBLE);
					}
				}
			}

		});

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// With no popup yet, back just closes the screen without setting a result.
			if (pw == null) {
				finish();
				return true;
			}

			// The first back press only closes the popup. A back press with the popup already
			// closed ends the screen with result 2.
			if (pw.isShowing()) {
				pw.dismiss();
			} else {
				setResult(2);
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Serves rows straight from DistrictManager, so the list always matches its current contents
	 * and the passed list is only stored.
	 */
	class Myadapter extends BaseAdapter {
		List<Map<String, Object>> mData = new ArrayList<Map<String, Object>>();
		LayoutInflater inflater;
		Context mcontext;
		ListView lv;
		int pos;

		public Myadapter(ListView lv, List<Map<String, Object>> mData,
				Context mcontext) {
			this.lv = lv;
			this.mData = mData;
			this.mcontext = mcontext;
			inflater = LayoutInflater.from(mcontext);
		}

		@Override
		public int getCount() {
			return DistrictManager.single.count();
		}

		@Override
		public Object getItem(int position) {
			return DistrictManager.single.index(position);
		}

		@Override
		public long getItemId(int position) {
			// The row id is the district's hash code.
			return DistrictManager.single.index(position).hashCode();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			pos = position;
			ViewHolder h = null;
			// Row views are recycled, and their TextView is cached in the tag so findViewById runs
			// once per row view.
			if (convertView == null) {
				h = new ViewHolder();
				convertView = inflater.inflate(R.layout.gatepoplist1, null);
				h.gatename = (TextView) convertView
						.findViewById(R.id.showgate1);
				convertView.setTag(h);
			} else {
				h = (ViewHolder) convertView.getTag();
			}
			h.gatename.setText(DistrictManager.single.index(position)
					.name());
			return convertView;
		}

	}

	static class ViewHolder {
		TextView gatename;
	}

	/**
	 * Creates a fresh list with one map per district, keyed "name". It both stores the list in
	 * gateMaps and returns it.
	 */
	public List<Map<String, Object>> init() {
		gateMaps = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < DistrictManager.single.count(); i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("name",DistrictManager.single.index(i)
					.name());
			gateMaps.add(map);
		}
		return gateMaps;
	}

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	@Override
	protected void onPause() {
		// The shared map manager stops while the screen is in the background and restarts in
		// onResume.
		SameCityApp ap = (SameCityApp) this.getApplication();
		ap.mBMapMan.stop();
		super.onPause();
	}

	@Override
	protected void onResume() {
		SameCityApp ap = (SameCityApp) this.getApplication();
		ap.mBMapMan.start();
		super.onResume();
	}

	/* 画地图上画出两点之间的画面 */
	private void showRouteInMap(GeoPoint p1, GeoPoint p2) {
		// 首先获取地图的控制器
		// 如果p1与p2的信息没有个有两个的跨度大
		int zoomlevel = mapView.getZoomLevel();
		// Compares the points' latitude and longitude spans with the visible spans. If either span
		// exceeds the view, the zoom drops by zoomLevelsFor(floor(ratio)). For example, a latitude
		// span twice the view gives zoomLevelsFor(2) = 2, so the zoom goes out 2 levels.
		int viewLatSpan = mapView.getLatitudeSpan();
		// 得到p1的纬度,并打印
		int p1lat = p1.getLatitudeE6();
		// 得到p2的纬度,并打印
		int p2lat = p2.getLatitudeE6();
		System.out.println(p1lat);
		System.out.println(p2lat);
		// 得到p1和p2的距离
		int latSpan = Math.abs(p1.getLatitudeE6() - p2.getLatitudeE6());
		int viewLonSpan = mapView.getLongitudeSpan();
		int p1lon = p1.getLongitudeE6();
		int p2lon = p2.getLongitudeE6();
		System.out.println(p1lon);
		System.out.println(p2lon);
		int lonSpan = Math.abs(p1.getLongitudeE6() - p2.getLongitudeE6());
		boolean isAdd;
		float ratio;
		if (latSpan >= viewLatSpan) {
			if (lonSpan < viewLonSpan) {
				ratio = (float) latSpan / viewLatSpan;
				isAdd = false;
			} else {
				float la = (float) latSpan / viewLatSpan;
				float lo = (float) lonSpan / viewLonSpan;
				// With both spans too large, the larger ratio decides, so both directions end up
				// within the view.
				if (la >= lo) {
					ratio = la;
					isAdd = false;
				} else {
					ratio = lo;
					isAdd = false;
				}
			}
		} else {
			if (lonSpan >= viewLonSpan) {
				ratio = (float) lonSpan / viewLonSpan;
				isAdd = false;
			} else {
				// When both spans fit, it zooms in zoomLevelsFor(ceil(smaller ratio)) - 1 levels.
				// A span of 0 makes the ratio infinite.
				float la = (float) viewLatSpan / latSpan;
				float lo = (float) viewLonSpan / lonSpan;
				if (la <= lo) {
					ratio = la;
					isAdd = true;
				} else {
					ratio = lo;
					isAdd = true;
				}
			}
		}
		int level;
		if (isAdd) {
			// Example: ratio 2.5 rounds up to 3, zoomLevelsFor(3) = 2, so the zoom goes up by 1 level.
			int t = (int) Math.ceil(ratio);
			int m_level = zoomLevelsFor(t) - 1;
			level = zoomlevel + m_level;
		} else {
			int t = (int) Math.floor(ratio);
			int m_level = zoomLevelsFor(t);
			level = zoomlevel - m_level;
		}
		// Zoom is set before centering, so the midpoint is applied at the new level.
		mapView.getController().setZoom(level);
		// 然后将地图移动至两个点之间的中间点
		GeoPoint midPoint = new GeoPoint(
				(p1.getLatitudeE6() + p2.getLatitudeE6()) / 2,
				(p1.getLongitudeE6() + p2.getLongitudeE6()) / 2);
		System.out.println(midPoint);
		mapView.getController().setCenter(midPoint);
	}

	// 返回满足 2^i > n 的最小 i，n 不大于 0 时返回 1
	public int zoomLevelsFor(int n) {
		int i = 0;
		if (n > 0) {
			// Doubles until 2^i exceeds n. For example n = 5 passes 1, 2 and 4 and stops at i = 3,
			// and n = 1 gives 1.
			for (i = 0; Math.pow(2, i) <= n; i++)
				;
			if (i <= 0)
				i = 0;
		} else {
			return 1;
		}
		return i;
	}

}
