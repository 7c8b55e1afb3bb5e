package com.valredex.fox.json.model;

import com.google.gson.annotations.SerializedName;

/**
 * Failed reply. The server puts the failure message in "resultdata".
 */
public class ErrorR {
	@SerializedName("resultcode")
	private int result;
	@SerializedName("resultdata")
	private String errMessage;

	public void setResult(int result) {
		this.result = result;
	}

	public String getErrMessage() {
		return errMessage;
	}

	public void setErrMessage(String errMessage) {
		this.errMessage = errMessage;
	}
}
