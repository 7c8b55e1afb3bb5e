package com.valredex.fox.common;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Checker {

	public static boolean isEmpty(String str) {
		return (str == null || str.equals(""));
	}

	public static boolean isEmpty(Object object) {
		return (object == null);
	}

	public static boolean isEmpty(Object[] array) {
		return (array == null || array.length <= 0);
	}

	public static boolean isEmpty(List list) {
		return (list == null || list.size() <= 0);
	}

	public static boolean isEmpty(Map map) {
		return (map == null || map.size() <= 0);
	}

	public static boolean isBetween(Map src, Object toCompare) {
		return isEmpty(src) ? false : src.containsValue(toCompare);
	}

	@SuppressWarnings("unchecked")
	public static boolean isBetween(Iterator first, Iterator last,
			Object toCompare) {
		boolean found = false;
		if (first != null)
			while (first != last && first.hasNext()) {
				if (isEqual(first.next(), toCompare)) {
					found = true;
					break;
				}
			}
		return found;
	}

	public static boolean isEqual(Object left, Object right) {
		boolean result = true;
		if (!(left == null && right == null)) {
			if (!(left == null || right == null))
				result = (left == right || left.equals(right) || right
						.equals(left));
			else
				result = false;
		}
		return result;
	}
}
