package com.valredex.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

/**
 * Only looks up its widgets; no listeners are attached yet.
 */
public class SameCityPoiSearch extends Activity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mappoisearch);
		// The app reference is a local that is never read.
		SameCityApp app = (SameCityApp)this.getApplication();
		m_city = (Button)this.findViewById(R.id.poibutton1);
		m_search = (Button)this.findViewById(R.id.poibutton3);
		m_search_edit = (EditText)this.findViewById(R.id.poiedittext1);
	}
	
	private EditText m_search_edit;
	private Button m_city;
	private Button m_search;
}
