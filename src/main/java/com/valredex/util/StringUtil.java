package com.valredex.util;

public class StringUtil {
	/**
	 * The text of a value, "" for null.
	 */
	public static String getString(Object obj) {
		return obj == null ? "" : obj.toString();
	}
}
