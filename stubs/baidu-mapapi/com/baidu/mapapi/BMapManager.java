// Stand-in for the map SDK (a plain replacement, not the real SDK): checks no key; the map needs no service to start.
package com.baidu.mapapi;

import android.app.Application;

public class BMapManager {
	public BMapManager(Application app) {
	}

	public boolean init(String key, MKGeneralListener l) {
		return true;
	}

	public boolean start() {
		return true;
	}

	public boolean stop() {
		return true;
	}

	public void destroy() {
	}
}
