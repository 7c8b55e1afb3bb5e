package com.valredex.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.baidu.mapapi.GeoPoint;

import org.junit.Test;

public class MapDataTransTest {
	/** Show methods add up bit by bit until cleared. */
	@Test
	public void showMethodBitsAddUpUntilCleared() {
		MapDataTrans data = new MapDataTrans();
		data.setShowMethod(MapDataTrans.SHOW_ROUTE_PLAN);
		data.setShowMethod(MapDataTrans.BUTTON_QUERY_HISTORY);
		data.setShowMethod(MapDataTrans.SHOW_ROUTE_PLAN);
		assertEquals(34, data.getShowMethod().intValue());
		data.clearShowMethod();
		assertEquals(0, data.getShowMethod().intValue());
	}

	/** A terminal or friend with a known number is replaced in place, a new one appended; a friend can be deleted. */
	@Test
	public void terminalsAndFriendsAreKeptByNumber() {
		MapDataTrans data = new MapDataTrans();
		data.setTerminalPointinfo(39.5, 116.25, "终端", "1", "t1", null, null);
		data.setTerminalPointinfo(null, 116.0, "终端", "2", null, null, null);
		data.setTerminalPointinfo(40.0, 116.5, "终端", "1", "t2", null, null);
		assertEquals(2, data.getTerminalPoint().size());
		MapDataTrans.Friendinfo first = data.getTerminalPoint().get(0);
		assertEquals("t2", first.friendtime);
		assertEquals(40000000, first.point.getLatitudeE6());
		assertEquals(116500000, first.point.getLongitudeE6());
		assertNull(data.getTerminalPoint().get(1).point);

		data.setFriendPointinfo(39.0, 116.0, "a", "11", null, null, null);
		data.setFriendPointinfo(39.1, 116.1, "b", "12", null, null, null);
		data.setFriendPointinfo(39.2, 116.2, "c", "11", null, null, null);
		assertEquals(2, data.getFriendPoint().size());
		assertEquals("c", data.getFriendPoint().get(0).friendname);
		assertTrue(data.deleteFriend("11"));
		assertFalse(data.deleteFriend("11"));
		assertEquals(1, data.getFriendPoint().size());
		assertEquals("12", data.getFriendPoint().get(0).friendnum);
		assertEquals(2, data.getTerminalPoint().size());
	}

	/** My point is hidden until it is marked valid. */
	@Test
	public void myPointOnlyWhenValid() {
		MapDataTrans data = new MapDataTrans();
		GeoPoint p = new GeoPoint(39914700, 116404000);
		data.setMyPoint(p);
		assertNull(data.getMyPoint());
		data.setPointValid(true);
		assertSame(p, data.getMyPoint());
		data.setPointValid(false);
		assertNull(data.getMyPoint());
	}
}
