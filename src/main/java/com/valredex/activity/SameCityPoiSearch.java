/*
 * Each tap on the search button reconfigures a MapInfoSearch, built on the application's map
 * manager, as a place search. It uses the city button's label and the keyword field, attaches a
 * new callback and runs the search. Only the place callback acts: a non-null result is copied into
 * SameCityApp.m_showmapdata with the place display mode and ShowMap opens, and a null result shows
 * a toast.
 */
package com.valredex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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

/**
 * Searches the places of the city on the city button whose names hold the keyword, and shows them
 * on the map.
 */
public class SameCityPoiSearch extends BaseActivity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mappoisearch);
		SameCityApp app = (SameCityApp)this.getApplication();
		m_city = (Button)this.findViewById(R.id.poibutton1);
		m_search = (Button)this.findViewById(R.id.poibutton3);
		m_search_edit = (EditText)this.findViewById(R.id.poiedittext1);
		// One engine is created per onCreate and reused for every tap; it is built on
		// app.mBMapMan, which SameCityMain.onDestroy destroys and sets to null.
		m_search_engine = new MapInfoSearch(app.mBMapMan);
		m_search.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Type, terms and callback are all set before execSearch below starts the search.
				m_search_engine.setSearchType(MapInfoSearch.POISEARCH);
				m_search_engine.setPoiSearch(m_city.getText().toString().trim(),
						m_search_edit.getText().toString().trim());
				m_search_engine.setIMapSearch(new IMapSearch() {

					@Override
					public void onGetPoiResult(RoutePoiResult result) {
						if (result != null) {
							// Both the places and the display mode must be in the shared object
							// before ShowMap starts, because ShowMap reads them from there.
							SameCityApp.m_showmapdata.setPoiInfo(result.getPoiInfo());
							SameCityApp.m_showmapdata.setShowMethod(MapDataTrans.SHOW_POISERACH_POINT);
							startActivity(new Intent(SameCityPoiSearch.this, ShowMap.class));
						} else {
							Toast.makeText(SameCityPoiSearch.this, "没有找到相关地点", Toast.LENGTH_SHORT).show();
						}
					}

					// This screen ignores route, address and suggestion results.
					@Override
					public void onGetDrivingRouteResult(RouteDriveResult result) {
					}

					@Override
					public void onGetTransitRouteResult(RouteTransitResult result) {
					}

					@Override
					public void onGetWalkingRouteResult(RouteWalkResult result) {
					}

					@Override
					public void onGetAddrResult(String addr, GeoPoint point) {
					}

					@Override
					public void onGetSuggestionResult(SuggestionResult result) {
					}
				});
				m_search_engine.execSearch();
			}
		});
	}
	
	private EditText m_search_edit;
	private Button m_city;
	private Button m_search;
	private MapInfoSearch m_search_engine;
}
