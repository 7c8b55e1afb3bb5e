package com.valredex.fox.json.model;

import com.google.gson.annotations.SerializedName;
import com.valredex.fox.model.LocusPoint;

import java.util.List;

/**
 * Response holding a list of track points under "resultdata". The list is null if that field is
 * absent.
 */
public class GetTrackPointR {
	@SerializedName("resultcode")
	private int result;
	@SerializedName("resultdata")
	private List<LocusPoint> trackPoints;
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
	 * @return the trackPoints
	 */
	public List<LocusPoint> getTrackPoints() {
		return trackPoints;
	}
	/**
	 * @param trackPoints the trackPoints to set
	 */
	public void setTrackPoints(List<LocusPoint> trackPoints) {
		this.trackPoints = trackPoints;
	}
	
}
