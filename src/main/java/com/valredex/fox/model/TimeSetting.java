/*
 * Server record of a timed reminder for a phone number, filled from JSON through Gson names. init
 * builds the TimePoint from ctype, bdate and btime and returns this for chaining. getType, setType
 * and equals all read the TimePoint, which stays null until init or setTimePoint runs. Two
 * settings are equal when their begin instants match and their phone numbers are non-null and
 * equal.
 */
package com.valredex.fox.model;

import com.google.gson.annotations.SerializedName;

public class TimeSetting {

	@SerializedName("rid")
	private String rid;

	@SerializedName("mobile")
	private String phoneNum;

	@SerializedName("user")
	private String name;

	@SerializedName("ctype")
	private int type;

	@SerializedName("bdate")
	private String dsbdate;
	
	@SerializedName("btime")
	private String dsbtime;
	
	@SerializedName("sysdate")
	private String dssysdate;
	
	private TimePoint timePoint;

	
	public TimeSetting init()
	{
		timePoint = new TimePoint();
		timePoint.setType(type);
		String str = "";
		// Single reminders put the date first so the full date-time format can parse it; repeating
		// ones keep only a leading space before the time.
		if(type == Enums.SINGLE)
			str += dsbdate;
		str += " ";
		str += dsbtime;
		timePoint.setBeginDateFromString(str);
		return this;
	}
	
	public TimePoint getTimePoint()
	{
		return this.timePoint;
	}
	
	public void setTimePoint(TimePoint tp)
	{
		this.timePoint = tp;
	}
	
	public String getPhoneNum() {
		return phoneNum;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public int getType() {
		return this.timePoint.getType();
	}

	public void setType(int type) {
		this.timePoint.setType(type);
	}

	public String getName() {
		return name;
	}

	public String getDsbdate() {
		return dsbdate;
	}

	public void setDsbdate(String dsbdate) {
		this.dsbdate = dsbdate;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRid() {
		return rid;
	}

	public void setRid(String rid) {
		this.rid = rid;
	}

	public String getDsbtime() {
		return dsbtime;
	}



	public void setDsbtime(String dsbtime) {
		this.dsbtime = dsbtime;
	}

	public String getDssysdate() {
		return dssysdate;
	}

	public void setDssysdate(String dssysdate) {
		this.dssysdate = dssysdate;
	}

	@Override
	public boolean equals(Object o)
	{
		boolean isEqual = false;
		if(o instanceof TimeSetting)
		{
			TimeSetting ts = (TimeSetting) o;
			// Delegates to TimePoint.equals, so only the begin instant is compared, not the type.
			isEqual = timePoint != null && timePoint.equals(ts.getTimePoint());
			isEqual = isEqual && phoneNum != null && phoneNum.equals(ts.getPhoneNum());
		}
		else
		{
			isEqual = super.equals(o);
		}
		return isEqual;
	}
}
