package com.valredex.fox.json.request;

/**
 * One page of the terminal's SMS log: page_count records of page current_page (from 1).
 */
public class GetMessageRequest {
	private int page_count;
	private int current_page;

	public GetMessageRequest(int page_count, int current_page) {
		this.page_count = page_count;
		this.current_page = current_page;
	}

	public int getPage_count() {
		return page_count;
	}

	public int getCurrent_page() {
		return current_page;
	}
}
