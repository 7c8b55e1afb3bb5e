/*
 * Shows the description of one transit route from the shared search result and can open that route
 * on the map. The searchindex extra, defaulting to 0, picks both the text from
 * SameCityApp.m_bus_route_res and the plan handed on for the map. Before starting ShowMap, the
 * button sets the shared search type, show method, route type and plan in SameCityApp.
 */
package com.valredex.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valredex.activity.BaseActivity;
import com.valredex.activity.R;
import com.valredex.activity.SameCityApp;
import com.valredex.activity.SameCityMain;
import com.valredex.data.MapDataTrans;
import com.valredex.map.ShowMap;

public class ValredexRouteSearDesc extends BaseActivity {
     private TextView mTextView;
     private Button mapButton;
     private int m_list_toute_index;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.maproutesearch_res_desc);
		mapButton = (Button)findViewById(R.id.friendroutedesc_map);

		Intent i = getIntent();
	    m_list_toute_index = i.getIntExtra("searchindex", 0);
	    
		mTextView = (TextView)findViewById(R.id.friendroutedesc_text);
	    mTextView.setText(SameCityApp.m_bus_route_res.getRouteDescripe(m_list_toute_index));
	    mapButton.setOnClickListener(new View.OnClickListener()
	    {

			@Override
			public void onClick(View v) {
				Intent it = new Intent(ValredexRouteSearDesc.this,ShowMap.class);
		
				SameCityApp.m_searchtype = SameCityMain.SEARCH_TYPE_ROUTE;
				SameCityApp.m_showmapdata.setShowMethod(MapDataTrans.SHOW_ROUTE_PLAN);
				SameCityApp.m_showmapdata.setRouteType(MapDataTrans.ROUTE_BUS);
				// setShowMethod adds this flag to the SHOW_ROUTE_PLAN set two lines above, which
				// ShowMap still sees.
				SameCityApp.m_showmapdata.setShowMethod(MapDataTrans.BUTTON_QUERY_HISTORY);
                // Uses the same index as the description text above, so the map plan and the text
                // describe the same route.
                SameCityApp.m_showmapdata.setMKTransitRoutePlan(SameCityApp.m_bus_route_res.getMKTransitRoutePlan(m_list_toute_index));
		    	// The Intent carries no extras, and the route was placed in
		    	// SameCityApp.m_showmapdata just above.
		    	startActivity(it);
			}
	    	
	    });
	    
		
	}

	
}
