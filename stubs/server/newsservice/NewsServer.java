/*
 * A stand-in of the newspaper's news web service, for tests and the start command. It serves the
 * content of stubs/server/content.json (categories, styles, layout, articles, article details,
 * galleries and albums) and the placeholder images in stubs/server/images, on 127.0.0.1 only.
 * Every answer is built by looking the request's parameter up in the content file. It uses only
 * the JDK, so it carries its own small JSON reader and writer.
 */
package newsservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The stand-in news web service. */
public class NewsServer {

	/** The port of the start command. */
	public static final int PORT = 18089;

	/** The content file, relative to the project root. */
	static final Path CONTENT = Paths.get("stubs/server/content.json");

	/** The folder of the placeholder images. */
	static final Path IMAGES = Paths.get("stubs/server/images");

	/** The HTTP server. */
	private final HttpServer server;

	/** The threads that answer requests. */
	private final ExecutorService threads = Executors.newCachedThreadPool();

	/** The content. */
	private final Map<String, Object> content;

	/**
	 * Creates the server; start binds it.
	 *
	 * @param server the HTTP server
	 * @param content the content
	 */
	private NewsServer(HttpServer server, Map<String, Object> content) {
		this.server = server;
		this.content = content;
	}

	/**
	 * Reads the content file and starts serving it on 127.0.0.1.
	 *
	 * @param port the port, or 0 for any free port
	 * @return the running server
	 * @throws IOException if the content can't be read or the port can't be bound
	 */
	@SuppressWarnings("unchecked")
	public static NewsServer start(int port) throws IOException {
		HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		// The content's links start with {base}, this server's own address.
		Map<String, Object> content = (Map<String, Object>) Json.parse(Files.readString(CONTENT, StandardCharsets.UTF_8)
				.replace("{base}", "http://127.0.0.1:" + http.getAddress().getPort()));
		NewsServer news = new NewsServer(http, content);
		http.createContext("/", news::handle);
		http.setExecutor(news.threads);
		http.start();
		return news;
	}

	/** @return the port the server listens on */
	public int port() {
		return server.getAddress().getPort();
	}

	/** Stops the server. */
	public void stop() {
		server.stop(0);
		threads.shutdownNow();
	}

	/**
	 * Starts the server on port 18089 and waits.
	 *
	 * @param args unused
	 * @throws Exception if it can't start
	 */
	public static void main(String[] args) throws Exception {
		start(PORT);
		System.out.println("News service on http://127.0.0.1:" + PORT);
		Thread.currentThread().join();
	}

	/**
	 * Answers one request.
	 *
	 * @param exchange the request and its response
	 * @throws IOException if the answer can't be sent
	 */
	private void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
			if (path.startsWith("/images/")) {
				String name = path.substring("/images/".length());
				Path file = name.matches("[A-Za-z0-9_-]+\\.png") ? IMAGES.resolve(name) : null;
				if (file != null && Files.isRegularFile(file)) {
					send(exchange, 200, "image/png", Files.readAllBytes(file));
					return;
				}
			}
			Object answer = answer(path, query);
			int status = answer == null ? 404 : 200;
			String json = Json.write(answer == null ? new LinkedHashMap<>() : answer);
			send(exchange, status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
		} finally {
			exchange.close();
		}
	}

	/**
	 * Builds the answer of a JSON request from the content.
	 *
	 * @param path the request path
	 * @param query the request parameters
	 * @return the answer, or null for an unknown path
	 */
	private Object answer(String path, Map<String, String> query) {
		switch (path) {
			case "/categorylist":
				return object("CategoryList", content.get("CategoryList"));
			case "/style":
				return object("styles", content.get("styles"));
			case "/layout":
				return layout(query.getOrDefault("phonesize", ""));
			case "/subcategory":
				return object("articles", find("articles", query.get("subcategoryid"), new ArrayList<>()));
			case "/article":
				return details(query.get("articleid"));
			case "/gallery": {
				String id = query.getOrDefault("galleryid", "");
				Object galleryId = null;
				for (Object category : (List<?>) content.get("CategoryList")) {
					if (id.equals(((Map<?, ?>) category).get("categoryID"))) {
						galleryId = ((Map<?, ?>) category).get("galleryID");
					}
				}
				return object("galleryid", id, "albums", find("galleries", galleryId, new ArrayList<>()));
			}
			case "/album": {
				String id = query.getOrDefault("albumid", "");
				return object("album_id", id, "album_images", find("albums", id, new ArrayList<>()));
			}
			default:
				return null;
		}
	}

	/**
	 * Finds the layout that serves a phone size, without the list of sizes.
	 *
	 * @param size the phone size as sent
	 * @return the layout, or an empty object
	 */
	private Object layout(String size) {
		for (Object each : (List<?>) content.get("layouts")) {
			Map<String, Object> layout = new LinkedHashMap<>();
			((Map<?, ?>) each).forEach((key, value) -> layout.put((String) key, value));
			List<?> sizes = (List<?>) layout.remove("phonesizes");
			for (Object known : sizes) {
				if (String.valueOf(known).equals(size)) {
					return layout;
				}
			}
		}
		return new LinkedHashMap<>();
	}

	/**
	 * Builds an article's details: its headline, author and dates from its entry in a category's
	 * list, the rest from its entry in the details.
	 *
	 * @param id the article id
	 * @return the details, or an empty object for an unknown id
	 */
	private Object details(String id) {
		Map<String, Object> details = new LinkedHashMap<>();
		Object story = find("details", id, null);
		if (story == null) {
			return details;
		}
		for (Object articles : ((Map<?, ?>) content.get("articles")).values()) {
			for (Object article : (List<?>) articles) {
				if (((Map<?, ?>) article).get("articleID").equals(id)) {
					for (String key : new String[] { "headline", "author", "lastUpdatedOnServer", "pubDate" }) {
						details.put(key, ((Map<?, ?>) article).get(key));
					}
					((Map<?, ?>) story).forEach((key, value) -> details.put((String) key, value));
				}
			}
		}
		return details;
	}

	/**
	 * Looks an id up in one part of the content.
	 *
	 * @param part the part of the content, an object keyed by id
	 * @param id the id, matched exactly
	 * @param missing the answer for an unknown id
	 * @return the entry, or missing
	 */
	private Object find(String part, Object id, Object missing) {
		Object found = ((Map<?, ?>) content.get(part)).get(id);
		return found == null ? missing : found;
	}

	/**
	 * Makes an object from keys and values.
	 *
	 * @param keysAndValues the keys, each followed by its value
	 * @return the object
	 */
	private static Map<String, Object> object(Object... keysAndValues) {
		Map<String, Object> map = new LinkedHashMap<>();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			map.put((String) keysAndValues[i], keysAndValues[i + 1]);
		}
		return map;
	}

	/**
	 * Splits a raw query string into decoded parameters.
	 *
	 * @param raw the raw query, or null
	 * @return the parameters
	 */
	private static Map<String, String> query(String raw) {
		Map<String, String> map = new HashMap<>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				String key = eq < 0 ? pair : pair.substring(0, eq);
				String value = eq < 0 ? "" : pair.substring(eq + 1);
				map.putIfAbsent(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
			}
		}
		return map;
	}

	/**
	 * Sends a response.
	 *
	 * @param exchange the exchange
	 * @param status the HTTP status
	 * @param type the content type
	 * @param body the body
	 * @throws IOException if it can't be sent
	 */
	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** A tiny JSON reader and writer: objects, arrays, strings, numbers, booleans and null. */
	static final class Json {

		/** The text being read. */
		private final String text;

		/** The read position. */
		private int pos;

		/**
		 * Creates a reader.
		 *
		 * @param text the text
		 */
		private Json(String text) {
			this.text = text;
		}

		/**
		 * Reads one JSON value; objects become LinkedHashMaps, arrays ArrayLists, numbers Longs or
		 * Doubles.
		 *
		 * @param text the text
		 * @return the value
		 */
		static Object parse(String text) {
			Json json = new Json(text);
			Object value = json.value();
			json.space();
			if (json.pos < text.length()) {
				throw json.error();
			}
			return value;
		}

		/** @return the value at the read position */
		private Object value() {
			space();
			if (eat('{')) {
				Map<String, Object> map = new LinkedHashMap<>();
				if (eat('}')) {
					return map;
				}
				do {
					space();
					String key = string();
					if (!eat(':')) {
						throw error();
					}
					map.put(key, value());
				} while (eat(','));
				if (!eat('}')) {
					throw error();
				}
				return map;
			}
			if (eat('[')) {
				List<Object> list = new ArrayList<>();
				if (eat(']')) {
					return list;
				}
				do {
					list.add(value());
				} while (eat(','));
				if (!eat(']')) {
					throw error();
				}
				return list;
			}
			for (String word : new String[] {"true", "false", "null"}) {
				if (text.startsWith(word, pos)) {
					pos += word.length();
					return word.equals("null") ? null : Boolean.valueOf(word);
				}
			}
			if (pos < text.length() && text.charAt(pos) == '"') {
				return string();
			}
			int start = pos;
			while (pos < text.length() && "+-.0123456789eE".indexOf(text.charAt(pos)) >= 0) {
				pos++;
			}
			String number = text.substring(start, pos);
			try {
				return number.matches("-?\\d+") ? (Object) Long.valueOf(number) : (Object) Double.valueOf(number);
			} catch (NumberFormatException e) {
				pos = start;
				throw error();
			}
		}

		/** @return the string at the read position */
		private String string() {
			if (!eat('"')) {
				throw error();
			}
			StringBuilder out = new StringBuilder();
			while (pos < text.length()) {
				char c = text.charAt(pos++);
				if (c == '"') {
					return out.toString();
				}
				if (c == '\\' && pos < text.length()) {
					char e = text.charAt(pos++);
					if (e == 'u' && pos + 4 <= text.length()) {
						out.append((char) Integer.parseInt(text.substring(pos, pos + 4), 16));
						pos += 4;
					} else {
						int i = "\"\\/bfnrt".indexOf(e);
						if (i < 0) {
							throw error();
						}
						out.append("\"\\/\b\f\n\r\t".charAt(i));
					}
				} else {
					out.append(c);
				}
			}
			throw error();
		}

		/**
		 * Skips white space and takes one character if it comes next.
		 *
		 * @param c the character
		 * @return whether it was taken
		 */
		private boolean eat(char c) {
			space();
			if (pos < text.length() && text.charAt(pos) == c) {
				pos++;
				return true;
			}
			return false;
		}

		/** Skips white space. */
		private void space() {
			while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
				pos++;
			}
		}

		/** @return an error for the read position */
		private IllegalArgumentException error() {
			return new IllegalArgumentException("Bad JSON at character " + pos);
		}

		/**
		 * Writes a value as compact JSON on one line.
		 *
		 * @param value the value
		 * @return the JSON text
		 */
		static String write(Object value) {
			StringBuilder out = new StringBuilder();
			write(out, value);
			return out.toString();
		}

		/**
		 * Writes a value as compact JSON.
		 *
		 * @param out where to write
		 * @param value the value
		 */
		private static void write(StringBuilder out, Object value) {
			if (value instanceof Map) {
				out.append('{');
				String comma = "";
				for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
					out.append(comma);
					write(out, String.valueOf(entry.getKey()));
					out.append(':');
					write(out, entry.getValue());
					comma = ",";
				}
				out.append('}');
			} else if (value instanceof List) {
				out.append('[');
				String comma = "";
				for (Object item : (List<?>) value) {
					out.append(comma);
					write(out, item);
					comma = ",";
				}
				out.append(']');
			} else if (value instanceof String) {
				out.append('"');
				for (char c : ((String) value).toCharArray()) {
					if (c == '"' || c == '\\') {
						out.append('\\').append(c);
					} else if (c < 0x20) {
						out.append(String.format("\\u%04x", (int) c));
					} else {
						out.append(c);
					}
				}
				out.append('"');
			} else {
				out.append(value);
			}
		}
	}
}
