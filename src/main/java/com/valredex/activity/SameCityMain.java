/*
 * Main screen: it inflates the samecitymain layout, publishes itself through the static
 * m_samecity_main and creates this class's own static MapDataTrans. displayterminalonmap switches
 * the shared SameCityApp map data to terminal-point mode and opens ShowMap. On destruction it
 * tears down the application's map manager and clears the static self-reference.
 */
package com.valredex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.valredex.data.MapDataTrans;
import com.valredex.map.ShowMap;
import com.valredex.map.search.RouteTransitResult;

/**
 * 天安宝主界面
 */
public class SameCityMain extends BaseActivity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i("main create", "main create");
		setContentView(R.layout.samecitymain);
		m_samecity_main =this;
        // This assigns SameCityMain.m_showmapdata, a separate static from
        // SameCityApp.m_showmapdata, which the map screens read.
        m_showmapdata = new MapDataTrans();
	}
	
	
	public void displayterminalonmap()
	{
			Intent it = new Intent(this,ShowMap.class);
			// ShowMap reads the show method from the shared SameCityApp.m_showmapdata, so it has to
			// be set before the activity starts.
			SameCityApp.m_showmapdata.setShowMethod(MapDataTrans.SHOW_TERMINAL_POINTS);
			this.startActivity(it);
	}


	@Override
	protected void onResume() {
		super.onResume();
	}
	protected void onDestroy()
	{
		SameCityApp app = (SameCityApp)SameCityMain.this.getApplication();
		// The manager is set to null after destroy, so a second onDestroy skips it.
		if (app.mBMapMan!=null)
		{
			app.mBMapMan.destroy();
			app.mBMapMan=null;
		}
		m_samecity_main = null;
		
		super.onDestroy();
	}

	ListAdapter adapter;
	ListView listView;
	Button m_phonebutton;
	Button m_terbutton;
	Button m_helpbutton;
	Button m_smsbutton;
   public static final int SEARCH_TYPE_POI = 1;
   public static final int SEARCH_TYPE_ROUTE = 2;
   /**
    * Set in onCreate and cleared in onDestroy, so it is null whenever no main screen exists.
    */
   public static SameCityMain m_samecity_main = null;
   public static MapDataTrans m_showmapdata = null;
   public static int m_searchtype;
   /**
    * Read by the route result and description screens, so it must hold a result before either
    * opens.
    */
   public static RouteTransitResult m_bus_route_res;
	
}
