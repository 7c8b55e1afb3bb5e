package com.valredex.fox.coder;

import com.valredex.fox.Result;
import com.valredex.fox.demo.Passport;

public class T900BodyCoder extends BasicEncoder {
	private Passport passport;
	private String DELIMETER = "@";
	T900BodyCoder(Passport passport){
		this.passport = passport;
	}
	@Override
	public int encode(StringBuilder sb) {
		sb.append(passport.getName()).append(DELIMETER);
		sb.append(passport.getPwd()).append(DELIMETER);
		sb.append(passport.getExtInfo());
		return Result.SUCCESS;
	}
}
