/*
 * Server record of a boundary reminder, filled from JSON keys given by the Gson annotations. It
 * ties a phone number to a district and a time window. init must run after the JSON fields are
 * set, because it builds the TimeRegion from ctype, bdate, btime and etime. getType, setType and
 * equals all read that region. Two settings are equal only when their time regions, districts and
 * phone numbers are non-null on this side and equal.
 */
package com.valredex.fox.model;

import com.google.gson.annotations.SerializedName;

public class BorderSetting {
	@SerializedName("scopeuuid")
	private String CRID; // 对应服务器上的ID号

	@SerializedName("rid")
	private String rid; // 对应服务器上的ID号

	@SerializedName("name")
	private String addressName; // 对应服务器上的名称

	@SerializedName("user")
	private String author; // 对应服务器上的创建者

	@SerializedName("ctype")
	private int type; // 对应服务器上的提醒类型

	@SerializedName("bdate")
	private String bDate; // 对应服务器上的提醒时间

	@SerializedName("btime")
	private String bTime;

	@SerializedName("etime")
	private String eTime;

	@SerializedName("sysdate")
	private String createDate; // 对应服务器上的创建时间

	@SerializedName("mobile")
	private String phone; // 对应服务器上的手机号码

	/**
	 * Built by init or set directly; getType and setType read and write the type here, not in the
	 * type field.
	 */
	private TimeRegion timeRegion;

	private IDistrict district;

	/**
	 * The type is set before the begin string is parsed, because setBeginDateFromString uses it to
	 * choose between the full date-time format and the time-only format. If parsing fails, the
	 * region's begin date becomes null.
	 */
	public void init()
	{
		timeRegion = new TimeRegion();
		timeRegion.setType(type);
		String str = "";
		// A single reminder needs the date in front of the time; repeating types get only a
		// leading space and btime.
		if(type == Enums.SINGLE)
		{
			str += getbDate();
		}
		str += " ";
		str += getbTime();
		timeRegion.setEndTimeString(geteTime());
		timeRegion.setBeginDateFromString(str);
		
	}
	
	public String getCRID() {
		return CRID;
	}

	public void setCRID(String cRID) {
		CRID = cRID;
	}

	public String getRid() {
		return rid;
	}

	public void setRid(String rid) {
		this.rid = rid;
	}

	public String getAddressName() {
		return addressName;
	}

	public void setAddressName(String addressName) {
		this.addressName = addressName;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	/**
	 * Throws a NullPointerException if init has not run and no region was set.
	 */
	public int getType() {
		return this.timeRegion.getType();
	}

	public void setType(int type) {
		this.timeRegion.setType(type);
	}

	public String getbDate() {
		return bDate;
	}

	public void setbDate(String bDate) {
		this.bDate = bDate;
	}

	public String getbTime() {
		return bTime;
	}

	public void setbTime(String bTime) {
		this.bTime = bTime;
	}

	public String geteTime() {
		return eTime;
	}

	public void seteTime(String eTime) {
		this.eTime = eTime;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public TimeRegion getTimeRegion()
	{
		return  this.timeRegion;
	}
	
	public void setTimeRegion(TimeRegion timeRegion)
	{
		this.timeRegion = timeRegion;
	}
	
	public IDistrict getDistrict() {
		return district;
	}

	public void setDistrict(IDistrict district) {
		this.district = district;
	}


	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}



	@Override
	public boolean equals(Object o)
	{
		boolean isEquals = false;
		if(o instanceof BorderSetting)
		{
			BorderSetting border = (BorderSetting)o;
			isEquals = timeRegion != null && timeRegion.equals(border.getTimeRegion());
			isEquals = isEquals && district != null && district.equals(border.getDistrict());		
			isEquals = isEquals && phone != null && phone.equals(border.getPhone());		
		}
		else
		{
			isEquals = super.equals(o);
		}
		return isEquals;
	}
}
