/*
 * Checks a new TimeSetting against the ones a TimeSettingManager already holds. It refuses the new
 * one when five are stored, or when its time falls less than TIMESPAN from any stored one.
 * validate loops over the manager's entries and calls the TimeSetting overload of valTimeSplit for
 * each pair. That overload compares full dates when both points are SINGLE, and otherwise compares
 * only the HH:mm:ss time of day. Every refusal is a RuntimeException, so validate never returns
 * false.
 */
package com.valredex.fox.model;

import com.valredex.fox.model.manager.TimeSettingManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeSettingValidator {
	public static final int MaxSize = 5;
	public static long TIMESPAN = 1000*60*3;//3分钟
	private TimeSettingManager manager;
	
	public TimeSettingValidator(TimeSettingManager tsm) {
		manager = tsm;
	}
	public boolean validate(TimeSetting ts) {
		// Only entries already stored are counted, and validate never adds ts itself.
		if (manager.count() >= MaxSize) 
			throw new RuntimeException("最多只能设置5个");
		
		try {
			
			for (int i = 0; i < manager.count(); i++) {
				if (!valTimeSplit(ts,manager.index(i),TIMESPAN)) {
					throw new RuntimeException("时间冲突");
				}	
			}
		} catch (ParseException e) {
			throw new RuntimeException("时间格式错误");
		}
		
		return true;
	}
	
	public static boolean valTimeSplit(TimeSetting l,TimeSetting r,long minSplit) throws ParseException{
		TimePoint lPt = l.getTimePoint();
		TimePoint rPt = r.getTimePoint();
		// 类型1：带完整日期的一次性时间点；其他类型只比较时分秒
		if (rPt.getType() == Enums.SINGLE
				&& lPt.getType() == Enums.SINGLE) 
			return valTimeSplit(lPt.getBeginDate(), rPt.getBeginDate(), minSplit);
		else {
			SimpleDateFormat halfFormat = 
				new SimpleDateFormat("HH:mm:ss");
			String lString;
			if (lPt.getType() == Enums.SINGLE)
				lString = halfFormat.format(lPt.getBeginDate());
			else
				lString = lPt.getStartDateString();
			String rString;
			if (rPt.getType() == Enums.SINGLE)
				rString = halfFormat.format(rPt.getBeginDate());
			else
				rString = rPt.getStartDateString();
			// Example: 23:58:00 and 00:01:00 parse 86,220,000 ms apart, and the wrap below turns
			// that into 180,000 ms, which just meets TIMESPAN.
			Date lDate = halfFormat.parse(lString);
			Date rDate = halfFormat.parse(rString);
			// Times of day wrap at midnight: 23:59 and 00:01 are two minutes apart.
			long gap = Math.abs(lDate.getTime() - rDate.getTime());
			return Math.min(gap, 24 * 3600 * 1000L - gap) >= minSplit;
		}
	}
	
	/**
	 * A plain absolute difference with no midnight wrap, used only when both points carry full
	 * dates.
	 */
	public static boolean valTimeSplit(Date l,Date r,long minSplit) {
		return (Math.abs(l.getTime()-r.getTime()) >= minSplit);
	}
}
