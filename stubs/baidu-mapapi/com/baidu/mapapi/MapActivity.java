// Stand-in for the map SDK (a plain replacement, not the real SDK): an Activity that hosts a MapView.
package com.baidu.mapapi;

import android.app.Activity;

public abstract class MapActivity extends Activity {
	public boolean initMapActivity(BMapManager m) {
		return true;
	}

	protected abstract boolean isRouteDisplayed();
}
