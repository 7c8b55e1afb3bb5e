/*
 * Holds the outcome of a login: a numeric state that is -1 until set, a substation URL and a
 * prompt text. logState writes all three fields to logcat for debugging.
 */
package com.valredex.fox.login;

import android.util.Log;

public class LoginStateObject {
	/**
	 * 登录结果类型
	 */
	private int state = -1;
	/**
	 * Starts empty rather than null, so logState and callers get a string before it is set.
	 */
	private String substationURL = "";
	/**
	 * 短消息内容
	 */
	private String promptInfo = "";

	/**
	 * 获取登录返回状态
	 * @return
	 */
	public int getState() {
		return state;
	}
	
	public void setState(int state) {
		this.state = state;
	}

	public String getSubstationURL() {
		return substationURL;
	}

	public void setSubstationURL(String substationURL) {
		this.substationURL = substationURL;
	}
	
	public String getPromptInfo() {
		return promptInfo;
	}
	
	public void setPromptInfo(String promptInfo) {
		this.promptInfo = promptInfo;
	}

	/**
	 * Dumps the three fields to logcat, one per line separated by CRLF.
	 */
	public void logState() {
		String lRString = "\r\n";
		StringBuilder sb = new StringBuilder();
		sb.append("state = " + state).append(lRString);
		sb.append("substationURL = " + substationURL).append(lRString);
		sb.append("promptInfo = " + promptInfo).append(lRString);
		Log.d("valredex", sb.toString());
	}

}
