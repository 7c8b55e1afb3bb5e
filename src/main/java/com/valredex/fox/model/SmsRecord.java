package com.valredex.fox.model;

import com.google.gson.annotations.SerializedName;

/**
 * One message of the terminal's SMS log, parsed by Gson.
 */
public class SmsRecord {
	@SerializedName("type")
	private String type;

	@SerializedName("sysdate")
	private String time;

	@SerializedName("mobile")
	private String phoneNum;

	@SerializedName("address")
	private String address;

	public String getType() {
		return type;
	}

	public String getTime() {
		return time;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public String getAddress() {
		return address;
	}
}
