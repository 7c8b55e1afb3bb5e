package com.valredex.fox.synchttp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Blocking GET over HttpURLConnection, so the JVM's proxy settings apply.
 */
public class SyncHttpClient {
	private static final int TIMEOUT = 10 * 1000;

	/**
	 * Returns the body of url?params (names and values URL-encoded as UTF-8), read as UTF-8.
	 * Any failure throws a RuntimeException naming what failed.
	 */
	public static String doGet(String url, List<NameValuePair> params) {
		StringBuilder query = new StringBuilder();
		if (params != null) {
			for (NameValuePair p : params) {
				if (query.length() > 0)
					query.append('&');
				query.append(URLEncoder.encode(p.getName(), StandardCharsets.UTF_8)).append('=');
				if (p.getValue() != null)
					query.append(URLEncoder.encode(p.getValue(), StandardCharsets.UTF_8));
			}
		}
		String full = query.length() > 0 ? url + "?" + query : url;
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(full).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			int code = conn.getResponseCode();
			if (code != HttpURLConnection.HTTP_OK)
				throw new RuntimeException("服务器返回错误 " + code + ": " + url);
			return readAll(conn.getInputStream());
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException("网络连接失败: " + url + " (" + e + ")", e);
		} finally {
			if (conn != null)
				conn.disconnect();
		}
	}

	private static String readAll(InputStream in) throws IOException {
		try (InputStream is = in) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = is.read(buf)) != -1)
				out.write(buf, 0, n);
			return new String(out.toByteArray(), StandardCharsets.UTF_8);
		}
	}
}
