package com.valredex.fox.json.model;

import com.google.gson.annotations.SerializedName;
import com.valredex.fox.model.PhoneBook;

/**
 * Response holding a single phone book under "resultdata". The phone book is null if that field is
 * absent.
 */
public class PhoneBookR {
	@SerializedName("resultcode")
	private int result;
	@SerializedName("resultdata")
	private PhoneBook pb;
	
	/**
	 * Gson needs a no-argument constructor.
	 */
	public PhoneBookR() {}
	
	public PhoneBookR(int res, PhoneBook phonebook) {
		this.result = res;
		this.pb = phonebook;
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
	 * @return the pb
	 */
	public PhoneBook getPb() {
		return pb;
	}

	/**
	 * @param pb the pb to set
	 */
	public void setPb(PhoneBook pb) {
		this.pb = pb;
	}

	
}
