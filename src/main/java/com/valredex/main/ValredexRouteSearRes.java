/*
 * Lists the bus routes of the shared transit result and hands the chosen one back to the caller.
 * initData builds one row per entry of getBusTitles, numbered from 1, and SimpleAdapter binds each
 * row to two text views. Tapping a row stores that route's plan in SameCityApp.m_showmapdata, sets
 * result code 2 and finishes. ValredexRouteSearch answers that code by opening the map.
 */
package com.valredex.main;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.valredex.activity.BaseActivity;
import com.valredex.activity.R;
import com.valredex.activity.SameCityApp;
import com.valredex.activity.SameCityMain;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ValredexRouteSearRes extends BaseActivity {
    private ListView m_ListView;
    private int m_route_search_index;
    private int routeIndex;
    private ArrayList<Map<String,String>> data;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.out.println(" ValredexRouteSearRes "+"到了  ");
	    setContentView(R.layout.maproutesearch_res);
     
        m_ListView = (ListView)findViewById(R.id.routesearchreslist);
        
        // Must run before the adapter is built, since the adapter takes the data list.
        initData();

       
        SimpleAdapter adapter = new SimpleAdapter(this, data/*数据来源 */,
             R.layout.bus_route_list_item/*item的XML实现*/, 
             new String[] {"no", "route"}, 
             new int[] {R.id.list_item_text1, R.id.list_item_text2});
        //添加并且显示
        m_ListView.setAdapter(adapter);
        // A cache color hint of 0 is transparent, which stops the list from drawing a solid
        // background while it scrolls.
        m_ListView.setCacheColorHint(0);
         //添加点击
        m_ListView.setOnItemClickListener(
             new AdapterView.OnItemClickListener() {
                  @Override
                  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                       m_route_search_index = position;
                       SameCityApp.m_searchtype = SameCityMain.SEARCH_TYPE_ROUTE;
                       // The list position is used directly as the route index, because the rows
                       // were built in the same order as getBusTitles.
                       SameCityApp.m_showmapdata.setMKTransitRoutePlan(SameCityApp.m_bus_route_res.getMKTransitRoutePlan(position));  
                       // Result code 2 is the only value that onActivityResult in
                       // ValredexRouteSearch acts on.
                       ValredexRouteSearRes.this.setResult(2);
                       	ValredexRouteSearRes.this.finish();
                  }
             }
        );
	}
	   private void initData(){
		     data = new ArrayList<Map<String,String>>();
		       // Example: three titles give the rows ("1", title 0), ("2", title 1) and ("3",
		       // title 2), under the keys no and route that the adapter maps to the two text
		       // views.
		       for(int i = 0; i < SameCityApp.m_bus_route_res.getBusTitles().length; i++){
		            Map<String,String> map = new HashMap<String,String>(); 
		            map.put("no", String.valueOf(i+1));
		            map.put("route",SameCityApp.m_bus_route_res.getBusTitles()[i]);
		            data.add(map);
		       }
		    }

}
