/*
 * Holds a Baidu conversion reply. Gson fills the error code and the Base64-encoded y and x
 * strings, then init() decodes them into floats and sets isValid. Callers must call init() before
 * getOffLat, getOffLon or isValid, which otherwise report 0 and false.
 */
package com.valredex.fox.json.model;

import com.google.gson.annotations.SerializedName;
import android.util.Base64;

public class BaiduConvertR {
	@SerializedName("error")
	private int errorCode = -1;
	@SerializedName("y")
	private String lat;
	@SerializedName("x")
	private String lon;
	private boolean isValid = false;
	private float flLat = 0.0f;
	private float flLon = 0.0f;
	
	/**
	 * @return the errorCode
	 */
	public int getErrorCode() {
		return errorCode;
	}
	/**
	 * @param errorCode the errorCode to set
	 */
	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}
	/**
	 * @return the lat
	 */
	public String getLat() {
		return lat;
	}
	/**
	 * @param lat the lat to set
	 */
	public void setLat(String lat) {
		this.lat = lat;
	}
	/**
	 * @return the lon
	 */
	public String getLon() {
		return lon;
	}
	/**
	 * @param lon the lon to set
	 */
	public void setLon(String lon) {
		this.lon = lon;
	}
	public boolean isConvertOK() {
		return this.errorCode == 0;
	}
	
	public float getOffLat() {
		return flLat;
	}
	public float getOffLon() {
		return flLon;
	}
	
	/**
	 * Decoding runs only when the error code is 0; if either string fails to decode or parse, both
	 * floats go back to 0 and isValid stays false.
	 */
	public void init() {
		try {
			if (this.getErrorCode() == 0) {
				this.flLat = decodeBase64(this.getLat());
				this.flLon = decodeBase64(this.getLon());
				this.isValid = true;
			}
		} catch (Exception e) {
			this.flLat = 0.0f;
			this.flLon = 0.0f;
		}
	}
	public boolean isValid() {
		return this.isValid;
	}
	/**
	 * Each decoded byte becomes one char before parsing, so the text must be plain number
	 * characters, e.g. the bytes of "12.5" yield 12.5f; anything else throws, which init catches.
	 */
	public float decodeBase64(String str) {
		byte[] bResult = Base64.decode(str, Base64.DEFAULT);
		char charResult[] = new char[bResult.length];
		for (int i = 0 ; i < bResult.length; i++) {
			charResult[i] = (char)bResult[i];
		}
		return Float.parseFloat(String.valueOf(charResult));
	}
}
