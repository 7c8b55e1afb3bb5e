package com.valredex.fox.coder;

import com.valredex.fox.Result;

public class T901 {
	private BasicDecoder decoder = new BasicDecoder(new T901Validator());

	public int decode(String content) {
		return Result.SUCCESS;
	}
}
