package com.valredex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.valredex.map.ShowMap;

import org.junit.Test;

public class LoginTest extends AppTest {
	@Test
	public void logsInAndOpensTheMap() throws Exception {
		ShowMap map = login();
		assertNotNull(map);
		assertEquals("登录成功", toast());
		assertNotNull(UserLocation.getTerminalPoint());
	}
}
