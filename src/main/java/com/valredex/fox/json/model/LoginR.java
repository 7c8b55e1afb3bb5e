package com.valredex.fox.json.model;

import com.google.gson.annotations.SerializedName;

/**
 * Login response. The result code and the session are read from "resultcode" and "resultdata".
 */
public class LoginR {
	@SerializedName("resultcode")
	private int result;
	
	@SerializedName("resultdata")
	private fxSession session;
	
	/**
	 * Gson needs a no-argument constructor.
	 */
	public LoginR() { }
	
	public LoginR(int res, fxSession session) {
		this.result = res;
		this.session = session;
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
	 * @return the session
	 */
	public fxSession getSession() {
		return session;
	}

	/**
	 * @param session the session to set
	 */
	public void setSession(fxSession session) {
		this.session = session;
	}
	
	
}
