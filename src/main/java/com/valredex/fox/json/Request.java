/*
 * Abstract base for request objects: subclasses supply their parameters either as name/value pairs
 * or as a URL string, and each request can carry a Response bound to it.
 */
package com.valredex.fox.json;

import com.valredex.fox.Response;

import java.util.List;

import org.apache.http.NameValuePair;

public abstract class Request {
	
	protected Response bindingResponse;
	public abstract List<NameValuePair> getParams();
	public abstract String toUrlParams();
	/**
	 * @return the bindingResponse
	 */
	public Response getBindingResponse() {
		return bindingResponse;
	}
	/**
	 * @param bindingResponse the bindingResponse to set
	 */
	public void setBindingResponse(Response bindingResponse) {
		this.bindingResponse = bindingResponse;
	}
}
