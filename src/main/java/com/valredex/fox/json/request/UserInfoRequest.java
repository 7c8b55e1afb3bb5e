package com.valredex.fox.json.request;

import com.valredex.fox.json.Request;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Request subclass with no fields of its own; both parameter methods return null.
 */
public class UserInfoRequest extends Request {

	@Override
	public String toUrlParams() {
		return null;
	}

	@Override
	public List<NameValuePair> getParams() {
		return null;
	}

}
