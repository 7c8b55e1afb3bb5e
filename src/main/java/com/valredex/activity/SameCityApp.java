package com.valredex.activity;

import android.app.Application;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.MKGeneralListener;
import com.valredex.data.MapDataTrans;
import com.valredex.map.search.RouteDriveResult;
import com.valredex.map.search.RouteTransitResult;
import com.valredex.map.search.RouteWalkResult;

import java.io.File;

/**
 * Holds what the screens share: the map manager, the map data ShowMap draws, and the last route
 * results.
 */
public class SameCityApp extends Application {
	private static SameCityApp mInstance;

	public BMapManager mBMapMan = null;
	/**
	 * The map key. None is held; the map manager is started without one.
	 */
	public String mStrKey = "";

	public static String LOGPATH;
	public static int pWidth;

	public static MapDataTrans m_showmapdata;
	public static RouteTransitResult m_bus_route_res;
	public static RouteDriveResult m_car_route_res;
	public static RouteWalkResult m_walk_route_res;
	public static int m_searchtype;

	@Override
	public void onCreate() {
		super.onCreate();
		mInstance = this;
		LOGPATH = getFilesDir().getAbsolutePath() + File.separator + "log";
		pWidth = getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * The map manager that the map screens share: made by the first of them, started by each.
	 */
	public BMapManager startMapManager() {
		if (mBMapMan == null) {
			mBMapMan = new BMapManager(this);
			mBMapMan.init(mStrKey, new MyGeneralListener());
		}
		mBMapMan.start();
		return mBMapMan;
	}

	public static class MyGeneralListener implements MKGeneralListener {
		@Override
		public void onGetNetworkState(int iError) {
			Toast.makeText(mInstance, "网络出错", Toast.LENGTH_LONG).show();
		}

		@Override
		public void onGetPermissionState(int iError) {
			Toast.makeText(mInstance, "授权出错", Toast.LENGTH_LONG).show();
		}
	}
}
