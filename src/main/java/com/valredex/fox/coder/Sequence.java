package com.valredex.fox.coder;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Sequence {
	private static int num = 0;
	private static String numString = "";
	private static SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");

	public static String next() {
		return numString = new StringBuilder(String.valueOf(df.format(new Date())))
				.append(String.format("%04d", num++ % 10000)).toString();
	}
	
	public static String curent(){
		return numString;
	}
}
