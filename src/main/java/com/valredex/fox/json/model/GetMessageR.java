package com.valredex.fox.json.model;

import com.google.gson.annotations.SerializedName;
import com.valredex.fox.model.SmsRecord;

import java.util.List;

/**
 * Response holding a list of SMS records under "resultdata". The list is null if that field is
 * absent.
 */
public class GetMessageR {
	
	@SerializedName("resultcode")
	private int result;
	@SerializedName("resultdata")
	private List<SmsRecord> sms;
	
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
	 * @return the sms
	 */
	public List<SmsRecord> getSms() {
		return sms;
	}
	/**
	 * @param sms the sms to set
	 */
	public void setSms(List<SmsRecord> sms) {
		this.sms = sms;
	}
	
	
}
