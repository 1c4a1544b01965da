package standin.chat;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the chat server (an OpenAI-style chat-completions endpoint), on 127.0.0.1 only.
 * POST with a JSON body {model, messages, max_tokens, stream}; the bearer key must be one of
 * standin.chat.keys (default "sk-local"), a key of standin.chat.exhausted (default "sk-exhausted")
 * gets 429 as a spent key would, any other key 401. The answer is made from the request: the model,
 * the system prompt's length rule and the last user message, cut to max_tokens words. It comes as
 * server-sent events (the app always asks for a stream): a role-only delta, one delta per word, an
 * empty delta, then "data: [DONE]".
 */
public final class ChatServer {
	private static HttpServer server;

	private ChatServer() {
	}

	/** Starts the server on 127.0.0.1 (port 0: any free port) and returns the port. */
	public static synchronized int start(int port) throws IOException {
		stop();
		Set<String> keys = keySet("standin.chat.keys", "sk-local");
		Set<String> exhausted = keySet("standin.chat.exhausted", "sk-exhausted");
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.setExecutor(Executors.newCachedThreadPool());
		server.createContext("/", exchange -> {
			try {
				handle(exchange, keys, exhausted);
			} catch (RuntimeException | IOException | JSONException e) {
				// a client that hung up mid-stream (the app's stop button) is not answered again
				if (exchange.getResponseCode() == -1) {
					send(exchange, 500, "{\"error\":{\"message\":" + JSONObject.quote(String.valueOf(e)) + "}}");
				}
			} finally {
				exchange.close();
			}
		});
		server.start();
		return server.getAddress().getPort();
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	private static Set<String> keySet(String property, String fallback) {
		return new HashSet<>(Arrays.asList(System.getProperty(property, fallback).split(",")));
	}

	private static void handle(HttpExchange exchange, Set<String> keys, Set<String> exhausted) throws IOException, JSONException {
		String auth = exchange.getRequestHeaders().getFirst("Authorization");
		String key = auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : "";
		if (exhausted.contains(key)) {
			send(exchange, 429, "{\"error\":{\"message\":\"You exceeded your current quota\",\"type\":\"insufficient_quota\"}}");
			return;
		}
		if (!keys.contains(key)) {
			send(exchange, 401, "{\"error\":{\"message\":\"Incorrect API key provided\"}}");
			return;
		}
		JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		String model = request.optString("model", "gpt-3.5-turbo");
		String[] words = answer(model, request.optJSONArray("messages"), request.optInt("max_tokens", 256)).split(" ");
		exchange.getResponseHeaders().set("Content-Type", "text/event-stream");
		exchange.sendResponseHeaders(200, 0);
		OutputStream out = exchange.getResponseBody();
		event(out, model, new JSONObject().put("role", "assistant"), null);
		for (int i = 0; i < words.length; i++) {
			event(out, model, new JSONObject().put("content", (i == 0 ? "" : " ") + words[i]), null);
		}
		event(out, model, new JSONObject(), "stop");
		out.write("data: [DONE]\n\n".getBytes(StandardCharsets.UTF_8));
		out.flush();
	}

	/** The answer: names the model, follows the system prompt's length rule, and answers the last user turn. */
	static String answer(String model, JSONArray messages, int maxTokens) {
		String system = "";
		String question = "";
		int turns = 0;
		for (int i = 0; messages != null && i < messages.length(); i++) {
			JSONObject message = messages.optJSONObject(i);
			if (message == null) {
				continue;
			}
			String role = message.optString("role");
			if (role.equals("system")) {
				system = message.optString("content");
			} else if (role.equals("user")) {
				question = message.optString("content");
				turns++;
			}
		}
		String[] words = question.trim().isEmpty() ? new String[0] : question.trim().split("\\s+");
		StringBuilder text = new StringBuilder("(" + model + ") You said " + words.length + " words");
		if (!system.toLowerCase().contains("short")) {
			text.append(" in turn ").append(turns).append(": ").append(question.trim());
		}
		if (system.toLowerCase().contains("detail")) {
			text.append(" In reverse: ");
			for (int i = words.length - 1; i >= 0; i--) {
				text.append(words[i]).append(i > 0 ? " " : "");
			}
		}
		String[] all = text.toString().split(" ");
		return String.join(" ", Arrays.copyOf(all, Math.min(all.length, Math.max(1, maxTokens))));
	}

	private static void event(OutputStream out, String model, JSONObject delta, String finish) throws IOException, JSONException {
		JSONObject choice = new JSONObject().put("index", 0).put("delta", delta).put("finish_reason", finish == null ? JSONObject.NULL : finish);
		String line = "data: " + new JSONObject().put("object", "chat.completion.chunk").put("model", model)
				.put("choices", new JSONArray().put(choice)) + "\n\n";
		out.write(line.getBytes(StandardCharsets.UTF_8));
		out.flush();
	}

	private static void send(HttpExchange exchange, int code, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(code, bytes.length);
		exchange.getResponseBody().write(bytes);
	}
}
