package com.valredex.fox.json.model;

import com.google.gson.annotations.SerializedName;
import com.valredex.fox.model.BorderSetting;

/**
 * Response to adding a border setting. Gson maps "resultcode" and "resultdata" onto these fields.
 */
public class AddBorderSettingR {
	@SerializedName("resultcode")
	private int result;
	@SerializedName("resultdata")
	private BorderSetting bs;
	/**
	 * Gson needs a no-argument constructor.
	 */
	public AddBorderSettingR(){}
	public AddBorderSettingR(int res, BorderSetting info){
		this.result = res;
		this.bs = info;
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
	 * @return the bs
	 */
	public BorderSetting getBs() {
		return bs;
	}
	/**
	 * @param bs the bs to set
	 */
	public void setBs(BorderSetting bs) {
		this.bs = bs;
	}
	
}
