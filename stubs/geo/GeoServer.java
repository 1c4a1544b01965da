package geo;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.chat.IpLookupCoroutine;

/**
 * Stand-in for the geo-lookup service (ip-api.com's GET /json): a small HTTP server on 127.0.0.1
 * that answers {"status":"success","country":..,"city":..,"query":<address>} for the caller's
 * address from its table, and 404 with {"status":"fail","message":"unknown address"} for an
 * address the table lacks. start() points the app's geo setting (IpLookupCoroutine.URL_SETTING)
 * at it; after stop() it still points there, so a lookup then fails (connection refused).
 */
public final class GeoServer {
	private final HttpServer server;
	private final Map<String, String[]> table = new ConcurrentHashMap<>();

	private GeoServer(HttpServer server) {
		this.server = server;
	}

	public static GeoServer start() throws IOException {
		HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
		GeoServer geo = new GeoServer(http);
		http.createContext("/json", geo::answer);
		http.start();
		System.setProperty(IpLookupCoroutine.URL_SETTING, geo.url());
		return geo;
	}

	/** Adds or replaces the place an address is in. */
	public GeoServer put(String address, String country, String city) {
		table.put(address, new String[] {country, city});
		return this;
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/json";
	}

	public void stop() {
		server.stop(0);
	}

	private void answer(HttpExchange exchange) throws IOException {
		String address = exchange.getRemoteAddress().getAddress().getHostAddress();
		String[] place = table.get(address);
		JSONObject body = new JSONObject();
		int status;
		try {
			if (place != null) {
				body.put("status", "success").put("country", place[0]).put("city", place[1]).put("query", address);
				status = 200;
			} else {
				body.put("status", "fail").put("message", "unknown address").put("query", address);
				status = 404;
			}
		} catch (JSONException e) {
			throw new IOException(e);
		}
		byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
