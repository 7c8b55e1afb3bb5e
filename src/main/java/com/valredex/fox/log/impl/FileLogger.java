/*
 * Appends log entries as "tag : message" lines to one file named Log.log. The file sits in a log
 * directory created on construction: either the app-wide log path or a "log" folder in the
 * context's private files directory. Each of the four level methods compares debug_level against
 * its own level and then calls writeToFile. writeToFile opens a fresh appending writer, writes and
 * flushes one line, then closes it. debug_level starts at DEBUG and is never changed in this
 * class, so every level is written.
 */
package com.valredex.fox.log.impl;

import android.content.Context;
import android.os.PowerManager;

import com.valredex.activity.SameCityApp;
import com.valredex.fox.log.ILogger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;

public class FileLogger implements ILogger {
	/**
	 * Levels rise in this order, and a message is written when its level is at or above
	 * debug_level.
	 */
	public static final int DEBUG = 0;
	public static final int INFO = 1;
	public static final int WARN = 2;
	public static final int ERROR = 3;
	
	private int debug_level = DEBUG;
	
	private Context mContext;
	
	
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	private SimpleDateFormat myLogSdf = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");
	
	private String LOG_PATH_MEMORY_DIR;
	private String LOG_SERVICE_LOG_PATH;
	
	private OutputStreamWriter writer;
	private PowerManager.WakeLock wakeLock;
	
	private static int PERMISSION = Context.MODE_PRIVATE;
	public FileLogger() {
		LOG_PATH_MEMORY_DIR = SameCityApp.LOGPATH;
		LOG_SERVICE_LOG_PATH = LOG_PATH_MEMORY_DIR;
		createLogDir();
	}

	public FileLogger(Context context) {
		LOG_PATH_MEMORY_DIR = new StringBuilder()
				.append(context.getFilesDir().getAbsolutePath()).append(File.separator)
				.append("log").toString();
		LOG_SERVICE_LOG_PATH = LOG_PATH_MEMORY_DIR;
		mContext = context;
		createLogDir();
	}

	@Override
	public void debug(String tag, String msg) {
		if (this.debug_level <= DEBUG) {
			writeToFile(tag, msg);
		}
	}

	@Override
	public void info(String tag, String msg) {
		if (this.debug_level <= INFO) {
			writeToFile(tag, msg);
		}
	}

	@Override
	public void warn(String tag, String msg) {
		if (this.debug_level <= WARN) {
			writeToFile(tag, msg);
		}

	}

	@Override
	public void error(String tag, String msg) {
		if (this.debug_level <= ERROR) {
			writeToFile(tag, msg);
		}

	}

	private void createLogDir() {
		File file = new File(LOG_PATH_MEMORY_DIR);
		if (!file.isDirectory()) {
			file.mkdirs();
		}
	}
	
	public void writeToFile(String tag, String msg) {

		// Every entry goes to the same file name, and the stream opens in append mode, so the file
		// keeps growing across entries and runs.
		String logFileName = "Log"+".log";
		try {
			// If the file cannot be opened, the exception is printed and writer stays null, so
			// recordLogServiceLog skips the entry.
			writer = new OutputStreamWriter(new FileOutputStream(
					LOG_SERVICE_LOG_PATH + File.separator + logFileName, true));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		
		try {
			recordLogServiceLog(tag, msg);
		} catch (Exception e) {
			
		}
		// a new writer is opened per entry, so release it once written
		if (writer != null) {
			try {
				writer.close();
			} catch (IOException e) {
			}
			writer = null;
		}
	}

	/**
	 * Writes one line and flushes it; an IOException is printed and that entry is dropped.
	 */
	private void recordLogServiceLog(String tag,String msg) {
		if (writer != null) {
			try {
				writer.write(tag+" : " );
				writer.write(msg);
				writer.write("\n");
				writer.flush();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
