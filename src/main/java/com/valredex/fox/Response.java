package com.valredex.fox;

public abstract class Response
{
    private Object bindingObject = null;
    private IResponseCallback responseHandler = null;
   
    public Object getBindingObject()
    {
        return bindingObject;
    }
    
    public void setBindingObject(Object object)
    {
        this.bindingObject = object;
    }
    
    public IResponseCallback getResponseHandler()
    {
        return this.responseHandler;
    }
    
    public void setResponseHandler(IResponseCallback handler)
    {
        this.responseHandler = handler;
    }
    
    public abstract int waitForResponse();
}
