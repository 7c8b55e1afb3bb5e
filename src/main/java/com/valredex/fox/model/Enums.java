/*
 * Reminder type codes 1 to 3, display labels indexed by code with slot 0 left empty, and a full
 * date-time pattern.
 */
package com.valredex.fox.model;

import java.text.SimpleDateFormat;

public class Enums {
	public static final int SINGLE = 1;
	public static final int LOOP_EVERYDAY = 2;
	public static final int LOOP_WORKDAY = 3;

	public static String[] promptMessageStrings = { "", "单日提醒", "每天循环",
		"周一至周五" };
	
	public static final SimpleDateFormat DATEFORMATOR = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); 

		public static final String DATEFORMATSTRING = "yyyy-MM-dd HH:mm:ss";

}
