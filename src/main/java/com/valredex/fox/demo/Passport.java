package com.valredex.fox.demo;

/**
 * Name, password and extra info sent in the T900 login frame.
 */
public class Passport {
	private String name = "";
	private String pwd = "";
	private String extInfo = "";

	public Passport() {
	}

	public Passport(String name, String pwd) {
		this.name = name;
		this.pwd = pwd;
	}

	public String getName() {
		return name;
	}

	public String getPwd() {
		return pwd;
	}

	public String getExtInfo() {
		return extInfo;
	}
}
