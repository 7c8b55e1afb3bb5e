/*
 * Shows the text description of one transit route picked from the results list. The map button
 * loads the same route's plan into the shared map data in bus-route mode and opens ShowMap. The
 * index comes from the "searchindex" extra, and both text and plan are read from
 * SameCityMain.m_bus_route_res, which must already hold a result.
 */
package com.valredex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valredex.data.MapDataTrans;
import com.valredex.map.ShowMap;

public class SamecityRouteSearDesc extends BaseActivity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.maproutesearchdesc);
		m_textview =(TextView)this.findViewById(R.id.friendroutedesc_text);
		mapbutton = (Button)this.findViewById(R.id.friendroutedesc_map);
		// A missing extra falls back to 0, the first route.
		m_list_route_index = this.getIntent().getIntExtra("searchindex", 0);
		m_textview.setText(SameCityMain.m_bus_route_res.getRouteDescripe(m_list_route_index));
		mapbutton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent it = new Intent(SamecityRouteSearDesc.this,ShowMap.class);
				// These static settings must be written before ShowMap starts, since it reads them
				// from SameCityApp.
				SameCityApp.m_searchtype = SameCityMain.SEARCH_TYPE_ROUTE;
				SameCityApp.m_showmapdata.setShowMethod(MapDataTrans.SHOW_ROUTE_PLAN);
				SameCityApp.m_showmapdata.setRouteType(MapDataTrans.ROUTE_BUS);
				// The same index as for the text is used, so the map shows the route that was
				// described.
				SameCityApp.m_showmapdata.setMKTransitRoutePlan(SameCityMain.m_bus_route_res.getMKTransitRoutePlan(m_list_route_index));
				SamecityRouteSearDesc.this.startActivity(it);
			}
		});
	}
	private Button mapbutton;
	private TextView m_textview;
	private int m_list_route_index;
	

}
