package com.valredex.activity;

import static com.valredex.activity.TimedLocationTest.check;
import static com.valredex.activity.TimedLocationTest.pickDate;
import static com.valredex.activity.TimedLocationTest.pickTime;
import static com.valredex.activity.TimedLocationTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;

import com.valredex.fox.model.manager.DistrictManager;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class BorderAlertTest extends AppTest {
	/** Adds two alerts for 学校, listed after an unnamed district (a start after the end refused), shows one and deletes both. */
	@Test
	public void addsShowsAndDeletesAlerts() throws Exception {
		synchronized (Host.server) {
			Map<String, String> unnamed = new HashMap<String, String>(Host.server.scopes.get(0));
			unnamed.put("rid", "5");
			unnamed.put("name", "");
			Host.server.scopes.add(0, unnamed);
		}
		GetGate list = (GetGate) choose(login(), "边界提醒");
		assertEquals("学校", DistrictManager.single.index(1).name());
		add(list, 0, 8, 9);
		add(list, 1, 10, 11);
		AddGate wrong = add(list, 0, 12, 11);
		assertEquals("结束时间小于开始时间", toast());
		assertFalse(wrong.isFinishing());
		synchronized (Host.server) {
			assertEquals(2, Host.server.alerts.size());
			Map<String, String> a = Host.server.alerts.get(0);
			assertEquals("学校", a.get("name"));
			assertEquals("1", a.get("scopeuuid"));
			assertEquals("13811112222", a.get("mobile"));
			assertEquals("1", a.get("ctype"));
			assertEquals("2030-01-07", a.get("bdate"));
			assertTrue(a.get("btime").startsWith("08:00:"));
			assertTrue(a.get("etime").startsWith("09:00:"));
		}
		ListView rows = (ListView) list.findViewById(R.id.getgatelistview1);
		assertEquals(2, rows.getAdapter().getCount());
		assertEquals("学校", row(rows, 1, R.id.warningname));
		assertEquals("13833334444", row(rows, 1, R.id.receivenum));

		shadowOf(rows).performItemClick(0);
		AddGate shown = (AddGate) Host.follow(list);
		assertEquals("2030-01-07", text(shown, R.id.edittimeset2));
		assertTrue(text(shown, R.id.edittimeset3).startsWith("08:00:"));
		assertTrue(text(shown, R.id.edittimeset4).startsWith("09:00:"));
		assertEquals("学校", ((Spinner) shown.findViewById(R.id.settimespinner3)).getSelectedItem());
		assertEquals(View.GONE, shown.findViewById(R.id.buttonsetok).getVisibility());

		check(rows, 0, R.id.gatecheckbox);
		check(rows, 1, R.id.gatecheckbox);
		click(list, R.id.delgatelist);
		assertEquals("删除成功", toast());
		synchronized (Host.server) {
			assertTrue(Host.server.alerts.isEmpty());
		}
		assertEquals(0, rows.getAdapter().getCount());
	}

	/** All of twelve alerts are drawn, and a checked row stays checked when scrolling hands its view to another row. */
	@Test
	public void keepsChecksInALongList() throws Exception {
		synchronized (Host.server) {
			for (int hour = 6; hour < 18; hour++) {
				Map<String, String> a = new HashMap<String, String>();
				a.put("rid", String.valueOf(100 + hour));
				a.put("mobile", "13811112222");
				a.put("ctype", "1");
				a.put("bdate", "2030-01-07");
				a.put("btime", String.format("%02d:00:00", hour));
				a.put("etime", String.format("%02d:30:00", hour));
				a.put("name", "学校");
				a.put("scopeuuid", "1");
				Host.server.alerts.add(a);
			}
		}
		GetGate list = (GetGate) choose(login(), "边界提醒");
		ListView rows = (ListView) list.findViewById(R.id.getgatelistview1);
		rows.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY));
		rows.layout(0, 0, 480, 300);
		((CheckBox) rows.getChildAt(0).findViewById(R.id.gatecheckbox)).setChecked(true);
		while (rows.getLastVisiblePosition() < 11)
			rows.scrollListBy(40);
		click(list, R.id.delgatelist);
		assertEquals("删除成功", toast());
		synchronized (Host.server) {
			assertEquals(11, Host.server.alerts.size());
			assertEquals("107", Host.server.alerts.get(0).get("rid"));
		}
	}

	private static AddGate add(GetGate list, int number, int start, int end) throws Exception {
		click(list, R.id.setgatelist);
		AddGate add = (AddGate) Host.follow(list);
		((Spinner) add.findViewById(R.id.settimespinner2)).setSelection(number);
		Spinner places = (Spinner) add.findViewById(R.id.settimespinner3);
		places.setSelection(((ArrayAdapter<String>) places.getAdapter()).getPosition("学校"));
		pickDate(add, R.id.ibuttonsetdate);
		pickTime(add, R.id.ibuttonsetsdate, start, 0);
		pickTime(add, R.id.ibuttonsetsdate1, end, 0);
		click(add, R.id.buttonsetok);
		if (add.isFinishing())
			Host.deliver(list, add);
		return add;
	}
}
