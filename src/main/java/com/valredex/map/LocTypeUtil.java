/*
 * isText returns false only for the three fixed location labels, and true for any other string,
 * null included.
 */
package com.valredex.map;

public class LocTypeUtil {

	public final static String[] ITEMS = { "我的位置", "子机位置", "地图上的点" };
	
	public static boolean isText(String str){
		for( int i = 0; i < ITEMS.length; i++ ){
			if(ITEMS[i].equals(str))
				return false;
		}
		return true;
	}
	
	
}
