package com.valredex.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class NumbersTest extends AppTest {
	/** 终端号码 shows the phone book; a 2-char number is refused unsent, valid numbers are saved. */
	@Test
	public void setsNumbers() throws Exception {
		Activity screen = choose(login(), "终端号码");
		int[] ids = { R.id.editTextset1, R.id.editTextset2, R.id.editTextset3, R.id.editTextset4, R.id.editTextset5 };
		String[] keys = { "key1", "key2", "key3", "key4", "sos" };
		Map<String, String> before;
		synchronized (Host.server) {
			before = new HashMap<String, String>(Host.server.shortKey);
		}
		for (int i = 0; i < 5; i++)
			assertEquals(before.get(keys[i]), text(screen, ids[i]));
		type(screen, R.id.editTextset5, "12");
		click(screen, R.id.buttonsetok);
		assertEquals("号码格式有误", toast());
		synchronized (Host.server) {
			assertEquals(before, Host.server.shortKey);
		}
		type(screen, R.id.editTextset1, "13700001111");
		type(screen, R.id.editTextset4, "13700004444");
		type(screen, R.id.editTextset5, "110");
		click(screen, R.id.buttonsetok);
		assertEquals("设置成功", toast());
		synchronized (Host.server) {
			assertEquals(Map.of("key1", "13700001111", "key2", "13833334444", "key3", "13855556666",
					"key4", "13700004444", "sos", "110"), Host.server.shortKey);
		}
	}
}
