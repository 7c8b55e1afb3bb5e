// Stand-in for the map SDK (a plain replacement, not the real SDK): the names a suggestion search found.
package com.baidu.mapapi;

import java.util.ArrayList;

public class MKSuggestionResult {
	private final ArrayList<MKSuggestionInfo> suggestions;

	MKSuggestionResult(ArrayList<MKSuggestionInfo> suggestions) {
		this.suggestions = suggestions;
	}

	public int getSuggestionNum() {
		return suggestions.size();
	}

	public MKSuggestionInfo getSuggestion(int i) {
		return suggestions.get(i);
	}
}
