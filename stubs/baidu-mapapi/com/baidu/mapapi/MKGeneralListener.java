// Stand-in for the map SDK (a plain replacement, not the real SDK): the manager's general listener.
package com.baidu.mapapi;

public interface MKGeneralListener {
	void onGetNetworkState(int iError);

	void onGetPermissionState(int iError);
}
