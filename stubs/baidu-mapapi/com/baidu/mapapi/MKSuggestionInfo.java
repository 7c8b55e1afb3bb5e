// Stand-in for the map SDK (a plain replacement, not the real SDK): one suggested place name.
package com.baidu.mapapi;

public class MKSuggestionInfo {
	public String key;
	public String city;
}
