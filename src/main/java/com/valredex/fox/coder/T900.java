package com.valredex.fox.coder;

import com.valredex.fox.demo.Passport;

public class T900 {
	private BasicEncoder basic;
	public T900(){
		this(new Passport());
	}
	public T900(Passport passport) {
		basic = new BasicEncoder(new T900BodyCoder(passport));
		basic.setOpt("T900");
	}
	@Override
	public String toString(){
		StringBuilder sb = new StringBuilder();
		basic.encode(sb);
		return sb.toString();
	}
}
