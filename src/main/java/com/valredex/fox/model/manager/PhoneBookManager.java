/*
 * Holds one PhoneBook behind the static single instance, and the private constructor keeps that
 * instance the only one. isInit reports whether setPhoneBook has stored a non-null book.
 */
package com.valredex.fox.model.manager;

import com.valredex.fox.model.PhoneBook;

public class PhoneBookManager {

	public static final PhoneBookManager single = new PhoneBookManager();
	
	private PhoneBook phoneBook;
	
	private PhoneBookManager() {
		
	}

	public PhoneBook getPhoneBook() {
		return phoneBook;
	}

	public void setPhoneBook(PhoneBook phoneBook) {
		this.phoneBook = phoneBook;
	}
	
	public boolean isSpecialNum(String num) {
		// Returns true for every number, null included.
		return true;
	}
	
	public boolean isInit() {
		return (phoneBook != null);
	}
}
