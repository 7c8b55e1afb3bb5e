package com.valredex.fox.asynhttp;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.apache.http.HttpEntity;

/**
 * Small asynchronous POST over HttpURLConnection. The reply body goes to the handler's onSuccess
 * on the client's own thread, so a caller may wait for it on another.
 */
public class AsyncHttpClient {
	private static final String TAG = "valredex";
	private static final int TIMEOUT = 10 * 1000;

	/**
	 * Posts the entity's bytes to url; Content-Type is set only when contentType is not empty.
	 * A failure is logged and the handler is not called.
	 */
	public void post(Context context, final String url, final HttpEntity entity,
			final String contentType, final AsyncHttpResponseHandler handler) {
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				HttpURLConnection conn = null;
				try {
					conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(TIMEOUT);
					conn.setReadTimeout(TIMEOUT);
					conn.setRequestMethod("POST");
					conn.setDoOutput(true);
					if (contentType != null && !contentType.isEmpty())
						conn.setRequestProperty("Content-Type", contentType);
					try (OutputStream out = conn.getOutputStream()) {
						if (entity != null)
							entity.writeTo(out);
					}
					int code = conn.getResponseCode();
					if (code != HttpURLConnection.HTTP_OK) {
						Log.e(TAG, "AsyncHttpClient: 服务器返回错误 " + code + ": " + url);
						return;
					}
					String body;
					try (InputStream in = conn.getInputStream()) {
						ByteArrayOutputStream buf = new ByteArrayOutputStream();
						byte[] b = new byte[4096];
						int n;
						while ((n = in.read(b)) != -1)
							buf.write(b, 0, n);
						body = new String(buf.toByteArray(), StandardCharsets.UTF_8);
					}
					if (handler != null)
						handler.onSuccess(body);
				} catch (Exception e) {
					Log.e(TAG, "AsyncHttpClient: 网络连接失败: " + url, e);
				} finally {
					if (conn != null)
						conn.disconnect();
				}
			}
		}, "AsyncHttpClient");
		t.setDaemon(true);
		t.start();
	}
}
