/*
 * Lists the bus route titles of SameCityMain.m_bus_route_res. A tap on a row opens
 * SamecityRouteSearDesc with the row position as "searchindex", so list positions must match the
 * route indices used there.
 */
package com.valredex.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class SamecityRouteSearRes extends BaseActivity{

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.maproutesearchres);
		m_listview = (ListView)this.findViewById(R.id.routesearchreslist);
		// Building the adapter reads m_bus_route_res, so it must be set before this screen starts.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_expandable_list_item_1,SameCityMain.m_bus_route_res.getBusTitles());
		m_listview.setAdapter(adapter);
		// A transparent cache colour hint lets the list's background show through while it
		// scrolls.
		m_listview.setCacheColorHint(Color.TRANSPARENT);
		m_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				m_route_search_index = position;
				Intent it = new Intent(SamecityRouteSearRes.this,SamecityRouteSearDesc.class);
				it.putExtra("searchindex",m_route_search_index);
				SamecityRouteSearRes.this.startActivity(it);
			}
		});
	}
	
	public ListView m_listview;
	/**
	 * Holds the position of the last tapped row.
	 */
	public int m_route_search_index;
	
}
