package com.valredex.fox.model;

import static com.valredex.fox.model.BorderSettingValidator.checkConflict;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.gson.Gson;
import com.valredex.fox.model.manager.BorderSettingManager;
import com.valredex.fox.model.manager.DistrictManager;
import com.valredex.fox.model.manager.TimeSettingManager;

import org.junit.Before;
import org.junit.Test;

public class ValidatorTest {
	@Before
	public void clear() {
		TimeSettingManager.single.setDataVaild(false);
		BorderSettingManager.single.setDataVaild(false);
		DistrictManager.single.removeAll();
	}

	/** Five timed locations at most; starts less than three minutes apart clash, by full date for two single days, by time of day otherwise. */
	@Test
	public void timeSettingRules() {
		TimeSettingManager m = TimeSettingManager.single;
		m.add(time(1, "2030-01-07 08:00:00"));
		assertTrue(m.validate(time(1, "2030-01-07 08:03:00")));
		assertTrue(m.validate(time(1, "2030-01-07 07:57:00")));
		rejects("时间冲突", () -> m.validate(time(1, "2030-01-07 08:02:59")));
		rejects("时间冲突", () -> m.validate(time(1, "2030-01-07 07:57:01")));
		assertTrue(m.validate(time(1, "2030-01-08 08:01:00")));
		rejects("时间冲突", () -> m.validate(time(2, "08:01:00")));
		rejects("时间冲突", () -> m.validate(time(3, "07:58:00")));
		assertTrue(m.validate(time(2, "08:03:00")));
		m.add(time(2, "12:00:00"));
		rejects("时间冲突", () -> m.validate(time(1, "2031-05-05 12:02:00")));
		m.add(time(3, "13:00:00"));
		m.add(time(2, "14:00:00"));
		assertTrue(m.validate(time(2, "15:00:00")));
		m.add(time(2, "15:00:00"));
		rejects("最多只能设置5个", () -> m.validate(time(2, "20:00:00")));
	}

	/** The start must come before the end; two alerts per number at most. */
	@Test
	public void borderOrderAndLimitPerNumber() {
		BorderSettingManager m = BorderSettingManager.single;
		rejects("结束时间小于开始时间", () -> m.validate(border(1, "2030-01-07", "09:00:00", "09:00:00", "1")));
		rejects("结束时间小于开始时间", () -> m.validate(border(2, "", "10:00:00", "09:00:00", "1")));
		assertTrue(m.validate(border(1, "2030-01-07", "08:00:00", "09:00:00", "1")));
		m.add(border(1, "2030-01-07", "08:00:00", "09:00:00", "1"));
		m.add(border(2, "", "10:00:00", "11:00:00", "1"));
		rejects("该号码已设置了两个边界提醒", () -> m.validate(border(2, "", "12:00:00", "13:00:00", "1")));
		assertTrue(m.validate(border(2, "", "12:00:00", "13:00:00", "2")));
		rejects("时间冲突", () -> m.validate(border(2, "", "10:30:00", "13:00:00", "2")));
	}

	/** Two single days clash only on one date; other pairs by time of day; a weekend single day never against 周一至周五. */
	@Test
	public void borderConflicts() {
		BorderSetting monday = border(1, "2030-01-07", "08:00:00", "09:00:00", "1");
		checkConflict(monday, border(1, "2030-01-08", "08:30:00", "09:30:00", "2"), 0);
		rejects("时间冲突", () -> checkConflict(monday, border(1, "2030-01-07", "08:30:00", "09:30:00", "2"), 0));
		rejects("时间冲突", () -> checkConflict(monday, border(1, "2030-01-07", "07:30:00", "08:30:00", "2"), 0));
		for (int[] p : new int[][] { { 1, 2 }, { 2, 1 }, { 2, 2 }, { 2, 3 }, { 3, 2 }, { 3, 3 }, { 1, 3 }, { 3, 1 } }) {
			BorderSetting l = border(p[0], "2030-01-07", "08:00:00", "09:00:00", "1");
			rejects("时间冲突", () -> checkConflict(l, border(p[1], "2030-01-08", "08:30:00", "09:30:00", "2"), 0));
			rejects("时间冲突", () -> checkConflict(border(p[1], "2030-01-08", "07:30:00", "08:30:00", "2"), l, 0));
			checkConflict(l, border(p[1], "2030-01-08", "09:30:00", "10:30:00", "2"), 0);
		}
		BorderSetting weekdays = border(3, "", "08:30:00", "09:30:00", "2");
		checkConflict(border(1, "2030-01-05", "08:00:00", "09:00:00", "1"), weekdays, 0);
		checkConflict(weekdays, border(1, "2030-01-06", "08:00:00", "09:00:00", "1"), 0);
		rejects("时间冲突", () -> checkConflict(border(1, "2030-01-05", "08:00:00", "09:00:00", "1"),
				border(2, "", "08:30:00", "09:30:00", "2"), 0));
		rejects("错误的提醒类型", () -> checkConflict(monday, border(4, "", "12:00:00", "13:00:00", "2"), 0));
	}

	/** Ten districts at most, each name once. */
	@Test
	public void districtRules() {
		DistrictManager m = DistrictManager.single;
		for (int i = 0; i < 9; i++)
			m.add(district("d" + i));
		rejects("该范围名称已存在", () -> m.validate(district("d3")));
		assertTrue(m.validate(district("d9")));
		m.add(district("d9"));
		rejects("最多只能设置10个范围", () -> m.validate(district("d10")));
	}

	private static TimeSetting time(int type, String start) {
		TimePoint p = new TimePoint();
		p.setType(type);
		p.setBeginDateFromString(start);
		TimeSetting t = new TimeSetting();
		t.setTimePoint(p);
		return t;
	}

	static BorderSetting border(int type, String date, String start, String end, String phone) {
		BorderSetting b = new Gson().fromJson("{ctype:" + type + ",bdate:'" + date + "',btime:'" + start
				+ "',etime:'" + end + "',mobile:'" + phone + "'}", BorderSetting.class);
		b.init();
		return b;
	}

	private static CircleDistrict district(String name) {
		CircleDistrict d = new CircleDistrict();
		d.setName(name);
		return d;
	}

	private static void rejects(String message, Runnable check) {
		try {
			check.run();
		} catch (RuntimeException e) {
			assertEquals(message, e.getMessage());
			return;
		}
		fail("accepted; expected " + message);
	}
}
