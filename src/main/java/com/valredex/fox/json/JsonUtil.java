/*
 * Joins an ordered list of key/value entries into a "key=value&key=value" string, or returns an
 * empty string when the list is empty.
 */
package com.valredex.fox.json;

import java.util.List;
import java.util.Map;

public class JsonUtil {
	public static String toUrlParams(List<Map.Entry<String, ?>> params) {
		if (params.size() > 0) {
			String and = "&";
			String eql = "=";
			StringBuilder urlBuffer = new StringBuilder();
			for (int i = 0; i < params.size(); i++) {
				Map.Entry<String, ?> param = params.get(i);
				urlBuffer.append(param.getKey()).append(eql).append(param.getValue().toString()).append(and);
			}
			// Drops the trailing "&" left by the loop, so a=1&b=2& becomes a=1&b=2.
			urlBuffer.deleteCharAt(urlBuffer.length()-1);
			return urlBuffer.toString();
		}
		return "";
	}
}
