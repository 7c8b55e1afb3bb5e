package com.valredex.fox;

public interface IResponseCallback {
    /**
     * Invoked when finish.
     * 
     * @param result True means success, otherwise means failed.
     * @param object The binding object. 
     */
    public void onFinish(boolean result, Object object);
}
