/*
 * Shows the help screen by inflating its layout; it holds no state or handlers of its own.
 */
package com.valredex.activity;

import android.os.Bundle;

public class TheHelpDocument extends BaseActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.thehelpdocument);
	}

	
	
}
