package com.valredex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.valredex.fox.Request;
import com.valredex.fox.Response;
import com.valredex.fox.demo.Passport;
import com.valredex.fox.json.HttpApi;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;

public class HttpApiTest extends AppTest {
	/** A wrong password, a call before login and no server each fail with their message. */
	@Test
	public void errorPaths() throws Exception {
		assertFalse(HttpApi.login("13800000001", "654321"));
		assertEquals("用户名或密码错误", HttpApi.getLastErrorMessage());
		assertNull(HttpApi.getPhoneBook());
		assertEquals("未登录", HttpApi.getLastErrorMessage());
		ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		closed.close();
		System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		try {
			assertFalse(HttpApi.login("13800000001", "123456"));
			assertTrue(HttpApi.getLastErrorMessage(), HttpApi.getLastErrorMessage().startsWith("网络连接失败"));
		} finally {
			System.setProperty("http.proxyPort", String.valueOf(Host.server.getPort()));
		}
	}

	/** Sends a T900 frame with the stand-in held until the caller waits, so the reply must wake it. */
	private static long frameLogin(String password) throws Exception {
		Thread caller = Thread.currentThread();
		CountDownLatch held = new CountDownLatch(1);
		Thread hold = new Thread(() -> {
			synchronized (Host.server) {
				held.countDown();
				long end = System.nanoTime() + 3000000000L;
				while (caller.getState() != Thread.State.TIMED_WAITING && System.nanoTime() < end)
					Thread.onSpinWait();
			}
		});
		hold.start();
		held.await();
		long start = System.nanoTime();
		Response r = com.valredex.fox.HttpApi.login(Request.createLoginRequest(new Passport("13800000001", password)));
		assertEquals(0, r.waitForResponse());
		long took = (System.nanoTime() - start) / 1000000;
		hold.join();
		return took;
	}

	/** The frame login posts T900 to the entry site and returns once the T901 reply is in. */
	@Test
	public void frameLogin() throws Exception {
		assertTrue(frameLogin("123456") < 2500);
		synchronized (Host.server) {
			assertTrue(Host.server.lastFrame, Host.server.lastFrame.matches("\\[\\d{18},T900,20,13800000001@123456@\\]"));
			assertTrue(Host.server.lastFrameReply, Host.server.lastFrameReply.matches("\\[\\d{18},T901,2,0\\]"));
		}
		assertTrue(frameLogin("654321") < 2500);
		synchronized (Host.server) {
			assertTrue(Host.server.lastFrameReply, Host.server.lastFrameReply.endsWith(",T901,2,1]"));
		}
	}
}
