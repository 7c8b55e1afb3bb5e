// Stand-in for the map SDK (a plain replacement, not the real SDK): checks no key, only keeps a started flag.
package com.baidu.mapapi;

import android.app.Application;

public class BMapManager {
	private MKGeneralListener listener;
	private boolean started;

	public BMapManager(Application app) {
	}

	public boolean init(String key, MKGeneralListener l) {
		listener = l;
		return true;
	}

	public boolean start() {
		started = true;
		return true;
	}

	public boolean stop() {
		started = false;
		return true;
	}

	public void destroy() {
		started = false;
	}
}
