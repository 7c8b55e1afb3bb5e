package com.valredex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.valredex.map.ShowMap;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class TimedLocationTest extends AppTest {
	/** Lists, adds two (a clash refused), shows and deletes timed locations. */
	@Test
	public void addsShowsAndDeletesTimedLocations() throws Exception {
		GetTimeToDW list = (GetTimeToDW) choose(login(), "定时定位");
		ListView rows = (ListView) list.findViewById(R.id.gettimelistview1);
		assertEquals("2026-12-02 08:30:00", row(rows, 0, R.id.wdtime));
		add(list, 1, 8, 0);
		add(list, 0, 9, 0);
		SetTimeToDW clash = add(list, 0, 8, 1);
		assertEquals("时间冲突", toast());
		assertFalse(clash.isFinishing());
		synchronized (Host.server) {
			assertEquals(3, Host.server.timeSites.size());
			Map<String, String> t = Host.server.timeSites.get(1);
			assertEquals("13833334444", t.get("mobile"));
			assertEquals("1", t.get("ctype"));
			assertEquals("2030-01-07", t.get("bdate"));
			assertTrue(t.get("btime").startsWith("08:00:"));
		}
		assertEquals(3, rows.getAdapter().getCount());
		assertEquals("单日提醒", row(rows, 1, R.id.timewtype));
		assertTrue(row(rows, 1, R.id.wdtime).startsWith("2030-01-07 08:00:"));
		assertEquals("13833334444", row(rows, 1, R.id.receivewnum));

		shadowOf(rows).performItemClick(2);
		SetTimeToDW shown = (SetTimeToDW) Host.follow(list);
		assertEquals("2030-01-07", text(shown, R.id.edittimeset2));
		assertTrue(text(shown, R.id.edittimeset3).startsWith("09:00:"));
		assertEquals(View.GONE, shown.findViewById(R.id.buttonsettimeok).getVisibility());

		check(rows, 0, R.id.gatewcheckbox);
		check(rows, 2, R.id.gatewcheckbox);
		click(list, R.id.deltimelist);
		assertEquals("删除成功", toast());
		synchronized (Host.server) {
			assertEquals(1, Host.server.timeSites.size());
			assertTrue(Host.server.timeSites.get(0).get("btime").startsWith("08:00:"));
		}
		assertEquals(1, rows.getAdapter().getCount());
		assertTrue(row(rows, 0, R.id.wdtime).startsWith("2030-01-07 08:00:"));
	}

	/** Twelve timed locations are all listed, also when the list opens again with them already loaded. */
	@Test
	public void listsMoreThanTenTimedLocations() throws Exception {
		synchronized (Host.server) {
			for (int day = 10; day < 21; day++) {
				Map<String, String> t = new HashMap<String, String>(Host.server.timeSites.get(0));
				t.put("rid", String.valueOf(100 + day));
				t.put("bdate", "2030-01-" + day);
				Host.server.timeSites.add(t);
			}
		}
		ShowMap map = login();
		choose(map, "定时定位").finish();
		GetTimeToDW list = (GetTimeToDW) choose(map, "定时定位");
		ListView rows = (ListView) list.findViewById(R.id.gettimelistview1);
		assertEquals(12, rows.getAdapter().getCount());
		assertEquals("2030-01-20 08:30:00", row(rows, 11, R.id.wdtime));
		check(rows, 11, R.id.gatewcheckbox);
		click(list, R.id.deltimelist);
		assertEquals("删除成功", toast());
		synchronized (Host.server) {
			assertEquals(11, Host.server.timeSites.size());
			assertEquals("119", Host.server.timeSites.get(10).get("rid"));
		}
	}

	private static SetTimeToDW add(GetTimeToDW list, int number, int hour, int minute) throws Exception {
		click(list, R.id.settimelist);
		SetTimeToDW set = (SetTimeToDW) Host.follow(list);
		((Spinner) set.findViewById(R.id.settimespinner2)).setSelection(number);
		pickDate(set, R.id.settimedatabutton);
		pickTime(set, R.id.settimtimebutton, hour, minute);
		click(set, R.id.buttonsettimeok);
		if (set.isFinishing())
			Host.deliver(list, set);
		return set;
	}

	/** Picks 2030-01-07 in the date picker that the button opens. */
	static void pickDate(Activity screen, int button) {
		screen.findViewById(button).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(2030, 0, 7);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.settle();
	}

	static void pickTime(Activity screen, int button, int hour, int minute) {
		screen.findViewById(button).performClick();
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateTime(hour, minute);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.settle();
	}

	static String row(ListView rows, int position, int id) {
		shadowOf(rows).populateItems();
		return ((TextView) rows.getChildAt(position).findViewById(id)).getText().toString();
	}

	static void check(ListView rows, int position, int box) {
		shadowOf(rows).populateItems();
		((CheckBox) rows.getChildAt(position).findViewById(box)).setChecked(true);
	}
}
