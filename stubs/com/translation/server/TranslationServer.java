package com.translation.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the translation server (not had): a small HTTP server on this machine. GET
 * /translate?from=..&to=..&text=.. answers a stand-in translation, the text tagged with the target
 * language, e.g. "[en] 你好"; an empty text or a missing language is a 400.
 */
public class TranslationServer {
	private final HttpServer server;

	public TranslationServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/translate", this::translate);
		server.start();
	}

	public String getUrl() {
		return "http://localhost:" + server.getAddress().getPort() + "/translate";
	}

	public void stop() {
		server.stop(0);
	}

	private void translate(HttpExchange exchange) throws IOException {
		Map<String, String> query = new HashMap<String, String>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			String[] kv = pair.split("=", 2);
			query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
		String text = query.get("text");
		String from = query.get("from");
		String to = query.get("to");
		boolean bad = text == null || text.isEmpty() || from == null || from.isEmpty() || to == null || to.isEmpty();
		byte[] body = (bad ? "text, from and to are needed" : "[" + to + "] " + text).getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(bad ? 400 : 200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
