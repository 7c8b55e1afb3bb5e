package com.valredex.data;

import android.net.Uri;
import android.provider.BaseColumns;

public class SamecityDataset
{
	public static final class FriendInfo implements BaseColumns
	{
		static final String AUTHORITY =
			"com.valredex.provider";
		static final String CONTENT_PATH = "friendinfo";
		
		  static final Uri CONTENT_URI =
			  Uri.parse("content://com.valredex.util.provider/friendinfo");
		  
		  // Cursor dir
		  static final String CONTENT_TYPE = "vnd.valredex.data/vnd.samecity.div";
		 
		  // Cursor item  
		  static final String CONTENT_ITEM_TYPE = "vnd.valredex.data/vnd.samecity.item";
		 
		  static final String KEY_MOBILE = "mobile";
		  static final String KEY_IMSI = "imsi";
		  static final String KEY_IMEI = "imei";
		  static final String SITE = "site";
		  static final String TIMESTAMP = "stime";
		  
		  static final String KEY_ID = "_id";
	}
}
