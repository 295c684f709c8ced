package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's own server, which can't be had: plain HTTP on this machine's loopback,
 * port 443, under /v1/ (the app builds every URL as ApiConfig.apiUrl + ":443/v1/" + path, and
 * apiUrl is the string resource api_url). State lives in memory in {@link Store}, seeded from
 * stubs/server/seed/*.json; every answer is computed from it and the request. The envelope is
 * the app's: {errMessage, code, data, extend, pageIndex, pageCount, pageSize, rowCount}.
 */
public class StubServer {

	public static final int PORT = 443;
	/**
	 * The loopback address it listens on: one per checkout (from its path), so that test runs of
	 * several checkouts on one machine don't answer each other; the harness points the app's
	 * ApiConfig.apiUrl at it.
	 */
	public static final String HOST = "127.0.0." + (2 + Math.floorMod(System.getProperty("user.dir").hashCode(), 250));
	public static final int PAGE_SIZE = 10;
	static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

	/** One endpoint: answers a request with the envelope to send. */
	public interface Handler {
		JsonObject handle(Req req) throws Exception;
	}

	private static final List<Object[]> routes = new ArrayList<>();
	private static HttpServer server;

	/** Starts the server once per JVM; a later call is a no-op. */
	public static synchronized void ensureStarted() {
		if (server != null) {
			return;
		}
		if (System.getProperty("stubserver.running") != null) {
			throw new IllegalStateException("the server stand-in runs in another class loader of this JVM");
		}
		try {
			Store.load();
			BootApi.register();
			SocialApi.register();
			AccountApi.register();
			ThirdPartyApi.register();
			SettingsApi.register();
			AdsApi.register();
			RedPacketApi.register();
			TaskApi.register();
			MediaApi.register();
			ProfileApi.register();
			WalletApi.register();
			RewardApi.register();
			MessageApi.register();
			HttpServer s = HttpServer.create(new InetSocketAddress(HOST, PORT), 0);
			s.createContext("/", StubServer::serve);
			s.start();
			server = s;
			System.setProperty("stubserver.running", HOST);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/** Registers METHOD path, where a path segment {name} matches any value (read with req.path(name)). */
	public static void route(String method, String pattern, Handler handler) {
		routes.add(new Object[] { method, pattern.split("/"), handler });
	}

	static void serve(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		if (path.startsWith("/files/") || path.startsWith("/uploads/")) {
			serveFile(ex, path.startsWith("/files/") ? Paths.get("stubs/server", path) : Paths.get("target/stub-uploads", path.substring(9)));
			return;
		}
		JsonObject answer;
		int status = 200;
		try {
			Req req = new Req(ex);
			Handler handler = find(req);
			if (handler == null) {
				status = 404;
				answer = error("no such route: " + req.method + " " + req.route);
			} else if (req.route.startsWith("aut/") && req.user == null && !req.route.equals("aut/common/version")) {
				answer = error("401", "登录已失效，请重新登录");
			} else {
				synchronized (Store.class) {
					answer = handler.handle(req);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			status = 500;
			answer = error(String.valueOf(e));
		}
		byte[] out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
		ex.sendResponseHeaders(status, out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	/** Static files: the seed's images, pages and media (stubs/server/files/), and uploaded files. */
	private static void serveFile(HttpExchange ex, Path file) throws IOException {
		if (!Files.isRegularFile(file)) {
			ex.sendResponseHeaders(404, -1);
			ex.close();
			return;
		}
		String name = file.getFileName().toString();
		String type = name.endsWith(".html") ? "text/html; charset=utf-8" : name.endsWith(".mp4") ? "video/mp4" : "image/png";
		byte[] out = Files.readAllBytes(file);
		ex.getResponseHeaders().add("Content-Type", type);
		ex.sendResponseHeaders(200, out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	private static Handler find(Req req) {
		String[] parts = req.route.split("/");
		for (Object[] r : routes) {
			String[] p = (String[]) r[1];
			if (!r[0].equals(req.method) || p.length != parts.length) {
				continue;
			}
			Map<String, String> vars = new HashMap<>();
			boolean literalMatch = true;
			for (int i = 0; i < p.length && literalMatch; i++) {
				if (p[i].startsWith("{")) {
					vars.put(p[i].substring(1, p[i].length() - 1), parts[i]);
				} else {
					literalMatch = p[i].equals(parts[i]);
				}
			}
			if (literalMatch) {
				req.vars = vars;
				return (Handler) r[2];
			}
		}
		return null;
	}

	// ---- the envelope ----

	public static JsonObject ok(Object data) {
		JsonObject o = new JsonObject();
		o.addProperty("errMessage", "");
		o.add("data", data instanceof JsonElement ? (JsonElement) data : data == null ? JsonNull.INSTANCE : GSON.toJsonTree(data));
		return o;
	}

	public static JsonObject error(String message) {
		JsonObject o = new JsonObject();
		o.addProperty("errMessage", message);
		return o;
	}

	public static JsonObject error(String code, String message) {
		JsonObject o = error(message);
		o.addProperty("code", code);
		return o;
	}

	/** One page (pageIndex from 1) of rows, with the paging fields the app's Paginator reads. */
	public static JsonObject page(List<JsonObject> rows, int pageIndex) {
		int index = Math.max(1, pageIndex);
		int from = Math.min(rows.size(), (index - 1) * PAGE_SIZE);
		JsonObject o = ok(GSON.toJsonTree(rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE))));
		o.addProperty("pageIndex", index);
		o.addProperty("pageSize", PAGE_SIZE);
		o.addProperty("rowCount", rows.size());
		o.addProperty("pageCount", (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE);
		return o;
	}

	/** One request: route (path after /v1/), query, JSON body, path variables, the token's user. */
	public static class Req {
		public final String method;
		public final String route;
		public final Map<String, String> query = new HashMap<>();
		public final byte[] body;
		public final JsonObject user;
		private final HttpExchange ex;
		Map<String, String> vars = new HashMap<>();

		Req(HttpExchange ex) throws IOException {
			this.ex = ex;
			method = ex.getRequestMethod();
			String path = ex.getRequestURI().getPath();
			route = path.startsWith("/v1/") ? path.substring(4) : path.substring(1);
			String raw = ex.getRequestURI().getRawQuery();
			if (raw != null) {
				for (String pair : raw.split("&")) {
					int eq = pair.indexOf('=');
					if (eq > 0) {
						query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
					}
				}
			}
			body = readAll(ex.getRequestBody());
			user = Store.userByToken(ex.getRequestHeaders().getFirst("Authorization"));
		}

		/** A request header, or "" when absent. */
		public String header(String name) {
			String v = ex.getRequestHeaders().getFirst(name);
			return v == null ? "" : v;
		}

		/** A path variable, e.g. {id}. */
		public String path(String name) {
			return vars.get(name);
		}

		/** A query parameter, or "" when absent. */
		public String q(String name) {
			String v = query.get(name);
			return v == null ? "" : v;
		}

		public int pageIndex() {
			return q("pageIndex").isEmpty() ? 1 : Integer.parseInt(q("pageIndex"));
		}

		/** The JSON body as an object ({} when empty). */
		public JsonObject json() {
			String s = new String(body, StandardCharsets.UTF_8).trim();
			return s.isEmpty() ? new JsonObject() : JsonParser.parseString(s).getAsJsonObject();
		}

		/** A string field of the JSON body, or "" when absent or null. */
		public String field(String name) {
			JsonElement e = json().get(name);
			return e == null || e.isJsonNull() ? "" : e.getAsString();
		}

		/** The bytes of the first file part of a multipart body, stored as an upload; returns its URL. */
		public String saveUpload() throws IOException {
			String text = new String(body, StandardCharsets.ISO_8859_1);
			int start = text.indexOf("\r\n\r\n") + 4;
			String boundary = text.substring(0, text.indexOf("\r\n"));
			int end = text.indexOf("\r\n" + boundary, start);
			return saveFile(text.substring(start, end).getBytes(StandardCharsets.ISO_8859_1));
		}
	}

	/** Stores uploaded bytes under target/stub-uploads and returns the URL that serves them. */
	public static String saveFile(byte[] file) throws IOException {
		Path dir = Paths.get("target", "stub-uploads");
		Files.createDirectories(dir);
		String name = System.nanoTime() + ".png";
		Files.write(dir.resolve(name), file);
		return "http://" + HOST + ":" + PORT + "/uploads/" + name;
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}
}
