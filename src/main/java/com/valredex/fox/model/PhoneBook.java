/*
 * Numbers bound to a device, read from the JSON keys key1 to key4 and sos: two special numbers,
 * two common numbers and an SOS number. Only the special-number getters turn null into an empty
 * string, so they never return null. The common and SOS getters may return null.
 */
package com.valredex.fox.model;

import com.google.gson.annotations.SerializedName;

public class PhoneBook {

	@SerializedName("key1")
	private String special1;

	@SerializedName("key2")
	private String special2;

	@SerializedName("key3")
	private String common1;

	@SerializedName("key4")
	private String common2;

	@SerializedName("sos")
	private String sos;
	
	public String getSpecial1() {
		return this.special1 == null ? "" : this.special1 ;
	}

	public String getSpecial2() {
		return this.special2  == null ? "" : this.special2 ;
	}

	public String getCommon1() {
		return this.common1;
	}

	public String getCommon2() {
		return this.common2;
	}

	public String getSos() {
		return this.sos;
	}

	public void setSpecial1(String special1) {
		this.special1 = special1;
	}

	public void setSpecial2(String special2) {
		this.special2 = special2;
	}

	public void setCommon1(String common1) {
		this.common1 = common1;
	}

	public void setCommon2(String common2) {
		this.common2 = common2;
	}

	public void setSos(String sos) {
		this.sos = sos;
	}
}
