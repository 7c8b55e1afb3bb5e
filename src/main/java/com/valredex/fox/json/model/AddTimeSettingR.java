package com.valredex.fox.json.model;

import com.google.gson.annotations.SerializedName;
import com.valredex.fox.model.TimeSetting;

/**
 * Response to adding a time setting. Gson maps "resultcode" and "resultdata" onto these fields.
 */
public class AddTimeSettingR {
	@SerializedName("resultcode")
	private int result;
	@SerializedName("resultdata")
	private TimeSetting ts;
	/**
	 * Gson needs a no-argument constructor.
	 */
	public AddTimeSettingR(){}
	public AddTimeSettingR(int res, TimeSetting info){
		this.result = res;
		this.ts = info;
	}
	/**
	 * @return the result
	 */
	public int getResult() {
		return result;
	}
	/**
	 * @param result the result to set
	 */
	public void setResult(int result) {
		this.result = result;
	}
	/**
	 * @return the ts
	 */
	public TimeSetting getTs() {
		return ts;
	}
	/**
	 * @param ts the ts to set
	 */
	public void setTs(TimeSetting ts) {
		this.ts = ts;
	}
	
}
