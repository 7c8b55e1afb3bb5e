/*
 * Checks a new boundary reminder before it is accepted, throwing a RuntimeException whose message
 * names the broken rule. validate runs the checks in a fixed order. The phone must be a special
 * number in the shared phone book, and it must have fewer than two settings already. The start
 * must come before the end. The window must not clash with any setting the manager holds.
 * checkConflict and its helpers are static and work on any pair of settings.
 */
package com.valredex.fox.model;

import com.valredex.fox.model.manager.BorderSettingManager;
import com.valredex.fox.model.manager.PhoneBookManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class BorderSettingValidator {
	private static final int HOURS = 3600;
	private final static int SECOND = 1000;
	private static final long MinTimeSplit = 0;
	private BorderSettingManager borderSettingManager;
	private static final int MaxSize = 2;

	public BorderSettingValidator(BorderSettingManager bsm)
	{
		this.borderSettingManager = bsm;
	}

	public boolean validate(BorderSetting bs) throws RuntimeException
	{
		checkPhoneNum(bs);
		checkSize(bs);
		checkStartAndEndTime(bs);
		checkTimeRegion(bs);
		return true;
	}

	private void checkStartAndEndTime(BorderSetting bs)
	{
		// Compares the HH:mm:ss strings as text, which orders correctly because both are
		// zero-padded to the same width; an equal start and end is rejected as well.
		if(bs.getTimeRegion().getTimeString().compareTo(bs.getTimeRegion().getEndTimeString()) >= 0)
		{
			throw new RuntimeException("结束时间小于开始时间");
		}
	}
	
	private void checkPhoneNum(BorderSetting bs) {
		PhoneBookManager pbm = PhoneBookManager.single;
		if(!pbm.isSpecialNum(bs.getPhone()))
			throw new RuntimeException("非监护号码");
		
	}

	private void checkSize(BorderSetting bs) {
		int size = borderSettingManager.getSettedCountByPhone(bs.getPhone());
		if(size >= MaxSize)
			throw new RuntimeException("该号码已设置了两个边界提醒");
		
	}

	private void checkTimeRegion(BorderSetting bs) {
		for(int i = 0; i < borderSettingManager.count(); i++)
		{
			BorderSetting tmpBs = borderSettingManager.index(i);
			checkConflict(tmpBs,bs,MinTimeSplit);
		}
	}
	//判断是否有冲突，如果有冲突，则抛出异常RuntimeException
	public static void checkConflict(BorderSetting l,BorderSetting r,long split)
	{
		TimeRegion lPt = l.getTimeRegion();
		TimeRegion rPt = r.getTimeRegion();
		// Packs the pair of types into two digits, left type in the tens, e.g. single (1) against
		// workday (3) gives 13; pairs without a case reach the default and throw.
		int cases = lPt.getType()*10 + rPt.getType();
		switch (cases) {
		// A single reminder on a weekend cannot clash with a workday series, so checking stops;
		// otherwise control falls through to the time comparison.
		case 13:
		case 31:
			if(isWeekend(lPt.getType() == Enums.SINGLE ? lPt : rPt))
				break;
		case 12:
		case 21:
		case 22:
		case 23:
		case 32:
		case 33:
			compare(lPt, rPt);
			break;
		// Two single reminders can only clash when they fall on the same calendar date.
		case 11:
			if(lPt.getDateString().equals(rPt.getDateString()))
			{
				compare(lPt, rPt);
			}
			
			break;
		
		default:
			throw new RuntimeException("错误的提醒类型");
		}
	}

	public static boolean isWeekend(TimeRegion l)
	{
		boolean bWeek = false;
		// Non-single regions are never treated as weekend days.
		if(l.getType() == Enums.SINGLE)
		{
			Calendar cal = Calendar.getInstance();
			cal.setTime(l.getBeginDate());
			int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
			
			switch (dayOfWeek) {
			//周六为7，周日为1
			case Calendar.SATURDAY:
			case Calendar.SUNDAY:
				bWeek = true;
			default:
				break;
			}
		}
		return bWeek;
	}

	/**
	 * Orders the two windows by start time, then throws when the later one starts no later than
	 * the earlier one ends. For example, 08:00–09:00 against 09:00–10:00 clashes because touching
	 * ends count, while 08:00–09:00 against 09:30–10:00 passes. Returns the difference between the
	 * start times in milliseconds.
	 */
	public static long compare(TimeRegion l,TimeRegion r)
	{
		long minusVal = cmpTime(l.getTimeString(), r.getTimeString());
		if(minusVal == 0)
		{
			throw new RuntimeException("时间冲突");
		}
		else if(minusVal > 0)
		{
			if(cmpTime(r.getEndTimeString(), l.getTimeString()) >= 0)
				throw new RuntimeException("时间冲突");
		}

		else 
		{
			if(cmpTime(l.getEndTimeString(), r.getTimeString()) >= 0)
				throw new RuntimeException("时间冲突");
		}
		
		return minusVal;
	
	}
	/**
	 * 比较两个时间的差值，单位为毫秒
	 * @return 差值；时间格式错误时抛出RuntimeException
	 */
	public static long cmpTime(String l,String r)
	{
		// Both strings are parsed as times on the formatter's default day, so "09:00:00" minus
		// "08:30:00" gives 1800000.
		SimpleDateFormat halfFormat = new SimpleDateFormat("HH:mm:ss");
		try {
			Date lDate = halfFormat.parse(l);
			Date rDate = halfFormat.parse(r);
			return lDate.getTime() - rDate.getTime();
		} catch (ParseException e) {
			throw new RuntimeException("时间格式错误");
		}
		
		
	}
	
}
