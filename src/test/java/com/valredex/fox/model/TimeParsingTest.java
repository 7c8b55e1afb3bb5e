package com.valredex.fox.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;

import org.junit.Test;

public class TimeParsingTest {
	/** The parser follows the type; a string it cannot read leaves no date, shown as 0000-00-00 and equal to no other point. */
	@Test
	public void timePointParsesByType() {
		TimePoint p = new TimePoint();
		p.setBeginDateFromString("2030-01-07 08:30:00");
		assertEquals("2030-01-07 08:30:00", p.getStartDateString());
		assertEquals("2030-01-07", p.getDateString());
		p.setType(2);
		p.setBeginDateFromString("08:30:00");
		assertEquals("08:30:00", p.getStartDateString());
		assertEquals("", p.getDateString());
		p.setBeginDateFromString("8点半");
		assertNull(p.getBeginDate());
		p.setType(1);
		p.setBeginDateFromString("08:30:00");
		assertNull(p.getBeginDate());
		assertEquals("0000-00-00", p.getStartDateString());
		assertFalse(new TimePoint().equals(p));
	}

	/** The end is its own time of day, or else the begin plus the hours (one by default). */
	@Test
	public void timeRegionEnd() {
		TimeRegion r = region();
		assertEquals(r.getBeginDate().getTime() + 3600000, r.getEndDate().getTime());
		r = region();
		r.setHours(3);
		r.getEndDate();
		assertEquals("11:30:00", r.getEndTimeString());
		r.setEndTimeString("23:15:00");
		assertEquals("23:15:00", r.getEndTimeString());
		r.setEndTimeString("late");
		assertEquals("11:30:00", TimePoint.halfFormat.format(r.getEndDate()));
	}

	/** init joins date and time for a single day; the repeating types keep only the time of day. */
	@Test
	public void settingsInit() {
		Gson gson = new Gson();
		String once = "{ctype:1,bdate:'2030-01-07',btime:'08:30:00',etime:'09:45:00'}";
		String daily = "{ctype:2,bdate:'2030-01-07',btime:'08:30:00',etime:'09:45:00'}";
		assertEquals("2030-01-07 08:30:00", gson.fromJson(once, TimeSetting.class).init().getTimePoint().getStartDateString());
		TimeSetting t = gson.fromJson(daily, TimeSetting.class).init();
		assertEquals(2, t.getType());
		assertEquals("08:30:00", t.getTimePoint().getStartDateString());
		BorderSetting b = ValidatorTest.border(1, "2030-01-07", "08:30:00", "09:45:00", "1");
		assertEquals("2030-01-07 08:30:00", b.getTimeRegion().getStartDateString());
		assertEquals("09:45:00", b.getTimeRegion().getEndTimeString());
		b = ValidatorTest.border(3, "2030-01-07", "08:30:00", "09:45:00", "1");
		assertEquals(3, b.getType());
		assertEquals("08:30:00", b.getTimeRegion().getStartDateString());
		assertEquals("", b.getTimeRegion().getDateString());
	}

	private static TimeRegion region() {
		TimeRegion r = new TimeRegion();
		r.setType(2);
		r.setBeginDateFromString("08:30:00");
		return r;
	}
}
