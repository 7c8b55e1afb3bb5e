package com.valredex.fox.json.model;

import com.google.gson.annotations.SerializedName;
import com.valredex.fox.model.CircleDistrict;

/**
 * Response to adding a district. The result data is read as a CircleDistrict.
 */
public class AddDistrictR {
	@SerializedName("resultcode")
	private int result;
	@SerializedName("resultdata")
	private CircleDistrict resultInfo;
	/**
	 * Gson needs a no-argument constructor.
	 */
	public AddDistrictR(){}
	public AddDistrictR(int res, CircleDistrict info){
		this.result = res;
		this.resultInfo = info;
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
	 * @return the resultInfo
	 */
	public CircleDistrict getResultInfo() {
		return resultInfo;
	}
	/**
	 * @param resultInfo the resultInfo to set
	 */
	public void setResultInfo(CircleDistrict resultInfo) {
		this.resultInfo = resultInfo;
	}
	
	
}
