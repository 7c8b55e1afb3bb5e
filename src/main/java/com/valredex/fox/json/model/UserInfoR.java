package com.valredex.fox.json.model;

import com.google.gson.annotations.SerializedName;

/**
 * Response holding the terminal's last position under "resultdata".
 */
public class UserInfoR {
	@SerializedName("resultcode")
	private int result;
	@SerializedName("resultdata")
	private UserInfo userInfo;

	public UserInfo getUserInfo() {
		return userInfo;
	}
}
