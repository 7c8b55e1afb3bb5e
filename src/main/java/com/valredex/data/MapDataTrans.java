package com.valredex.data;

import android.graphics.drawable.Drawable;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MKPoiInfo;
import com.baidu.mapapi.MKRoute;
import com.baidu.mapapi.MKTransitRoutePlan;
import com.valredex.map.OverItemT;

import java.util.ArrayList;

public class MapDataTrans
{
	public final static Integer SHOW_MY_POINT        = 1;
	public final static Integer SHOW_ROUTE_PLAN      = 2;
	public final static Integer SHOW_POISERACH_POINT = 4;
	public final static Integer SHOW_TRANCKER_LOCUS  = 8;
	public final static Integer SHOW_FRIEND_POINTS   = 16;
	public final static Integer SHOW_TERMINAL_POINTS = 256;

	public final static Integer BUTTON_QUERY_HISTORY = 32;
	public final static Integer BUTTON_ROUTE_PLAN    = 64;
	public final static Integer BUTTON_AUTO_NAV      = 128;
	
	public final static int ROUTE_CAR  = 0;
	public final static int ROUTE_WALK = 1;
	public final static int ROUTE_BUS  = 2;
	
	private Integer m_show_method = 0;
	
	private GeoPoint m_my_point;
	private boolean  m_my_valid_status;
	private Drawable m_trancker_marker;
	private int      m_route_type             = -1;
	
	private Double m_latitude;
	private Double m_longtitude;
	
	private ArrayList<GeoPoint> m_trancker_points;
	ArrayList<MKPoiInfo> m_poi_info;

	private MKRoute m_drive_route;
	private MKRoute m_walk_route;
	private MKTransitRoutePlan m_transit_route;
	
	private ArrayList<Friendinfo> m_friends_points = new ArrayList<Friendinfo>();
	private ArrayList<Friendinfo> m_terminals_points = new ArrayList<Friendinfo>();
	
	public class Friendinfo{
		public GeoPoint point;
		public String  friendname;
		public String  friendnum;
		public String  friendtime;
		public String  m_locdesc;
		public String  m_reserve;
		Friendinfo(GeoPoint geoPoint,String name,String num,String time,String locdesc,String reserve)
		{
			point      = geoPoint;
			friendname = name;
			friendnum  = num;
			friendtime = time;
			m_locdesc  = locdesc;
			m_reserve  = reserve;
		}
		Friendinfo(Double lat,Double lon,String name,String num,String time,String locdesc,String reserve)
		{
			if (lat != null && lon != null)
			{
				point      = new GeoPoint((int)(lat * 1E6),(int)(lon * 1E6));
			}
			if (time != null)
			{
				friendtime = time;
			}
			if (locdesc != null)
			{
				m_locdesc  = locdesc;
			}
			friendname = name;
			friendnum  = num;
			m_reserve  = reserve;
		}
	}
	
	public MapDataTrans()
	{
	}
	public void setShowMethod(Integer method)
	{
		m_show_method = m_show_method | method;
	}
	public void clearShowMethod()
	{
		m_show_method = 0;
	}
	public Integer getShowMethod()
	{
		return m_show_method;
	}
	public void setTerminalPoint(Friendinfo teminalinfo)
	{
		for (int i = 0; i < m_terminals_points.size(); i++)
		{
			if (m_terminals_points.get(i).friendnum.equals(teminalinfo.friendnum))
			{
				m_terminals_points.set(i, teminalinfo);
				return;
			}
		}
		m_terminals_points.add(teminalinfo);
	}
	public void setTerminalPoint(Friendinfo[] info)
	{
		m_terminals_points = new ArrayList<Friendinfo>();
		for (int i = 0; i < info.length; i++)
		{
			m_terminals_points.add(info[i]);
		}
	}
	public ArrayList<Friendinfo> getTerminalPoint()
	{
		return m_terminals_points;
	}
	public void setTerminalPointinfo(Double lat,Double lon,String name,String num,String time,String locdesc,String reserve)
	{
		Friendinfo f = new Friendinfo(lat,lon,name,num,time,locdesc,reserve);
		setTerminalPoint(f);
	}
	public void setFriendPoint(Friendinfo friendinfo)
	{
		for (int i = 0; i < m_friends_points.size(); i++)
		{
			if (m_friends_points.get(i).friendnum.equals(friendinfo.friendnum))
			{
				m_friends_points.set(i, friendinfo);
				return;
			}
		}
		m_friends_points.add(friendinfo);
	}
	public void setFriendPoint(Friendinfo[] info)
	{
		m_friends_points = new ArrayList<Friendinfo>();
		for (int i = 0; i < info.length; i++)
		{
			m_friends_points.add(info[i]);
		}
	}
	public ArrayList<Friendinfo> getFriendPoint()
	{
		return m_friends_points;
	}
	public void setFriendPointinfo(Double lat,Double lon,String name,String num,String time,String locdesc,String reserve)
	{
		Friendinfo f = new Friendinfo(lat,lon,name,num,time,locdesc,reserve);
		setFriendPoint(f);
	}
	public boolean deleteFriend(String friendnum)
	{
		for (int i = 0; i < m_friends_points.size(); i++)
		{
			if (m_friends_points.get(i).friendnum.equals(friendnum))
			{
				m_friends_points.remove(i);
				return true;
			}
		}
		return false;
	}
	public void setTranckerPoint(GeoPoint[] point)
	{
		m_trancker_points = new ArrayList<GeoPoint>();
		for (int i = 0; i < point.length; i++)
		{
			m_trancker_points.add(point[i]);
		}
	}
	public ArrayList<GeoPoint> getTranckerPoint()
	{
		return m_trancker_points;
	}
	public void setTranckerDrawMarker(Drawable marker)
	{
		m_trancker_marker = marker;
	}
	public OverItemT getTranckerOverItem()
	{
		return new OverItemT(m_trancker_marker,m_trancker_points);
	}
	
	public void setPoiInfo(ArrayList<MKPoiInfo> poiinfo)
	{
		m_poi_info = poiinfo;
	}
	public ArrayList<MKPoiInfo> getPoiInfo()
	{
		return m_poi_info;
	}
	public int getRouteType()
	{
		return m_route_type;
	}
	public void setRouteType(int routetype)
	{
		m_route_type = routetype;
	}
	public MKRoute getDriveRoute()
	{
		return m_drive_route;
	}
	public MKRoute getWalkRoute()
	{
		return m_walk_route;
	}
	public MKTransitRoutePlan getTransitRoute()
	{
		return m_transit_route;
	}
	public void setDriveMKRoute(MKRoute route)
	{
		m_drive_route = route;
	}
	public void setMKTransitRoutePlan(MKTransitRoutePlan route)
	{
		m_transit_route = route;
	}
	public void setWalkMKRoute(MKRoute route)
	{
		m_walk_route = route;
	}
	public void setGpsPoint(Double lat,Double lon)
	{
		m_latitude = lat;
		m_longtitude = lon;
	}
	public void getGpsPoint(Double[] gps)
	{
		gps[0] = m_latitude;
		gps[1] = m_longtitude;
	}
	public void setMyPoint(GeoPoint point)
	{
		m_my_point = point;
	}
	public void setPointValid(boolean status)
	{
		m_my_valid_status = status;
	}
	public boolean getPointValid()
	{
		return m_my_valid_status;
	}
	public GeoPoint getMyPoint()
	{
		return m_my_valid_status ? m_my_point:null;
	}
}
