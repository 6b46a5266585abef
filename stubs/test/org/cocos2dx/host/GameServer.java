// Stand-in for the game server api.example:9448 (reached through stubs/hosts): a JDK HttpServer on
// 127.0.0.1 that answers from what it was started with and what it has been sent.
package org.cocos2dx.host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameServer {
	private static HttpServer server;
	/** The probability text of each activity, by its two letters (ZP, ZD, SJ, DJ). */
	public static final Map<String, String> probability = new HashMap<>();
	/** The CD keys still to take, and the package each gives. */
	public static final Map<String, String> keys = new HashMap<>();
	/** What the game has sent: prop counts by imsi, feedback and exchanges. */
	public static final Map<String, Integer> props = new HashMap<>();
	public static final List<Map<String, String>> feedback = new ArrayList<>(), exchanges = new ArrayList<>();
	/** The body of getMillisecond, the current time when null. */
	public static String time;

	/** Starts afresh: nothing known, nothing sent. */
	public static synchronized void start() throws IOException {
		stop();
		for (Map<?, ?> m : List.of(probability, keys, props)) {
			m.clear();
		}
		feedback.clear();
		exchanges.clear();
		time = null;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 9448), 0);
		server.createContext("/", GameServer::handle);
		server.start();
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	private static synchronized void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		Map<String, String> q = new HashMap<>();
		String query = ex.getRequestURI().getRawQuery();
		for (String kv : query == null ? new String[0] : query.split("&")) {
			String[] p = kv.split("=", 2);
			q.put(p[0], p.length > 1 ? URLDecoder.decode(p[1], StandardCharsets.UTF_8) : "");
		}
		String call = path.substring(path.lastIndexOf('/') + 1).replace(".php", "");
		String imsi = q.get("imsi");
		String body;
		if (call.equals("getMillisecond")) {
			body = time != null ? time : String.valueOf(System.currentTimeMillis() / 1000);
		} else if (call.equals("index")) {
			body = "<html><body>兑换活动 " + q + "</body></html>";
		} else if (call.matches("get(ZP|ZD|SJ|DJ)ActivityStatus") && probability.containsKey(call.substring(3, 5))) {
			body = probability.get(call.substring(3, 5));
		} else if (call.equals("setPropCnt") || call.equals("getRank")) {
			if (call.equals("setPropCnt")) {
				props.merge(imsi, 1, Integer::sum);
			}
			int mine = props.getOrDefault(imsi, 0), rank = 1;
			for (int n : props.values()) {
				rank += n > mine ? 1 : 0;
			}
			body = String.valueOf(rank);
		} else if (call.equals("getCode")) {
			String pkg = keys.remove(q.get("code"));
			body = pkg == null ? "0,0" : pkg + ",1";
		} else if (call.equals("getAward")) {
			body = "1";
		} else if (call.equals("exchange") || call.equals("Feedback")) {
			(call.equals("exchange") ? exchanges : feedback).add(q);
			body = "1";
		} else {
			ex.sendResponseHeaders(404, -1);
			ex.close();
			return;
		}
		byte[] b = body.getBytes(StandardCharsets.UTF_8);
		ex.sendResponseHeaders(200, b.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(b);
		}
	}
}
