/*
 * Route-planning screen where the user types start and end places, which sit beside city buttons,
 * and starts a bus, car or walking search. Each search button resets the one shared MapInfoSearch
 * (search type, route mode, cities, nodes) and installs a new IMapSearch callback before
 * execSearch. Each callback handles only its own route kind. Bus results go to the list screen
 * through startActivityForResult and come back as result code 2. Car and walk results go straight
 * into SameCityApp.m_showmapdata and open ShowMap. Every result is passed through static
 * SameCityApp fields rather than Intent extras.
 */
package com.valredex.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.baidu.mapapi.GeoPoint;
import com.valredex.activity.BaseActivity;
import com.valredex.activity.R;
import com.valredex.activity.SameCityApp;
import com.valredex.data.MapDataTrans;
import com.valredex.map.IMapSearch;
import com.valredex.map.MapInfoSearch;
import com.valredex.map.ShowMap;
import com.valredex.map.search.RouteDriveResult;
import com.valredex.map.search.RoutePoiResult;
import com.valredex.map.search.RouteTransitResult;
import com.valredex.map.search.RouteWalkResult;
import com.valredex.map.search.SuggestionResult;

public class ValredexRouteSearch extends BaseActivity {
   
	private Button m_start_city;
	private Button m_end_city;
	private Button m_drive_serch;
	private Button m_bus_search;
	private Button m_walk_search;
	private EditText m_route_start;
	private EditText m_route_end;
	private Spinner spinner_start;
	private Spinner spinner_stop;
	private MapInfoSearch m_search_engine;
    /**
     * The three fixed station names that fill spinner_start's adapter at the end of onCreate.
     */
    private String[] stations = {"西二旗", "上地", "大钟寺"};
	
    /**
     * Must run after setContentView, because findViewById searches the inflated layout. The two
     * spinners sit under the ids routebutton2 and routebutton4.
     */
    private void initAllView() {
		m_start_city = (Button)findViewById(R.id.routebutton1);
		m_end_city = (Button)findViewById(R.id.routebutton3);
		m_bus_search = (Button)findViewById(R.id.route_btn_bus);
		m_drive_serch = (Button)findViewById(R.id.route_btn_drive);
		m_walk_search = (Button)findViewById(R.id.route_btn_walk);
		m_route_start = (EditText)findViewById(R.id.routeedittext1);
		m_route_end = (EditText)findViewById(R.id.routeedittext2);
	    spinner_start=(Spinner)findViewById(R.id.routebutton2);  
	    spinner_stop=(Spinner)findViewById(R.id.routebutton4);  
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
       setContentView(R.layout.maproutesearch);
       initAllView();
       SameCityApp app = (SameCityApp)this.getApplication();
       // One search engine, built from the application's map manager, serves all three buttons,
       // and each click overwrites the settings left by the one before.
       m_search_engine = new MapInfoSearch(app.mBMapMan);
       m_bus_search.setOnClickListener(new View.OnClickListener()
       {

		@Override
		public void onClick(View v) {
			m_search_engine.setSearchType(MapInfoSearch.ROUTEPLANSEARCH);
			// Bus mode: the first argument selects the no-subway transit policy and the second the
			// transit route kind.
			m_search_engine.setRouteSearch(MapInfoSearch.EBUS_NO_SUBWAY,MapInfoSearch.EBUS);
			// The city names are the texts of the city buttons, trimmed here, while the car and
			// walk searches pass them untrimmed.
			m_search_engine.setCity(m_start_city.getText().toString().trim());
			m_search_engine.setOtherCity(m_end_city.getText().toString().trim());
			System.out.println(m_start_city.getText().toString() + "qidianzhongdian "+m_end_city.getText().toString());
			// The route nodes are the raw texts of the start and end fields.
			m_search_engine.setRouteNodes(m_route_start.getText().toString(), m_route_end.getText().toString());
			// The callback is installed before execSearch so the result can reach it. Only
			// onGetTransitRouteResult does anything for this search.
			m_search_engine.setIMapSearch(new IMapSearch(){

				@Override
				public void onGetDrivingRouteResult(
						RouteDriveResult result) {
					
				}
				
				// Stores the result globally, because ValredexRouteSearRes reads it from
				// SameCityApp rather than from the Intent.
				public void onGetTransitRouteResult(RouteTransitResult result) {
					   if (result != null) {
              	
                  	    	// Stored globally before the list screen starts, because
                  	    	// ValredexRouteSearRes builds its rows from this field.
                  	    	SameCityApp.m_bus_route_res = result;
            		    	Intent it = new Intent(ValredexRouteSearch.this,ValredexRouteSearRes.class);
				    	    // Request code 0. The answer comes back in onActivityResult.
				    	    startActivityForResult(it, 0);
				       }
					   else
					   {
						    // A null transit result shows a failure toast.
						    Toast.makeText(ValredexRouteSearch.this, "查询失败", Toast.LENGTH_LONG).show();
					   }
					
				}
				public void onGetWalkingRouteResult(RouteWalkResult result) {
					
				}

				@Override
				public void onGetAddrResult(String city, GeoPoint pt) {
					
				}

				@Override
				public void onGetSuggestionResult(SuggestionResult res) {
					
				}

				@Override
				public void onGetPoiResult(RoutePoiResult res) {
					
				}
				
				
				
			});
			m_search_engine.execSearch();
		}
    	   
       });
       
       m_drive_serch.setOnClickListener(new View.OnClickListener()
       {

		@Override
		public void onClick(View v) {
			m_search_engine.setSearchType(MapInfoSearch.ROUTEPLANSEARCH);
			// Car mode, using the time-first driving policy.
			m_search_engine.setRouteSearch(MapInfoSearch.ECAR_TIME_FIRST,MapInfoSearch.ECAR);
			m_search_engine.setCity(m_start_city.getText().toString());
			m_search_engine.setOtherCity(m_end_city.getText().toString());
			m_search_engine.setRouteNodes(m_route_start.getText().toString(), m_route_end.getText().toString());
			m_search_engine.setIMapSearch(new IMapSearch(){

				@Override
				public void onGetDrivingRouteResult(
						RouteDriveResult result) {
					   // A null driving result does nothing at all: no toast and no map.
					   if (result != null) {
		                   	
                 	    	// Stored first, because the next lines read the route back out of
                 	    	// SameCityApp.m_car_route_res.
                 	    	SameCityApp.m_car_route_res = result;
                 	    	
                 	    	SameCityApp.m_showmapdata.setShowMethod(MapDataTrans.SHOW_ROUTE_PLAN);
 		    			      SameCityApp.m_showmapdata.setRouteType(MapDataTrans.ROUTE_CAR);
 		    			      // setShowMethod adds this flag to SHOW_ROUTE_PLAN, which ShowMap still
 		    			      // sees.
 		    			      SameCityApp.m_showmapdata.setShowMethod(MapDataTrans.BUTTON_QUERY_HISTORY);
 		    			      SameCityApp.m_showmapdata.setDriveMKRoute(SameCityApp.m_car_route_res.getRoute());
                 	        
           		    	     // The Intent carries no extras, and the route was placed in
           		    	     // SameCityApp.m_showmapdata just above.
           		    	     Intent it = new Intent(ValredexRouteSearch.this,ShowMap.class);
			      			 startActivity(it);
				    }
					
				}
				
				public void onGetTransitRouteResult(RouteTransitResult result) {
					
				}
				public void onGetWalkingRouteResult(RouteWalkResult result) {
					
				}

				@Override
				public void onGetAddrResult(String city, GeoPoint pt) {
					
				}

				@Override
				public void onGetSuggestionResult(SuggestionResult res) {
					
				}

				@Override
				public void onGetPoiResult(RoutePoiResult res) {
					
				}
			});
			m_search_engine.execSearch();
		}
    	   
       });
       
       m_walk_search.setOnClickListener(new View.OnClickListener()
       {

		@Override
		public void onClick(View v) {
			m_search_engine.setSearchType(MapInfoSearch.ROUTEPLANSEARCH);
			// Walking mode, selected by the EWALK route kind in the second argument.
			m_search_engine.setRouteSearch(1,MapInfoSearch.EWALK);
			m_search_engine.setCity(m_start_city.getText().toString());
			m_search_engine.setOtherCity(m_end_city.getText().toString());
			m_search_engine.setRouteNodes(m_route_start.getText().toString(), m_route_end.getText().toString());
			m_search_engine.setIMapSearch(new IMapSearch(){
				@Override
				public void onGetDrivingRouteResult(
						RouteDriveResult res) {
					
				}
				
				public void onGetTransitRouteResult(RouteTransitResult result) {
					
				}
				public void onGetWalkingRouteResult(RouteWalkResult result) {
					   // As with driving, a null walking result is skipped without a message.
					   if (result != null) {
                      	
                 	    	SameCityApp.m_walk_route_res = result;
                    
                     	    	SameCityApp.m_showmapdata.setShowMethod(MapDataTrans.SHOW_ROUTE_PLAN);
    		    			   	SameCityApp.m_showmapdata.setRouteType(MapDataTrans.ROUTE_WALK);
    		    			    // Added to SHOW_ROUTE_PLAN, which ShowMap still sees.
    		    			    SameCityApp.m_showmapdata.setShowMethod(MapDataTrans.BUTTON_QUERY_HISTORY);
    		    			    // Same order as the car branch: show method, then route type, then
    		    			    // the route itself, and only after that the map activity.
    		    			    SameCityApp.m_showmapdata.setWalkMKRoute(SameCityApp.m_walk_route_res.getRoute());
              		    	    Intent it = new Intent(ValredexRouteSearch.this,ShowMap.class);
           			      	startActivity(it);
	  			      }
					
				}
				
				@Override
				public void onGetAddrResult(String city, GeoPoint pt) {
					
				}
				@Override
				public void onGetSuggestionResult(SuggestionResult res) {
					
				}
				@Override
				public void onGetPoiResult(RoutePoiResult res) {
					
				}
			});
			m_search_engine.execSearch();
		}
    	   
       });
       
       // The closed spinner and its drop-down list each use their own platform item layout, set
       // here and on the next line.
       ArrayAdapter<String> adapter=new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, stations);
       adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
       spinner_start.setAdapter(adapter);  
       spinner_start.setPrompt("选择地址");
       // Selection events arrive but are ignored, so the chosen station is not copied into the
       // start field.
       spinner_start.setOnItemSelectedListener(
			new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent,View view, int position, long id) {

				}
				@Override
				public void onNothingSelected(AdapterView<?> parent) {

				}
			}
			);
       
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The request code is not checked. Any sub-activity that returns 2 opens ShowMap with no
		// extras, relying on the plan that ValredexRouteSearRes stored in
		// SameCityApp.m_showmapdata.
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 2: a transit plan was picked in ValredexRouteSearRes, so the map shows it.
		if (resultCode == 2)
			startActivity(new Intent(this, ShowMap.class));
	}
	
}
