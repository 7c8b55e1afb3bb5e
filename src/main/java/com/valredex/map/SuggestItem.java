package com.valredex.map;

/**
 * One suggested place: its name and the city it lies in.
 */
public class SuggestItem {
	public String key;
	public String city;

	public SuggestItem(String key, String city) {
		this.key = key;
		this.city = city;
	}
}
