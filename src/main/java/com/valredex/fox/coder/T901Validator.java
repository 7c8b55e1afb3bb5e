package com.valredex.fox.coder;

import java.util.List;

public class T901Validator extends BasicDecoder {
	@Override
	public Object decode(Object obj) {
		if(obj instanceof List) {
		}
		return null;
	}

}
