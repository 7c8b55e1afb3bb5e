package com.valredex.fox.json.model;

import com.google.gson.annotations.SerializedName;
import com.valredex.fox.model.CircleDistrict;

import java.util.List;

/**
 * Response holding the circle districts under "resultdata".
 */
public class GetDistrictR {
	@SerializedName("resultcode")
	private int result;
	@SerializedName("resultdata")
	private List<CircleDistrict> circleDs;

	public List<CircleDistrict> getCircleDs() {
		return circleDs;
	}
}
