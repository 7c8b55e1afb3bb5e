package com.valredex.fox.json.model;

import com.google.gson.annotations.SerializedName;
import com.valredex.fox.model.TimeSetting;

import java.util.List;

/**
 * Response holding a list of time settings under "resultdata". The list is null if that field is
 * absent.
 */
public class TimeSettingR {
	@SerializedName("resultcode")
	private int result;
	@SerializedName("resultdata")
	private List<TimeSetting> timeSetting;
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
	 * @return the timeSetting
	 */
	public List<TimeSetting> getTimeSetting() {
		return timeSetting;
	}
	/**
	 * @param timeSetting the timeSetting to set
	 */
	public void setTimeSetting(List<TimeSetting> timeSetting) {
		this.timeSetting = timeSetting;
	}
	
  
}
