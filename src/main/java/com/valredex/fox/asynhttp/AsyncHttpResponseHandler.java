package com.valredex.fox.asynhttp;

/**
 * Callback of AsyncHttpClient; override onSuccess. It runs on the client's own thread.
 */
public class AsyncHttpResponseHandler {
	public void onSuccess(String content) {
	}
}
