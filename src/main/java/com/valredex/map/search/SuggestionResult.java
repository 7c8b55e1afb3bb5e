package com.valredex.map.search;

import com.baidu.mapapi.MKSuggestionInfo;
import com.baidu.mapapi.MKSuggestionResult;
import com.valredex.map.SuggestItem;

import java.util.ArrayList;
import java.util.List;

public class SuggestionResult {
	private List<SuggestItem> suggestions = new ArrayList<SuggestItem>();

	public SuggestionResult(MKSuggestionResult res) {
		for (int i = 0; i < res.getSuggestionNum(); i++) {
			MKSuggestionInfo info = res.getSuggestion(i);
			suggestions.add(new SuggestItem(info.key, info.city));
		}
	}

	public List<SuggestItem> getSuggestions() {
		return suggestions;
	}
}
