package com.valredex.fox.exceptions;

public class RequestFormatException extends RuntimeException {

	public RequestFormatException() {
		this("RequestFormatException");
	}

	public RequestFormatException(String msg) {
		super(msg);
	}
}
