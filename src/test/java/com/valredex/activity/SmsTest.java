package com.valredex.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class SmsTest extends AppTest {
	private static String shown(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** 短信记录 lists the stand-in's 30 newest SMS, newest first. */
	@Test
	public void listsNewestThirty() throws Exception {
		Activity screen = choose(login(), "短信记录");
		ListView list = (ListView) screen.findViewById(R.id.gettimelistview1);
		List<Map<String, String>> sms;
		synchronized (Host.server) {
			sms = new ArrayList<Map<String, String>>(Host.server.sms);
		}
		sms.sort(Comparator.comparing((Map<String, String> m) -> m.get("sysdate")).reversed());
		ListAdapter rows = list.getAdapter();
		assertEquals(30, rows.getCount());
		for (int i = 0; i < 30; i++) {
			View row = rows.getView(i, null, list);
			Map<String, String> m = sms.get(i);
			assertEquals(m.get("type") + m.get("sysdate") + m.get("mobile") + m.get("address"),
					shown(row, R.id.timewtype) + shown(row, R.id.wdtime) + shown(row, R.id.receivewnum)
							+ shown(row, R.id.showaddress));
		}
	}
}
