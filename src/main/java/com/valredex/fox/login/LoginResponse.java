/*
 * Lets a login caller block until the server's reply arrives, for at most six seconds. getHandler
 * returns an HTTP handler whose success callback feeds onResponse. waitForResponse waits on this
 * object's monitor, unless a response handler is set or a reply has already come. onResponse then
 * either wakes that waiter or, when a response handler exists, reports completion to it.
 */
package com.valredex.fox.login;

import android.util.Log;

import com.valredex.fox.Response;
import com.valredex.fox.Result;
import com.valredex.fox.asynhttp.AsyncHttpResponseHandler;

import java.util.Date;

public class LoginResponse extends Response{
	private long startTime = 0;
	private AsyncHttpResponseHandler handler;
	private boolean ifWait = true;
	
	public LoginResponse(AsyncHttpResponseHandler handler) {
		super();
		this.handler = handler;
	}
	
	public AsyncHttpResponseHandler getHandler() {
		return new AsyncHttpResponseHandler(){
			@Override
			public void onSuccess(String response) {
				LoginResponse.this.onResponse(response);
			}
		};
	}
	
	@Override
	public synchronized int waitForResponse(){
		// A timeout also returns SUCCESS; only an interrupt yields FAILURE.
		int result = Result.SUCCESS;
		startTime = new Date().getTime();
		try{
			// ifWait is cleared by a response that came before this call, which then does not wait.
			if(getResponseHandler() == null && ifWait)
				this.wait(6000L);
		} catch(InterruptedException e){
			Log.e("valredex", "LoginResponse::waitForResponse(): InterruptedException");
			result = Result.FAILURE;
		}
		return result;
	}
	
	public synchronized void onResponse(String response){
		Log.d("valredex", "response time: " + (new Date().getTime()-startTime));
		Log.d("valredex", "response content: " + response);
		ifWait = false;
		if(getResponseHandler() == null)
			this.notifyAll();
		else{
			getResponseHandler().onFinish(true, null);
		}
	}
}
