/*
 * Plain holder for a latitude and longitude pair, kept as two public floats.
 */
package com.valredex.fox.model;

public class fxLocation {

	public float lati;
	public float lont;
	
	public fxLocation() {
		
	}
	
	public fxLocation(float lat,float lon) {
		lati = lat;
		lont = lon;
	}
	
}
