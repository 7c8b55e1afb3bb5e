/*
 * Wraps the map SDK's search object behind a configure-then-run interface. Callers pick a search
 * type and its parameters through setters, then call execSearch, which starts the one search that
 * type selects. Results arrive later in the listener built in the constructor. It wraps each raw
 * result in this package's result types and forwards it to the IMapSearch given to setIMapSearch.
 * Settings persist between calls, so a later search reuses any parameter not set again.
 */
package com.valredex.map;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MKAddrInfo;
import com.baidu.mapapi.MKBusLineResult;
import com.baidu.mapapi.MKDrivingRouteResult;
import com.baidu.mapapi.MKPlanNode;
import com.baidu.mapapi.MKPoiInfo;
import com.baidu.mapapi.MKPoiResult;
import com.baidu.mapapi.MKSearch;
import com.baidu.mapapi.MKSearchListener;
import com.baidu.mapapi.MKSuggestionResult;
import com.baidu.mapapi.MKTransitRouteResult;
import com.baidu.mapapi.MKWalkingRouteResult;
import com.valredex.map.search.RouteDriveResult;
import com.valredex.map.search.RoutePoiResult;
import com.valredex.map.search.RouteTransitResult;
import com.valredex.map.search.RouteWalkResult;
import com.valredex.map.search.SuggestionResult;

import java.util.ArrayList;

public class MapInfoSearch { 
	 /**
	  * A result that arrives while this is null is dropped with no call.
	  */
	 private IMapSearch m_imap_search=null;
	 MKSearch mSearch=null;
	 /**
	  * m_route_city is the start city for every route search and the city for geocoding;
	  * m_other_city is the end city for driving and walking only, since transit takes just one
	  * city.
	  */
	 private String m_route_city = "北京", m_other_city = "北京";
	 private String m_poi_city, m_poi_key, m_Geo_key;
	 private String m_sug_name;
	 /**
	  * By default a POI search runs, and routes use transit with the no-subway policy.
	  */
	 private int m_transport = EBUS, m_policy = EBUS_NO_SUBWAY, m_search_type = POISEARCH;
	 private GeoPoint m_geo_search=null;
	 /**
	  * Built in the constructor so the String and GeoPoint setters can write into them before any
	  * nodes are passed in.
	  */
	 private MKPlanNode m_stNode,m_enNode;
		/**
		 * execSearch does nothing for a type outside these four.
		 */
		public static final int POISEARCH = 0, ROUTEPLANSEARCH = 1, GEOCODERSERACH = 2, SUGGESTIONSEARCH = 3;
		/**
		 * One m_policy serves both transports, so the policy must match the transport: 0 to 2 for
		 * ECAR, 3 to 6 for EBUS. Walking reads no policy.
		 */
		public static final int ECAR = 0, EBUS = 1, EWALK = 2;
		// ECAR策略
		public static final int ECAR_TIME_FIRST = 0, ECAR_DIS_FIRST = 1, ECAR_FEE_FIRST = 2;
		// EBUS策略
		public static final int EBUS_TIME_FIRST = 3, EBUS_TRANSFER_FIRST = 4, EBUS_WALK_FIRST = 5, EBUS_NO_SUBWAY = 6;
		
	 public MapInfoSearch(BMapManager mapManager){
		 // The manager is started before the search object is bound to it in init.
		 mapManager.start();
		 m_stNode=new MKPlanNode();
		 m_enNode=new MKPlanNode();
		 mSearch=new MKSearch();
		 mSearch.init(mapManager, new MKSearchListener(){
		//初始化设置消息监听器	
			@Override
			public void onGetAddrResult(MKAddrInfo res, int error) {
				if (error != 0) {
					if(m_imap_search!=null)
						m_imap_search.onGetAddrResult(null, null);
				} else {
					if (m_imap_search != null) {
					/**
					 * 经、纬度地址解析监听 得到经、纬度地址数据
					 */
					//通过一个经度 、纬度
					GeoPoint pt = res.geoPt;
					String address;
				    ArrayList<MKPoiInfo> mkinfo = res.poiList;
						// When POIs come back, the first one's address is appended to the base
						// address with no separator, so "A Road" and "No. 5" give "A RoadNo. 5".
						if (mkinfo != null && mkinfo.size()>= 1) {
							address = res.strAddr+ mkinfo.get(0).address;
						} else {
							address = res.strAddr;
						}
						m_imap_search.onGetAddrResult(address, pt);
					}
				}
				
			}
			@Override
			public void onGetTransitRouteResult(MKTransitRouteResult res,
					int error) {
				// Each route callback forwards a wrapped result, or null when the SDK reports an
				// error or gives no result, so IMapSearch code must check for null.
				if (error == 0 && res != null) {
					RouteTransitResult result = new RouteTransitResult(res);
					if (m_imap_search != null)
						m_imap_search.onGetTransitRouteResult(result);
				} else {
					if (m_imap_search != null)
						m_imap_search.onGetTransitRouteResult(null);

				}
			}
			@Override
			public void onGetPoiResult(MKPoiResult res, int type, int error) {
			    if (error == 0 && res != null) {
			    	RoutePoiResult result = new RoutePoiResult(res);
	                if (m_imap_search != null)
	                    m_imap_search.onGetPoiResult(result);
	            } else {
	                if (m_imap_search != null)
	                    m_imap_search.onGetPoiResult(null);
	            }
			}
			@Override
			public void onGetDrivingRouteResult(MKDrivingRouteResult res,
					int error) {
				if (error == 0 && res != null) {
					RouteDriveResult result = new RouteDriveResult(res);
					if (m_imap_search != null)
						m_imap_search.onGetDrivingRouteResult(result);
				} else {
					if (m_imap_search != null)
						m_imap_search.onGetDrivingRouteResult(null);
				}
			}
			@Override
			public void onGetWalkingRouteResult(MKWalkingRouteResult res,
					int error) {
				//获取步行线路
				if (error == 0 && res != null) {
					RouteWalkResult result = new RouteWalkResult(res);
					if (m_imap_search != null)
						m_imap_search.onGetWalkingRouteResult(result);
				} else {
					if (m_imap_search != null)
						m_imap_search.onGetWalkingRouteResult(null);
				}
			}
			
			@Override
			public void onGetBusDetailResult(MKBusLineResult res, int error) {}
			
			@Override
			public void onGetSuggestionResult(MKSuggestionResult res, int error) {
				if(error==0&&res != null){
					SuggestionResult result=new SuggestionResult(res);
					if(m_imap_search!=null)
						m_imap_search.onGetSuggestionResult(result);
				}else{
					if(m_imap_search!=null)
						m_imap_search.onGetSuggestionResult(null);
				}
			}	
		 });
	 }

	 public String getM_sug_name() {
			return m_sug_name;
		}

	 public void setM_sug_name(String mSugName) {
			m_sug_name = mSugName;
		}
	 
	 public void setGeoSearch(String key) {
			m_Geo_key = key;
		}
	 //设置查询类型
	 public void setSearchType(int type){
		 m_search_type=type;
	 }
	 //设置回调接口
	 public void setIMapSearch(IMapSearch search){
		 m_imap_search=search;
	 }
	 //设置换乘路线
	 public void setRouteNodes(MKPlanNode start,MKPlanNode end){
		 // These replace the nodes built in the constructor, so later String or GeoPoint setters
		 // change the caller's node objects.
		 this.m_stNode=start;
		 this.m_enNode=end;
	 }
	 //设置换乘路线
	 public void setRouteNodes(String start,String end){
		 // Only the names are written; a point set earlier on the same node stays, so a node can
		 // carry both a name and a point.
		 this.m_stNode.name=start;
		 this.m_enNode.name=end;
		
	 }
	 //设置换乘路线
	 public void setRouteNodes(String start ,GeoPoint end){
		 this.m_stNode.name=start;
		 this.m_enNode.pt=end;
	 }
	 //设置换乘路线
	 public void setRouteNodes(GeoPoint start ,String end){
		 this.m_stNode.pt=start;
		 this.m_enNode.name=end;
	 }
	 //设置换乘路线
	 public void setRouteNodes(GeoPoint start,GeoPoint end){
		 this.m_stNode.pt=start;
		 this.m_enNode.pt=end;
	 }
     //设置开始位置
	 public void setRouteSearchStart(Object obj) {
		 // An object that is neither String nor GeoPoint, null included, leaves the start node
		 // unchanged.
		 if( obj instanceof String )
			 m_stNode.name = (String)obj;
		 if( obj instanceof GeoPoint )
			 m_stNode.pt = (GeoPoint)obj;
	 }
      //设置结束位置
	 public void setRouteSearchEnd(Object obj) {
		 if( obj instanceof String )
			 m_enNode.name = (String)obj;
		 if( obj instanceof GeoPoint )
			 m_enNode.pt = (GeoPoint)obj;
	 }
     //设置换乘策略
	 public void setRouteSearch(int policy, int transport) {
			// The policy is kept as given and only applied in execSearch, to the setter that
			// matches m_transport.
			m_policy = policy;
			m_transport = transport;
		}
     //设置查询内容
	 public void setPoiSearch(String city, String key) {
			m_poi_city = city;
			m_poi_key = key;
		}
	 //设置查询的地理位置
	 public void setGeoSearch(GeoPoint pt) {
			m_geo_search = pt;
		}
	 //开始查询
	 public void execSearch() {
			switch (m_search_type) {
			case POISEARCH:
				mSearch.poiSearchInCity(m_poi_city, m_poi_key);
				break;
			case ROUTEPLANSEARCH:
				// Each search gets the policy of its own kind: driving or transit.
				if (m_transport == ECAR) {
					mSearch.setDrivingPolicy(m_policy);
					mSearch.drivingSearch(m_route_city, m_stNode,m_other_city, m_enNode);
				}
				else if (m_transport == EBUS){
					mSearch.setTransitPolicy(m_policy);
					System.out.println(m_route_city+"  "+m_stNode.name+"  "+m_enNode.name);
					mSearch.transitSearch(m_route_city, m_stNode, m_enNode);
				}
				else if (m_transport == EWALK)
					mSearch.walkingSearch(m_route_city, m_stNode,m_other_city, m_enNode);
				// A transport other than ECAR, EBUS or EWALK starts no search.
				break;
			case GEOCODERSERACH:
				// The key comes from setGeoSearch(String) and is resolved within m_route_city.
				mSearch.geocode(m_Geo_key, m_route_city);
				break;
			case SUGGESTIONSEARCH:
				// Suggestions are searched by m_sug_name alone, with no city.
				mSearch.suggestionSearch(m_sug_name);
				break;
			default:break;
			}
		}
	 
	 public void setCity(String city) {
			// This also changes the city used by geocoding.
			m_route_city = city;
		}

	  public void setOtherCity(String city) {
			m_other_city = city;
		}
	
}
