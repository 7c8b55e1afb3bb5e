/*
 * Plans a route, by transit or by car, from the user's own point to the first terminal point in
 * SameCityApp.m_showmapdata. Both buttons share one MapInfoSearch built on the application's map
 * manager, so each click sets the search type, route mode, end points and result listener afresh
 * and only then calls execSearch. A transit result is stored in SameCityMain.m_bus_route_res and
 * SamecityRouteSearRes is opened. A driving result is stored here, its route and display flags are
 * written to m_showmapdata, and ShowMap is opened. A null result in either case only shows a
 * failure toast.
 */
package com.valredex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.baidu.mapapi.GeoPoint;
import com.valredex.data.MapDataTrans;
import com.valredex.map.IMapSearch;
import com.valredex.map.MapInfoSearch;
import com.valredex.map.ShowMap;
import com.valredex.map.search.RouteDriveResult;
import com.valredex.map.search.RoutePoiResult;
import com.valredex.map.search.RouteTransitResult;
import com.valredex.map.search.RouteWalkResult;
import com.valredex.map.search.SuggestionResult;

public class ToTerminalRoutePlan extends BaseActivity {
	private EditText m_routeeidt1;
	private EditText m_routeedit2;
	private Button m_bus_search;
	private Button m_drive_search;
	private MapInfoSearch m_search_engine;
	/**
	 * Static and public, so the last driving result can be read without a reference to this
	 * activity.
	 */
	public static RouteDriveResult m_drive_route_res;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.toterminalrouteplan);
		m_routeeidt1 = (EditText) findViewById(R.id.routeedittext1);
		m_routeedit2 = (EditText) findViewById(R.id.routeedittext2);
		m_bus_search = (Button) findViewById(R.id.routebutton5);
		m_drive_search = (Button) findViewById(R.id.routebutton6);

		SameCityApp app = (SameCityApp) this.getApplication();
		// One engine serves both buttons; it is built on the map manager the application holds.
		m_search_engine = new MapInfoSearch(app.mBMapMan);

		m_bus_search.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				m_search_engine.setSearchType(MapInfoSearch.ROUTEPLANSEARCH);
				// transit route search
				m_search_engine.setRouteSearch(MapInfoSearch.EBUS_NO_SUBWAY, MapInfoSearch.EBUS);
	
				GeoPoint stpoint = SameCityApp.m_showmapdata
					.getMyPoint();
				// The terminal list must hold at least one entry, because get(0) is taken without
				// a check; only the first terminal is used.
				MapDataTrans.Friendinfo terminal = SameCityApp.m_showmapdata.getTerminalPoint()
						.get(0);
				GeoPoint enpoint = terminal.point;
				m_search_engine.setRouteNodes(stpoint, enpoint);

				m_search_engine.setIMapSearch(new IMapSearch() {

					@Override
					public void onGetWalkingRouteResult(RouteWalkResult result) {

					}

					@Override
					public void onGetTransitRouteResult(
							RouteTransitResult result) {
						if (result != null) {
							// The Intent carries no extras, so the result reaches the next screen
							// only through this static field.
							SameCityMain.m_bus_route_res = result;
							Intent it = new Intent(
									ToTerminalRoutePlan.this,
									SamecityRouteSearRes.class);

							startActivity(it);
						} else {
							Toast.makeText(
									ToTerminalRoutePlan.this,
									"查询失败，请稍候再查询...",
									Toast.LENGTH_LONG)
									.show();
						}
					}

					@Override
					public void onGetPoiResult(RoutePoiResult result) {

					}

					@Override
					public void onGetDrivingRouteResult(
							RouteDriveResult result) {

					}

					@Override
					public void onGetAddrResult(String addr, GeoPoint pt) {

					}

					@Override
					public void onGetSuggestionResult(SuggestionResult result) {

					}

				});

				m_search_engine.execSearch();

			}
		});

		m_drive_search.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// These are the same steps as the transit button, but with the ECAR mode and the
				// ECAR_TIME_FIRST option. The end points are read again on each click, so a point
				// that has changed since the last search is picked up.
				m_search_engine.setSearchType(MapInfoSearch.ROUTEPLANSEARCH);
				// driving route search
				m_search_engine.setRouteSearch(MapInfoSearch.ECAR_TIME_FIRST,
						MapInfoSearch.ECAR);

			
				GeoPoint stpoint = SameCityApp.m_showmapdata
					.getMyPoint();
				MapDataTrans.Friendinfo terminal = SameCityApp.m_showmapdata.getTerminalPoint()
						.get(0);
				GeoPoint enpoint = terminal.point;
				m_search_engine.setRouteNodes(stpoint, enpoint);

				m_search_engine.setIMapSearch(new IMapSearch() {

					@Override
					public void onGetAddrResult(String addr, GeoPoint point) {

					}

					@Override
					public void onGetTransitRouteResult(
							RouteTransitResult result) {

					}

					@Override
					public void onGetDrivingRouteResult(
							RouteDriveResult result) {

						if (result != null) {
							m_drive_route_res = result;
							// setShowMethod adds each flag to the last, so SHOW_ROUTE_PLAN stays
							// beside BUTTON_QUERY_HISTORY when ShowMap opens.
							SameCityApp.m_showmapdata.setShowMethod(MapDataTrans.SHOW_ROUTE_PLAN);
							SameCityApp.m_showmapdata.setRouteType(MapDataTrans.ROUTE_CAR);
							SameCityApp.m_showmapdata.setShowMethod(MapDataTrans.BUTTON_QUERY_HISTORY);
							// m_showmapdata is shared application state, so writing the route
							// before startActivity leaves it set when ShowMap is created.
							SameCityApp.m_showmapdata.setDriveMKRoute(m_drive_route_res.getRoute());
				
							Intent it = new Intent(
									ToTerminalRoutePlan.this,
									ShowMap.class);
		
							startActivity(it);
						} else {
							Toast.makeText(
									ToTerminalRoutePlan.this,
									"查询失败，请稍候再查询...",
									Toast.LENGTH_LONG)
									.show();
						}
					}

					@Override
					public void onGetPoiResult(RoutePoiResult result) {

					}

					@Override
					public void onGetWalkingRouteResult(RouteWalkResult result) {

					}

					@Override
					public void onGetSuggestionResult(SuggestionResult result) {

					}

				});

				m_search_engine.execSearch();

			}
		});
	}

}
