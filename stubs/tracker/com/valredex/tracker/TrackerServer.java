/*
 * Stand-in for the tracker server (not the real server), used by the launcher and the tests.
 * One small in-memory HTTP server on 127.0.0.1. The app reaches it unchanged through the JVM
 * setting http.proxyHost/http.proxyPort, so requests arrive in absolute form and are told apart
 * by their host:
 *   center.tracker-api.example and the substation hosts  /api/android.php?action=...
 *   api.map.baidu.com                                    /ag/coord/convert (one fixed offset)
 *   center.example                                       /applogin.php (T900 frame, T901 reply)
 * The state starts from stubs/tracker/tracker-data.json (relative to the working directory).
 * Tests read the public state while holding the server's lock: synchronized (server) { ... }.
 */
package com.valredex.tracker;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

public class TrackerServer {
	public static final String DATA_FILE = "stubs/tracker/tracker-data.json";
	public static final String CENTER_HOST = "center.tracker-api.example";
	public static final String MAP_HOST = "api.map.baidu.com";
	public static final String ENTRY_HOST = "center.example";
	private static final String[] KEYS = { "key1", "key2", "key3", "key4", "sos" };
	private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	private static final Type LIST = new TypeToken<List<Map<String, String>>>() {}.getType();
	private static final Type MAP = new TypeToken<Map<String, String>>() {}.getType();

	// The state, guarded by this object. Every record is a map of the JSON names the app reads.
	public final List<Map<String, String>> users = new ArrayList<>(); // name, password, sim, uuid, url ("" or the substation's)
	public final List<Map<String, String>> track = new ArrayList<>(); // lati, longi (raw GPS degrees), sysdate
	public final List<Map<String, String>> sms = new ArrayList<>(); // type, sysdate, mobile, address
	public final Map<String, String> shortKey = new LinkedHashMap<>(); // key1..key4, sos
	public final List<Map<String, String>> scopes = new ArrayList<>(); // rid, name, longi, lati, radius, state, lati2, longi2
	public final List<Map<String, String>> alerts = new ArrayList<>(); // rid, mobile, ctype, bdate, btime, etime, name, scopeuuid (the district's rid), user, sysdate
	public final List<Map<String, String>> timeSites = new ArrayList<>(); // rid, mobile, ctype, bdate, btime, user, sysdate
	public final Map<String, String> sessions = new HashMap<>(); // sid -> user name
	public volatile String lastFrame; // the last T900 frame received
	public volatile String lastFrameReply; // the T901 frame sent back, null for a malformed frame

	private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
	private final Path dataFile = Paths.get(DATA_FILE);
	private HttpServer server;
	private int nextRid;

	public static TrackerServer start() {
		TrackerServer t = new TrackerServer();
		t.reset();
		try {
			t.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		t.server.createContext("/", t::handle);
		t.server.start();
		return t;
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** Reloads the data file and drops all sessions and the remembered frames. */
	public synchronized void reset() {
		JsonObject data;
		try {
			data = gson.fromJson(Files.readString(dataFile, StandardCharsets.UTF_8), JsonObject.class);
		} catch (IOException e) {
			throw new UncheckedIOException("cannot read " + dataFile.toAbsolutePath(), e);
		}
		load(users, data, "users");
		load(track, data, "track");
		load(sms, data, "sms");
		load(scopes, data, "scopes");
		load(alerts, data, "alerts");
		load(timeSites, data, "timeSites");
		shortKey.clear();
		shortKey.putAll(gson.<Map<String, String>>fromJson(data.get("shortKey"), MAP));
		sessions.clear();
		lastFrame = null;
		lastFrameReply = null;
		nextRid = 1;
		for (List<Map<String, String>> list : List.of(scopes, alerts, timeSites))
			for (Map<String, String> r : list)
				nextRid = Math.max(nextRid, Integer.parseInt(r.get("rid")) + 1);
	}

	private void load(List<Map<String, String>> into, JsonObject data, String name) {
		into.clear();
		List<Map<String, String>> list = gson.fromJson(data.get(name), LIST);
		for (Map<String, String> r : list)
			into.add(new LinkedHashMap<>(r));
	}

	private synchronized void handle(HttpExchange ex) throws IOException {
		try {
			URI uri = ex.getRequestURI();
			String host = uri.getHost();
			if (host == null) {
				host = String.valueOf(ex.getRequestHeaders().getFirst("Host"));
				if (host.indexOf(':') >= 0)
					host = host.substring(0, host.indexOf(':'));
			}
			Map<String, String> q = query(uri.getRawQuery());
			String path = uri.getPath();
			if (MAP_HOST.equals(host) && "/ag/coord/convert".equals(path)) {
				send(ex, 200, "application/json", convert(q));
			} else if (ENTRY_HOST.equals(host) && "/applogin.php".equals(path)) {
				String reply = frame(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
				send(ex, reply != null ? 200 : 400, "text/plain", reply != null ? reply : "T900 frame expected");
			} else if (isApiHost(host) && "/api/android.php".equals(path)) {
				send(ex, 200, "application/json", api(host, q));
			} else {
				send(ex, 404, "text/plain", "not found: " + uri);
			}
		} finally {
			ex.close();
		}
	}

	private String api(String host, Map<String, String> q) {
		String action = q.getOrDefault("action", "");
		try {
			if ("User.login".equals(action))
				return login(host, q);
			String name = sessions.get(q.get("sid"));
			if (name == null)
				return fail("未登录");
			String sim = user(name).get("sim");
			switch (action) {
			case "Mobile.getMobileLocation": {
				if (track.isEmpty())
					return fail("暂无位置信息");
				List<Map<String, String>> pts = sorted(track);
				return ok(pts.get(pts.size() - 1));
			}
			case "Mobile.getShortKey":
				return ok(shortKey);
			case "Mobile.editShortKey":
				for (String k : KEYS)
					if (q.containsKey(k))
						shortKey.put(k, q.get(k));
				return ok(shortKey);
			case "Mobile.getSmsLog": {
				int count = parse(q, "page_count", Integer::valueOf), page = parse(q, "current_page", Integer::valueOf);
				if (count <= 0 || page <= 0)
					return fail("参数错误: page_count, current_page");
				List<Map<String, String>> all = sorted(sms);
				Collections.reverse(all);
				int from = (int) Math.min((long) (page - 1) * count, all.size());
				return ok(all.subList(from, Math.min(from + count, all.size())));
			}
			case "Mobile.getScope":
				return ok(scopes);
			case "Mobile.saveScope": {
				if (q.getOrDefault("name", "").isEmpty())
					return fail("范围名称不能为空");
				for (String k : new String[] { "longi", "lati", "lati2", "longi2" })
					parse(q, k, Float::valueOf);
				parse(q, "radius", Integer::valueOf);
				parse(q, "state", Integer::valueOf);
				Map<String, String> d = record(q, "name", "longi", "lati", "radius", "state", "lati2", "longi2");
				scopes.add(d);
				return ok(d);
			}
			case "Mobile.deleteScope": {
				Map<String, String> d = byRid(scopes, q.get("rid"));
				if (d == null)
					return fail("范围不存在");
				scopes.remove(d);
				alerts.removeIf(a -> d.get("rid").equals(a.get("scopeuuid")));
				return ok(d);
			}
			case "Mobile.getScopeAlertTimes":
				return ok(alerts);
			case "Mobile.addScopeAlertTimes": {
				Map<String, String> d = byRid(scopes, q.get("rid"));
				if (d == null)
					return fail("范围不存在");
				parse(q, "ctype", Integer::valueOf);
				Map<String, String> a = record(q, "mobile", "ctype", "bdate", "btime", "etime");
				a.put("name", d.get("name"));
				a.put("scopeuuid", d.get("rid"));
				a.put("user", sim);
				a.put("sysdate", LocalDateTime.now().format(TIME));
				alerts.add(a);
				return ok(a);
			}
			case "Mobile.deleteScopeAlertTime":
				return delete(alerts, q.get("rid"), "提醒不存在");
			case "Mobile.getTimeSite":
				return ok(timeSites);
			case "Mobile.addTimeSite": {
				parse(q, "ctype", Integer::valueOf);
				need(q, "btime");
				Map<String, String> t = record(q, "mobile", "ctype", "bdate", "btime");
				t.put("user", sim);
				t.put("sysdate", LocalDateTime.now().format(TIME));
				timeSites.add(t);
				return ok(t);
			}
			case "Mobile.deleteUserTimeSite":
				return delete(timeSites, q.get("rid"), "定时定位不存在");
			case "Mobile.getMobileTrack": {
				List<Map<String, String>> pts = sorted(track);
				if ("date".equals(q.get("type"))) {
					long b = parse(q, "btime", Long::valueOf), e = parse(q, "etime", Long::valueOf);
					pts.removeIf(p -> {
						long t = LocalDateTime.parse(p.get("sysdate"), TIME).atZone(ZoneId.systemDefault()).toEpochSecond();
						return t < b || t > e;
					});
					return ok(pts);
				}
				int count = Math.max(0, parse(q, "count", Integer::valueOf));
				return ok(pts.subList(Math.max(0, pts.size() - count), pts.size()));
			}
			default:
				return fail("未知的操作: " + action);
			}
		} catch (IllegalArgumentException e) {
			return fail("参数错误: " + e.getMessage());
		}
	}

	/** A user with a substation gets its url from the centre; a login at the substation gets "". */
	private String login(String host, Map<String, String> q) {
		Map<String, String> u = user(q.get("username"));
		if (u == null || !u.get("password").equals(q.get("password")))
			return fail("用户名或密码错误");
		String sid = UUID.randomUUID().toString().replace("-", "");
		sessions.put(sid, u.get("name"));
		Map<String, String> s = new LinkedHashMap<>();
		s.put("uuid", u.get("uuid"));
		s.put("sim", u.get("sim"));
		s.put("sid", sid);
		s.put("url", CENTER_HOST.equals(host) ? u.getOrDefault("url", "") : "");
		return ok(s);
	}

	/** x is the longitude, y the latitude; both come back shifted and as Base64 text. */
	private String convert(Map<String, String> q) {
		try {
			if (!"0".equals(q.get("from")) || !"4".equals(q.get("to")))
				return "{\"error\":1}";
			String x = new BigDecimal(q.get("x")).add(new BigDecimal("0.0065")).toPlainString();
			String y = new BigDecimal(q.get("y")).add(new BigDecimal("0.0060")).toPlainString();
			Base64.Encoder b64 = Base64.getEncoder();
			return "{\"error\":0,\"x\":\"" + b64.encodeToString(x.getBytes(StandardCharsets.US_ASCII))
					+ "\",\"y\":\"" + b64.encodeToString(y.getBytes(StandardCharsets.US_ASCII)) + "\"}";
		} catch (RuntimeException e) {
			return "{\"error\":1}";
		}
	}

	/** "[seq,T900,len,name@pwd@ext]" -> "[seq,T901,len,state]", state 0 when name and password hold. */
	private String frame(String body) {
		lastFrame = body;
		lastFrameReply = null;
		String s = body.trim();
		if (!s.startsWith("[") || !s.endsWith("]"))
			return null;
		String[] f = s.substring(1, s.length() - 1).split(",", 4);
		if (f.length < 4 || !"T900".equals(f[1]))
			return null;
		String[] pass = f[3].split("@", -1);
		Map<String, String> u = user(pass[0]);
		String state = u != null && pass.length >= 2 && u.get("password").equals(pass[1]) ? "0" : "1";
		lastFrameReply = "[" + f[0] + ",T901," + (state.length() + 1) + "," + state + "]";
		return lastFrameReply;
	}

	private boolean isApiHost(String host) {
		if (CENTER_HOST.equals(host))
			return true;
		for (Map<String, String> u : users) {
			String url = u.getOrDefault("url", "");
			if (!url.isEmpty() && host.equals(URI.create(url).getHost()))
				return true;
		}
		return false;
	}

	private Map<String, String> user(String name) {
		for (Map<String, String> u : users)
			if (u.get("name").equals(name))
				return u;
		return null;
	}

	private Map<String, String> record(Map<String, String> q, String... keys) {
		Map<String, String> r = new LinkedHashMap<>();
		r.put("rid", String.valueOf(nextRid++));
		for (String k : keys)
			r.put(k, q.getOrDefault(k, ""));
		return r;
	}

	private String delete(List<Map<String, String>> list, String rid, String missing) {
		Map<String, String> r = byRid(list, rid);
		if (r == null)
			return fail(missing);
		list.remove(r);
		return ok(r);
	}

	private static Map<String, String> byRid(List<Map<String, String>> list, String rid) {
		for (Map<String, String> r : list)
			if (r.get("rid").equals(rid))
				return r;
		return null;
	}

	/** A copy ordered by sysdate, oldest first. */
	private static List<Map<String, String>> sorted(List<Map<String, String>> list) {
		List<Map<String, String>> copy = new ArrayList<>(list);
		copy.sort(Comparator.comparing(r -> r.get("sysdate")));
		return copy;
	}

	private static String need(Map<String, String> q, String name) {
		String v = q.get(name);
		if (v == null || v.isEmpty())
			throw new IllegalArgumentException(name);
		return v;
	}

	/** The parameter parsed by f; a missing or malformed value throws with the parameter's name. */
	private static <T> T parse(Map<String, String> q, String name, Function<String, T> f) {
		try {
			return f.apply(need(q, name));
		} catch (NumberFormatException e) {
			throw new IllegalArgumentException(name);
		}
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> q = new HashMap<>();
		if (raw != null)
			for (String part : raw.split("&")) {
				String[] kv = part.split("=", 2);
				q.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
						kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
		return q;
	}

	private String ok(Object data) {
		return reply(100, data);
	}

	private String fail(String message) {
		return reply(101, message);
	}

	/** "resultcode" first and a comma after it: FilterR reads the code as text. */
	private String reply(int code, Object data) {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("resultcode", code);
		m.put("resultdata", data);
		return gson.toJson(m);
	}

	private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", type + "; charset=UTF-8");
		ex.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}
}
