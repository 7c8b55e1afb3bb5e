/*
 * Map coordinate in degrees, with latitude and longitude set together.
 */
package com.valredex.fox.model;

public interface IMapPoint {

	public void set(float latitude, float longitude);
	
	public float getLAT();

	public float getLON();
}
