/*
 * Holds the parameter names for the phone-book edit request; RequestUtil.setPhoneBookParms sends
 * KEY1 and KEY2 with the two special numbers, KEY3 and KEY4 with the two common numbers, and SOS
 * with the SOS number.
 */
package com.valredex.fox.json.request;

import com.valredex.fox.json.Request;

import java.util.List;

import org.apache.http.NameValuePair;

public class PhoneBookRequest extends Request {
	public static final String KEY1 = "key1";
	public static final String KEY1_NAME = "key1_name";
	public static final String KEY2 = "key2";
	public static final String KEY2_NAME = "key2_name";
	public static final String KEY3 = "key3";
	public static final String KEY3_NAME = "key3_name";
	public static final String KEY4 = "key4";
	public static final String KEY4_NAME = "key4_name";
	public static final String SOS = "sos";
	public static final String SOS_NAME = "sos_name";

	@Override
	public String toUrlParams() {
		return null;
	}

	@Override
	public List<NameValuePair> getParams() {
		return null;
	}

}
