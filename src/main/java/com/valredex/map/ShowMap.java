package com.valredex.map;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MKPoiInfo;
import com.baidu.mapapi.MKRoute;
import com.baidu.mapapi.MKTransitRoutePlan;
import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.Overlay;
import com.baidu.mapapi.RouteOverlay;
import com.baidu.mapapi.TransitOverlay;
import com.valredex.activity.GetGate;
import com.valredex.activity.GetTimeToDW;
import com.valredex.activity.HirstoryLocusActivity;
import com.valredex.activity.R;
import com.valredex.activity.SameCityApp;
import com.valredex.activity.SameCityMain;
import com.valredex.activity.SameCityPoiSearch;
import com.valredex.activity.SetInformation;
import com.valredex.activity.Show_sms;
import com.valredex.activity.TheHelpDocument;
import com.valredex.activity.ToTerminalRoutePlan;
import com.valredex.activity.UserLocation;
import com.valredex.activity.async.GetUserInfoTask;
import com.valredex.activity.async.GetUserInfoAndPhoneBookTask;
import com.valredex.data.MapDataTrans;
import com.valredex.fox.json.convert.BaiduConvertor;
import com.valredex.fox.json.model.UserInfo;
import com.valredex.fox.model.LocusPoint;
import com.valredex.fox.model.fxLocation;
import com.valredex.main.ValredexRouteSearch;
import com.valredex.map.search.RouteDriveResult;
import com.valredex.map.search.RoutePoiResult;
import com.valredex.map.search.RouteTransitResult;
import com.valredex.map.search.RouteWalkResult;
import com.valredex.map.search.SuggestionResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The home map: the terminal, my point, and whatever SameCityApp.m_showmapdata asks for when the
 * screen comes to the front.
 */
public class ShowMap extends MapActivity {
	private static final int MENU_NUMBER = 1;
	private static final int MENU_TIMING = 2;
	private static final int MENU_GATE = 3;
	private static final int MENU_SMS = 4;
	private static final int MENU_LOCUS = 5;
	private static final int MENU_TO_TERMINAL = 6;
	private static final int MENU_ROUTE = 7;
	private static final int MENU_POI = 8;
	private static final int MENU_HELP = 9;
	private static final int MENU_REFRESH = 10;
	private static final int MENU_MAP_ROUTE = 11;

	public static UserInfo userinfo;
	public static String NUMBER;
	public static ArrayList<LocusPoint> LocusPoints;

	private MapView mapView;
	private Overlay terminalOverlay;
	private Overlay locusOverlay;
	private Overlay routeOverlay;
	private Overlay pointsOverlay;

	private AlertDialog routeDialog;
	private EditText et_start, et_end, focused;
	private DialogAdapter adapter;
	private List<SuggestItem> shownItems;
	private MapInfoSearch sugSearch;
	private GetOverlay getOverlay;
	private GeoPoint startPoint, endPoint;
	private boolean filling = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.showmap);
		SameCityApp app = (SameCityApp) this.getApplication();
		app.startMapManager();
		super.initMapActivity(app.mBMapMan);
		mapView = (MapView) findViewById(R.id.bmapView);
		mapView.setBuiltInZoomControls(true);
		new GetUserInfoAndPhoneBookTask(this).execute();
		findMyPoint();
	}

	private void findMyPoint() {
		LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		Location location = null;
		try {
			location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			if (location == null) {
				location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			}
		} catch (RuntimeException e) {
		}
		if (location != null) {
			new MyPointTask().execute(location);
		}
	}

	/**
	 * The convertor may fetch its offset from the network on the first call, so it runs off the main
	 * thread.
	 */
	private class MyPointTask extends AsyncTask<Location, Void, GeoPoint> {
		@Override
		protected GeoPoint doInBackground(Location... params) {
			fxLocation loc = BaiduConvertor.convert(new fxLocation(
					(float) params[0].getLatitude(), (float) params[0].getLongitude()), false);
			return new GeoPoint((int) (loc.lati * 1E6), (int) (loc.lont * 1E6));
		}

		@Override
		protected void onPostExecute(GeoPoint geo) {
			SameCityApp.m_showmapdata.setMyPoint(geo);
			SameCityApp.m_showmapdata.setPointValid(true);
			UserLocation.setMyPoint(geo);
		}
	}

	/**
	 * Marks the terminal of userinfo (already converted) and centres on it when found.
	 */
	public void childPosFind(boolean found) {
		float lat = userinfo.getLat();
		float lon = userinfo.getLon();
		UserLocation.setTerminalPoint(lat, lon);
		SameCityApp.m_showmapdata.setTerminalPointinfo((double) lat, (double) lon, "终端",
				NUMBER, userinfo.getTime(), null, null);
		GeoPoint point = UserLocation.getTerminalPoint();
		ArrayList<GeoPoint> points = new ArrayList<GeoPoint>();
		points.add(point);
		terminalOverlay = replaceOverlay(terminalOverlay, new OverItemT(getResources()
				.getDrawable(R.drawable.ic_map_marker), points));
		if (found) {
			mapView.getController().animateTo(point);
		}
		mapView.invalidate();
	}

	private Overlay replaceOverlay(Overlay old, Overlay overlay) {
		if (old != null) {
			mapView.getOverlays().remove(old);
		}
		mapView.getOverlays().add(overlay);
		return overlay;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, MENU_NUMBER, 0, "终端号码");
		menu.add(0, MENU_TIMING, 1, "定时定位");
		menu.add(0, MENU_GATE, 2, "边界提醒");
		menu.add(0, MENU_SMS, 3, "短信记录");
		menu.add(0, MENU_LOCUS, 4, "历史轨迹");
		menu.add(0, MENU_TO_TERMINAL, 5, "到终端路线");
		menu.add(0, MENU_ROUTE, 6, "路线查询");
		menu.add(0, MENU_POI, 7, "地点搜索");
		menu.add(0, MENU_HELP, 8, "帮助");
		menu.add(0, MENU_REFRESH, 9, "刷新终端");
		menu.add(0, MENU_MAP_ROUTE, 10, "地图选点路线");
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case MENU_NUMBER:
			startActivity(new Intent(this, SetInformation.class));
			return true;
		case MENU_TIMING:
			startActivity(new Intent(this, GetTimeToDW.class));
			return true;
		case MENU_GATE:
			startActivity(new Intent(this, GetGate.class));
			return true;
		case MENU_SMS:
			startActivity(new Intent(this, Show_sms.class));
			return true;
		case MENU_LOCUS:
			startActivityForResult(new Intent(this, HirstoryLocusActivity.class), 0);
			return true;
		case MENU_TO_TERMINAL:
			startActivity(new Intent(this, ToTerminalRoutePlan.class));
			return true;
		case MENU_ROUTE:
			startActivity(new Intent(this, ValredexRouteSearch.class));
			return true;
		case MENU_POI:
			startActivity(new Intent(this, SameCityPoiSearch.class));
			return true;
		case MENU_HELP:
			startActivity(new Intent(this, TheHelpDocument.class));
			return true;
		case MENU_REFRESH:
			if (UserLocation.needGetUserInfoFromServer()) {
				new GetUserInfoTask(this).execute();
			} else {
				childPosFind(true);
			}
			return true;
		case MENU_MAP_ROUTE:
			showRouteDialog();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == MapDataTrans.SHOW_TRANCKER_LOCUS && LocusPoints != null
				&& LocusPoints.size() > 0) {
			GeoPoint[] points = new GeoPoint[LocusPoints.size()];
			for (int i = 0; i < points.length; i++) {
				points[i] = LocusPoints.get(i).getGeoPoint();
			}
			MapDataTrans mapdata = SameCityApp.m_showmapdata;
			mapdata.setTranckerPoint(points);
			mapdata.setTranckerDrawMarker(getResources().getDrawable(R.drawable.ic_map_marker));
			locusOverlay = replaceOverlay(locusOverlay, mapdata.getTranckerOverItem());
			mapView.getController().animateTo(points[points.length - 1]);
			mapView.invalidate();
		}
	}

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	@Override
	protected void onPause() {
		SameCityApp ap = (SameCityApp) this.getApplication();
		ap.mBMapMan.stop();
		super.onPause();
	}

	@Override
	protected void onResume() {
		SameCityApp ap = (SameCityApp) this.getApplication();
		ap.mBMapMan.start();
		super.onResume();
		showMapData();
	}

	/**
	 * Draws what the other screens left in m_showmapdata (they start this screen, which may already
	 * be in the back stack), then clears the request.
	 */
	private void showMapData() {
		MapDataTrans mapdata = SameCityApp.m_showmapdata;
		int method = mapdata.getShowMethod();
		boolean routePlan = (method & MapDataTrans.SHOW_ROUTE_PLAN) != 0;
		GeoPoint center = null;
		if (SameCityApp.m_searchtype == SameCityMain.SEARCH_TYPE_ROUTE
				|| (routePlan && mapdata.getRouteType() == MapDataTrans.ROUTE_BUS)) {
			MKTransitRoutePlan plan = mapdata.getTransitRoute();
			if (plan != null) {
				TransitOverlay overlay = new TransitOverlay(this, mapView);
				overlay.setData(plan);
				routeOverlay = replaceOverlay(routeOverlay, overlay);
				center = plan.getStart();
			}
		} else if (routePlan) {
			MKRoute route = null;
			if (mapdata.getRouteType() == MapDataTrans.ROUTE_CAR) {
				route = mapdata.getDriveRoute();
			} else if (mapdata.getRouteType() == MapDataTrans.ROUTE_WALK) {
				route = mapdata.getWalkRoute();
			}
			if (route != null) {
				center = drawRoute(route);
			}
		}
		ArrayList<GeoPoint> points = new ArrayList<GeoPoint>();
		if ((method & MapDataTrans.SHOW_POISERACH_POINT) != 0 && mapdata.getPoiInfo() != null) {
			for (MKPoiInfo info : mapdata.getPoiInfo()) {
				points.add(info.pt);
			}
		}
		if ((method & MapDataTrans.SHOW_TERMINAL_POINTS) != 0) {
			for (MapDataTrans.Friendinfo info : mapdata.getTerminalPoint()) {
				if (info.point != null) {
					points.add(info.point);
				}
			}
		}
		if (points.size() > 0) {
			pointsOverlay = replaceOverlay(pointsOverlay, new OverItemT(getResources()
					.getDrawable(R.drawable.ic_map_marker), points));
			if (center == null) {
				center = points.get(0);
			}
		}
		if (center != null) {
			mapView.getController().animateTo(center);
		}
		mapView.invalidate();
		mapdata.clearShowMethod();
		SameCityApp.m_searchtype = 0;
	}

	private GeoPoint drawRoute(MKRoute route) {
		RouteOverlay overlay = new RouteOverlay(this, mapView);
		overlay.setData(route);
		routeOverlay = replaceOverlay(routeOverlay, overlay);
		return route.getStart();
	}

	/**
	 * The route from map points: each end is one of LocTypeUtil.ITEMS or typed text.
	 */
	private void showRouteDialog() {
		if (routeDialog == null) {
			SameCityApp app = (SameCityApp) this.getApplication();
			sugSearch = new MapInfoSearch(app.mBMapMan);
			sugSearch.setIMapSearch(new EmptyMapSearch() {
				@Override
				public void onGetSuggestionResult(SuggestionResult suggestion) {
					setItems(suggestion == null ? new ArrayList<SuggestItem>() : suggestion
							.getSuggestions());
				}
			});
			View view = getLayoutInflater().inflate(R.layout.routedialog, null);
			et_start = (EditText) view.findViewById(R.id.route_start);
			et_end = (EditText) view.findViewById(R.id.route_end);
			ListView lv = (ListView) view.findViewById(R.id.route_suggest);
			shownItems = typeItems();
			adapter = new DialogAdapter(this, shownItems);
			lv.setAdapter(adapter);
			focused = et_start;
			View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (hasFocus) {
						focused = (EditText) v;
						showSuggest(focused.getText().toString());
					}
				}
			};
			et_start.setOnFocusChangeListener(focusListener);
			et_end.setOnFocusChangeListener(focusListener);
			et_start.addTextChangedListener(new SuggestWatcher(et_start));
			et_end.addTextChangedListener(new SuggestWatcher(et_end));
			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
					String key = shownItems.get(position).key;
					if (LocTypeUtil.ITEMS[2].equals(key)) {
						routeDialog.dismiss();
						Toast.makeText(ShowMap.this, "请在地图上点击", Toast.LENGTH_SHORT).show();
						if (getOverlay != null) {
							mapView.getOverlays().remove(getOverlay);
						}
						getOverlay = new GetOverlay(ShowMap.this, focused == et_start ? "start" : "end");
						mapView.getOverlays().add(getOverlay);
					} else {
						fill(focused, key);
					}
				}
			});
			routeDialog = new AlertDialog.Builder(this).setTitle("地图选点路线").setView(view)
					.setPositiveButton("查询", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							searchRoute();
						}
					}).setNegativeButton("取消", null).create();
		}
		routeDialog.show();
	}

	private List<SuggestItem> typeItems() {
		List<SuggestItem> items = new ArrayList<SuggestItem>();
		for (String item : LocTypeUtil.ITEMS) {
			items.add(new SuggestItem(item, ""));
		}
		return items;
	}

	private void setItems(List<SuggestItem> items) {
		shownItems = items;
		adapter.changeData(items);
	}

	private void showSuggest(String text) {
		if (text.trim().length() == 0 || !LocTypeUtil.isText(text)) {
			setItems(typeItems());
			return;
		}
		sugSearch.setSearchType(MapInfoSearch.SUGGESTIONSEARCH);
		sugSearch.setM_sug_name(text.trim());
		sugSearch.execSearch();
	}

	private void fill(EditText et, String text) {
		filling = true;
		et.setText(text);
		filling = false;
	}

	private class SuggestWatcher implements TextWatcher {
		private EditText et;

		SuggestWatcher(EditText et) {
			this.et = et;
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (!filling) {
				focused = et;
				showSuggest(s.toString());
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
	}

	/**
	 * Called by GetOverlay when the start is tapped on the map.
	 */
	public void setStartPoint(GeoPoint p) {
		startPoint = p;
		pointPicked(et_start);
	}

	/**
	 * Called by GetOverlay when the end is tapped on the map.
	 */
	public void setEndPoint(GeoPoint p) {
		endPoint = p;
		pointPicked(et_end);
	}

	private void pointPicked(EditText et) {
		mapView.getOverlays().remove(getOverlay);
		getOverlay = null;
		fill(et, LocTypeUtil.ITEMS[2]);
		routeDialog.show();
	}

	/**
	 * A point for a fixed item, or the trimmed text; null (with a toast) when it can't be had.
	 */
	private Object routeNode(String text, GeoPoint tapped) {
		if (!LocTypeUtil.isText(text)) {
			GeoPoint p;
			if (LocTypeUtil.ITEMS[0].equals(text)) {
				p = SameCityApp.m_showmapdata.getMyPoint();
			} else if (LocTypeUtil.ITEMS[1].equals(text)) {
				p = UserLocation.getTerminalPoint();
			} else {
				p = tapped;
			}
			if (p == null) {
				Toast.makeText(this, "无法获取位置", Toast.LENGTH_SHORT).show();
			}
			return p;
		}
		text = text.trim();
		if (text.length() == 0) {
			Toast.makeText(this, "请输入起点和终点", Toast.LENGTH_SHORT).show();
			return null;
		}
		return text;
	}

	private void searchRoute() {
		Object start = routeNode(et_start.getText().toString(), startPoint);
		if (start == null) {
			return;
		}
		Object end = routeNode(et_end.getText().toString(), endPoint);
		if (end == null) {
			return;
		}
		SameCityApp app = (SameCityApp) this.getApplication();
		MapInfoSearch search = new MapInfoSearch(app.mBMapMan);
		search.setSearchType(MapInfoSearch.ROUTEPLANSEARCH);
		search.setRouteSearch(MapInfoSearch.ECAR_TIME_FIRST, MapInfoSearch.ECAR);
		search.setRouteSearchStart(start);
		search.setRouteSearchEnd(end);
		search.setIMapSearch(new EmptyMapSearch() {
			@Override
			public void onGetDrivingRouteResult(RouteDriveResult drive) {
				if (drive == null || drive.getRoute() == null) {
					Toast.makeText(ShowMap.this, "查询失败", Toast.LENGTH_SHORT).show();
					return;
				}
				mapView.getController().animateTo(drawRoute(drive.getRoute()));
				mapView.invalidate();
			}
		});
		search.execSearch();
	}

	private static class EmptyMapSearch implements IMapSearch {
		@Override
		public void onGetPoiResult(RoutePoiResult poi) {
		}

		@Override
		public void onGetDrivingRouteResult(RouteDriveResult drive) {
		}

		@Override
		public void onGetTransitRouteResult(RouteTransitResult transit) {
		}

		@Override
		public void onGetWalkingRouteResult(RouteWalkResult walk) {
		}

		@Override
		public void onGetAddrResult(String address, GeoPoint point) {
		}

		@Override
		public void onGetSuggestionResult(SuggestionResult suggestion) {
		}
	}
}
