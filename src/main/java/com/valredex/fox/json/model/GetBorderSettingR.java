package com.valredex.fox.json.model;

import com.google.gson.annotations.SerializedName;
import com.valredex.fox.model.BorderSetting;

import java.util.List;

/**
 * Response holding the boundary alerts under "resultdata".
 */
public class GetBorderSettingR {
	@SerializedName("resultcode")
	private int result;
	@SerializedName("resultdata")
	private List<BorderSetting> borderSettings;

	public List<BorderSetting> getBorderSettings() {
		return borderSettings;
	}
}
