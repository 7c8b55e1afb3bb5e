package com.valredex.fox.exceptions;

public class ServerExceptions extends RuntimeException {
	public ServerExceptions(String msg){
		super(msg);
	}
}
