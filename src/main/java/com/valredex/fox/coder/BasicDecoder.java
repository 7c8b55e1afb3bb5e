package com.valredex.fox.coder;

import com.valredex.fox.exceptions.CodeException;

import java.util.ArrayList;
import java.util.List;

public class BasicDecoder {
	private BasicDecoder next;
	private List<Object> results = null;

	public BasicDecoder() {
		next = null;
	}

	public BasicDecoder(BasicDecoder next) {
		this.next = next;
	}

	// Splits a "[field,field,...]" frame into its comma-separated fields.
	public Object decode(Object obj) {
		String content = (String) (next == null ? obj : next.decode(obj));
		int startIndex = 0;
		int lenght = content.length();
		int separatorIndex = 0;
		int opIndex = startIndex + 1;
		if (content.charAt(startIndex) != BasicEncoder.SYNC_HEAD_CHAR
				&& content.charAt(lenght - 1) != BasicEncoder.SYNC_TAIL_CHAR) {
			throw new CodeException();
		}
		results = new ArrayList<Object>();
		for (;;) {
			separatorIndex = content.indexOf(
					BasicEncoder.SEPARATOR, opIndex);
			if (separatorIndex > 0) {
				results.add(content.substring(opIndex, separatorIndex));
				opIndex = separatorIndex + 1;
			} else {
				results.add(content.substring(opIndex, lenght - 1));
				break;
			}
		}
		return results;
	}
}
