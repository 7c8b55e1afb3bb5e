/*
 * Adds an end time to a TimePoint, parsed from a time-of-day string. getEndDate fills a missing
 * end as the begin time plus hours, which defaults to one, e.g. a begin of 08:00 gives 09:00, and
 * then keeps that value. getEndTimeString formats the stored end directly.
 */
package com.valredex.fox.model;

import java.text.ParseException;
import java.util.Date;

public class TimeRegion extends TimePoint {
	private Date endDate;// Date类型的结束提醒时间
	private String endTimeString;
	private final long HOURS = 1000 * 60 * 60;
	private int hours ;// 提醒持续时长（小时）

	public TimeRegion()
	{
		hours = 1;
	}
	public Date getEndDate() {
		if (endDate == null)
			endDate = new Date(beginDate.getTime() + HOURS * hours);
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public int getHours() {
		return hours;
	}

	public void setHours(int hours) {
		this.hours = hours;
	}
	
	public String getEndTimeString()
	{
		return halfFormat.format(endDate);
	}
	
	public void setEndTimeString(String str)
	{
		this.endTimeString = str;
		try {
			this.endDate = halfFormat.parse(str);
		} catch (ParseException e) {
			this.endDate = null;
		}
	}
	
}
