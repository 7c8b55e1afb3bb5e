package com.valredex.map.search;

import com.baidu.mapapi.MKPoiInfo;
import com.baidu.mapapi.MKPoiResult;

import java.util.ArrayList;

public class RoutePoiResult {
	private MKPoiResult m_res;

	public RoutePoiResult(MKPoiResult res) {
		m_res = res;
	}

	public ArrayList<MKPoiInfo> getPoiInfo() {
		return m_res.getAllPoi();
	}
}
