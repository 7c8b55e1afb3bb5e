package com.valredex.fox;

import android.util.Log;

import com.valredex.fox.asynhttp.AsyncHttpResponseHandler;

public class LoginResponse extends Response {
    public AsyncHttpResponseHandler getHandler() {
        return handler;
    }
    
    @Override
    public synchronized int waitForResponse() {
        try {
            if (this.ifWait) {
                this.wait(5 * 1000); // Wait 5 seconds.
            }
        } catch (InterruptedException e) {
            Log.e(HttpApi.TAG, "LoginResponse::waitForResponse(): InterruptedException");
            return Result.FAILURE;
        }
        return Result.SUCCESS;
    }
    
    private synchronized void onResponse(String response) {
        Log.d(HttpApi.TAG, response);
        this.notifyAll();
    }
    
    private AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {

        @Override
        public void onSuccess(String response) {
        	LoginResponse.this.onResponse(response);
        }
    }; // Async HTTP response handler;
    
    private boolean ifWait = true;
}
