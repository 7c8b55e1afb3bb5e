/*
 * Callbacks through which MapInfoSearch returns each kind of result, already wrapped. Each method
 * receives null in place of a result when the search reports an error.
 */
package com.valredex.map;

import com.baidu.mapapi.GeoPoint;
import com.valredex.map.search.RouteDriveResult;
import com.valredex.map.search.RoutePoiResult;
import com.valredex.map.search.RouteTransitResult;
import com.valredex.map.search.RouteWalkResult;
import com.valredex.map.search.SuggestionResult;

public interface IMapSearch {
	public void onGetPoiResult(RoutePoiResult poi);
	public void onGetDrivingRouteResult(RouteDriveResult drive);
	public void onGetTransitRouteResult(RouteTransitResult transit);
	public void onGetWalkingRouteResult(RouteWalkResult walk);
	public void onGetAddrResult(String address, GeoPoint point);
	public void onGetSuggestionResult(SuggestionResult suggestion);
}
