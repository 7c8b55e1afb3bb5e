package com.valredex.activity;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.valredex.fox.log.impl.FileLogger;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class FileLoggerTest extends AppTest {
	/** Both loggers append "tag : msg" lines of all four levels to <files>/log/Log.log, in order. */
	@Test
	public void appendsEveryLevel() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		FileLogger byContext = new FileLogger(app);
		byContext.debug("A", "one");
		byContext.info("B", "two");
		FileLogger byPath = new FileLogger();
		byPath.warn("C", "three");
		byPath.error("D", "four");
		assertEquals(List.of("A : one", "B : two", "C : three", "D : four"),
				Files.readAllLines(new File(app.getFilesDir(), "log/Log.log").toPath()));
	}
}
