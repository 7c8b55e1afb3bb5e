/*
 * A reminder start time whose meaning depends on its type: a single reminder holds a full date and
 * time, while repeating types hold only a time of day. The type decides which static formatter
 * parses and formats beginDate, so setType must come before setBeginDateFromString. A parse
 * failure leaves beginDate null. After that, getTimeString throws, while getStartDateString falls
 * back to a placeholder.
 */
package com.valredex.fox.model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimePoint {
	protected int type;// 提醒类型，为Enums里的对应项

	protected Date beginDate;// Date类型的开始提醒时间
	
	/**
	 * Set to the full format by the no-arg constructor, but formatDate and setBeginDateFromString
	 * choose their formatter by type and ignore it.
	 */
	protected SimpleDateFormat format;
	
	private static SimpleDateFormat fullFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");
	public static SimpleDateFormat halfFormat = new SimpleDateFormat(
			"HH:mm:ss");
	private static SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd");
	/**
	 * Copies references, so the copy shares the same Date and formatter objects as tp.
	 */
	public TimePoint(TimePoint tp)
	{
		this.type = tp.type;
		this.beginDate = tp.beginDate;
		this.format = tp.format;
	}
	public TimePoint()
	{
		type = Enums.SINGLE;
		beginDate = new Date();
		format = fullFormat;
	}
	
	public void setBeginDateFromString(String str)
	{
		try {
			if(this.type == Enums.SINGLE)
				this.beginDate = fullFormat.parse(str);
			else
				this.beginDate = halfFormat.parse(str);
		} catch (ParseException e) {
			this.beginDate = null;
		}
	}
	
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public Date getBeginDate() {
		return beginDate;
	}
	public void setBeginDate(Date beginDate) {
		this.beginDate = beginDate;
	}
	public SimpleDateFormat getFormat() {
		return format;
	}
	public void setFormat(SimpleDateFormat format) {
		this.format = format;
	}
	
	/**
	 * Uses the argument, not this object's type; codes 1 to 3 map to the labels in Enums, and
	 * anything else gives an empty string.
	 */
	public String getTypeString(int type)
	{
		if(type > 0 && type < 4)
			return Enums.promptMessageStrings[type];
		else
			return "";
	}
	public String getStartDateString()
	{
		String str = "0000-00-00";
		try {
			str = this.formatDate(beginDate);
		} catch (Exception e) {
		}
		return str;
	}
	
	public boolean validate(TimePoint tp)
	{
		if(this.type == Enums.SINGLE && tp.getType() == Enums.SINGLE)
		{
			
		}
		return true;
	}

	/**
	 * Repeating types have no date, so they give an empty string.
	 */
	public String getDateString()
	{
		return this.type == Enums.SINGLE ? dateFormat.format(this.beginDate) : "";
	}
	public String getTimeString()
	{
		return halfFormat.format(this.beginDate);
	}
	
	/**
	 * Compares only the begin instants and ignores type and format; a null begin date on either
	 * side makes the two unequal.
	 */
	@Override
	public boolean equals(Object o)
	{
		boolean isEqual = false;
		if(o instanceof TimePoint)
		{
			TimePoint tp = (TimePoint) o;
			isEqual = this.beginDate != null && tp.getBeginDate() != null
					&& this.beginDate.getTime() == tp.getBeginDate().getTime();
		}
		else
		{
			isEqual = super.equals(o);
		}
		return isEqual;
	}

	public String formatDate(Date date)
	{
		return (this.type == Enums.SINGLE ? fullFormat : halfFormat).format(date);
	}
}
