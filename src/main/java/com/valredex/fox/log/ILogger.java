/*
 * Logging contract with four severity levels, each taking a tag and a message.
 */
package com.valredex.fox.log;

public interface ILogger {
	void debug(String tag, String msg);
	
	void info(String tag, String msg);
	
	void warn(String tag, String msg);
	
	void error(String tag, String msg);
}
