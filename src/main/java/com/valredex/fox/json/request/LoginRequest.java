package com.valredex.fox.json.request;

import com.valredex.fox.json.Request;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Login with user name and password; the parameters come from RequestUtil.
 */
public class LoginRequest extends Request {
	private String userName;
	private String password;

	public LoginRequest(String userName, String pwd) {
		this.userName = userName;
		this.password = pwd;
	}

	@Override
	public List<NameValuePair> getParams() {
		return RequestUtil.getLoginParams(this);
	}

	@Override
	public String toUrlParams() {
		return RequestUtil.loginTrans(this);
	}

	public String getUserName() {
		return userName;
	}

	public String getPassword() {
		return password;
	}
}
