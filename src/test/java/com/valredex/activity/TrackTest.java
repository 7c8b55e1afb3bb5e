package com.valredex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.widget.CheckBox;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapView;
import com.valredex.data.MapDataTrans;
import com.valredex.map.OverItemT;
import com.valredex.map.ShowMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class TrackTest extends AppTest {
	/** The latest 30 points and a picked hour come back to the map as its track; an hour without points says so, also when asked again. */
	@Test
	public void drawsTheTrackHistory() throws Exception {
		ShowMap map = login();
		MapView view = map.findViewById(R.id.bmapView);
		List<Map<String, String>> track;
		synchronized (Host.server) {
			track = new ArrayList<Map<String, String>>(Host.server.track);
		}
		Activity screen = choose(map, "历史轨迹");
		((CheckBox) screen.findViewById(R.id.track_checkBox)).setChecked(true);
		click(screen, R.id.track_query);
		assertTrue(screen.isFinishing());
		assertEquals(MapDataTrans.SHOW_TRANCKER_LOCUS.intValue(), shadowOf(screen).getResultCode());
		Host.deliver(map, screen);
		List<GeoPoint> drawn = SameCityApp.m_showmapdata.getTranckerPoint();
		assertTrack(track.subList(10, 40), drawn);
		assertEquals(2, view.getOverlays().size());
		assertTrue(view.getOverlays().get(1) instanceof OverItemT);
		assertEquals(drawn.get(29).toString(), view.getMapCenter().toString());

		screen = choose(map, "历史轨迹");
		click(screen, R.id.track_query);
		assertEquals("请选择时间", toast());
		pick(screen, 2026, 11, 1, 9);
		assertEquals("2026-12-01 09:00", text(screen, R.id.trackdataset) + " " + text(screen, R.id.tracktimeset));
		click(screen, R.id.track_query);
		Host.deliver(map, screen);
		drawn = SameCityApp.m_showmapdata.getTranckerPoint();
		assertTrack(track.subList(12, 25), drawn);
		assertEquals(2, view.getOverlays().size());

		screen = choose(map, "历史轨迹");
		pick(screen, 2026, 11, 1, 6);
		click(screen, R.id.track_query);
		assertEquals("暂没有数据", toast());
		click(screen, R.id.track_query);
		assertEquals("暂没有数据", toast());
		assertFalse(screen.isFinishing());
	}

	private static void pick(Activity screen, int year, int month, int day, int hour) {
		click(screen, R.id.trackdatabutton);
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		date.updateDate(year, month, day);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		click(screen, R.id.tracktimebutton);
		TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
		time.updateTime(hour, 0);
		time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.settle();
	}

	private static void assertTrack(List<Map<String, String>> expected, List<GeoPoint> drawn) {
		assertEquals(expected.size(), drawn.size());
		for (int i = 0; i < drawn.size(); i++) {
			assertEquals(Double.parseDouble(expected.get(i).get("lati")) + 0.006, drawn.get(i).getLatitudeE6() / 1e6, 3e-5);
			assertEquals(Double.parseDouble(expected.get(i).get("longi")) + 0.0065, drawn.get(i).getLongitudeE6() / 1e6, 3e-5);
		}
	}
}
