/*
 * Replacement for the app's backend, which we do not have: one HTTP server on loopback that
 * answers the five endpoints of framework/network/ServerInterfaceDefinition, routed by the form
 * field "methodCode" (or by the path for PAYMORE and THIRDAPP), in the envelope the app's parsers
 * read: {"errorCode", "message", "data", ...}. It keeps its data in memory, seeded from
 * stubs/server/data.json, serves the images that the data names from stubs/server/images, and the
 * web pages that the app shows (agreement, rules) from stubs/server/pages.
 * Run it alone with: java fitness.server.FitnessServer [port]
 */
package fitness.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class FitnessServer {
	/** Fields of the data that name an image under /images/; replies carry them as absolute URLs. */
	private static final String[] IMAGE_FIELDS = { "adUrl", "headImg", "bgImg", "comLogo", "comBg", "fileUrl", "logoUrl",
			"bgUrl", "cardLogo", "planImg", "proImage", "userImg", "talkerImg", "cardImage" };

	interface Handler {
		JSONObject handle(Call call);
	}

	/** One request: its form fields, the parsed params and auth JSON. */
	static class Call {
		final String path;
		final Map<String, String> form;
		final JSONObject params;
		final JSONObject auth;

		Call(String path, Map<String, String> form) {
			this.path = path;
			this.form = form;
			this.params = parseObject(form.get("params"));
			this.auth = parseObject(form.get("auth"));
		}

		String param(String key) {
			return params.getString(key);
		}

		int intParam(String key, int otherwise) {
			Integer value = params.getInteger(key);
			return value == null ? otherwise : value;
		}

		/** A filter value, or null for none: empty, blank, "all" and the app's placeholder "11" filter nothing. */
		String filter(String key) {
			String value = param(key);
			return value == null || value.trim().isEmpty() || "all".equals(value) || "11".equals(value) ? null : value.trim();
		}

		/** The page that pageNo (from 1) and pageSize (20 unless sent) pick out of the rows. */
		JSONArray page(List<JSONObject> rows) {
			int size = intParam("pageSize", 20);
			long from = Math.max(0, (intParam("pageNo", 1) - 1)) * (long) size; // the app may send Integer.MAX_VALUE
			return new JSONArray(new ArrayList<Object>(rows.subList((int) Math.min(from, rows.size()), (int) Math.min(from + size, rows.size()))));
		}

		/** Kilometres from the caller's fix (params' longitude and latitude, else auth's) to an item, as the app shows them. */
		String distance(JSONObject item) {
			Double lng = params.getDouble("longitude") != null ? params.getDouble("longitude") : auth.getDouble("longitude");
			Double lat = params.getDouble("latitude") != null ? params.getDouble("latitude") : auth.getDouble("latitude");
			if (lng == null || lat == null || item.getString("longitude") == null) {
				return "";
			}
			return String.format(Locale.ROOT, "%.1f", kilometres(lat, lng, item.getDoubleValue("latitude"), item.getDoubleValue("longitude")));
		}

		/** The caller's user id: params' userId, else auth's uid. */
		String userId() {
			String id = params.getString("userId");
			return id != null ? id : auth.getString("uid");
		}
	}

	private final HttpServer http;
	private final File imagesDir;
	private final File pagesDir;
	final JSONObject data;
	private final Map<String, Handler> handlers = new HashMap<String, Handler>();
	private final List<String> routes = new ArrayList<String>();
	private final Map<String, JSONObject> lastParams = new HashMap<String, JSONObject>();
	private Accounts accounts;
	private final Map<String, byte[]> uploads = new HashMap<String, byte[]>();
	/** When this server started: the clock of the last-minute courses that start some minutes later. */
	final long started = System.currentTimeMillis();

	/** A server of the data.json, images/ and pages/ in a folder. */
	public FitnessServer(int port, File dir) throws IOException {
		this.imagesDir = new File(dir, "images");
		this.pagesDir = new File(dir, "pages");
		this.data = JSON.parseObject(new String(Files.readAllBytes(new File(dir, "data.json").toPath()), StandardCharsets.UTF_8));
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/", this::serve);
		register();
	}

	/** Starts a server with the data of stubs/server, on the given port (0: any free port). */
	public static FitnessServer start(int port) throws IOException {
		File dir = new File(System.getProperty("fitness.server.dir", "stubs/server"));
		FitnessServer server = new FitnessServer(port, dir);
		server.http.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		FitnessServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("Fitness server at " + server.getBaseUrl());
	}

	/** The address the app is pointed at, ending with "/". */
	public String getBaseUrl() {
		return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
	}

	public void stop() {
		http.stop(0);
	}

	/** How many calls of a method code (or code-less path) this server has answered. */
	public synchronized int calls(String route) {
		return Collections.frequency(routes, route);
	}

	/** The params of the last call of a method code, as the app sent them. */
	public synchronized JSONObject lastParams(String route) {
		return lastParams.get(route);
	}

	/** The stored items of a kind whose field holds the value, as the server keeps them. */
	public synchronized List<JSONObject> stored(String kind, String field, String value) {
		return all(kind, field, value);
	}

	/** The last SMS code sent to a mobile, as its phone receives it. */
	public synchronized String smsCode(String mobile) {
		return accounts.smsCodes.get(mobile);
	}

	void on(String route, Handler handler) {
		handlers.put(route, handler);
	}

	private void register() {
		on("4002", call -> ok(data.getJSONArray("regions")));
		on("4098", call -> ok(data.getJSONObject("dictionary")));
		on("4156", this::ads);
		on("4157", this::showStartpageAd);
		accounts = Accounts.register(this);
		Gyms gyms = Gyms.register(this);
		Cards cards = Cards.register(this, gyms);
		Social.register(this, gyms);
		Coaches coaches = Coaches.register(this, gyms, cards);
		Favorites.register(this, cards, coaches, Plans.register(this));
		Nearby.register(this, gyms, coaches, cards);
		VipCards.register(this, gyms);
		Orders.register(this);
	}

	// ------------------------------------------------------------------ ads

	/** The live ads of a position; without one, the home banner's ("firstPage"). */
	private JSONArray liveAds(String putPos) {
		String now = now("yyyy-MM-dd HH:mm:ss");
		JSONArray ads = new JSONArray();
		for (Object item : items("ads")) {
			JSONObject ad = (JSONObject) item;
			if (ad.getString("putPos").equals(putPos) && ad.getString("validTimeEnd").compareTo(now) > 0) {
				JSONObject copy = out(ad);
				copy.remove("putPos");
				ads.add(copy);
			}
		}
		return ads;
	}

	private JSONObject ads(Call call) {
		String putPos = call.param("putPos");
		return ok(liveAds(putPos == null ? "firstPage" : putPos));
	}

	/** isShow "1" while the start-page ad the app has cached is still live. */
	private JSONObject showStartpageAd(Call call) {
		JSONObject reply = ok(null);
		reply.put("isShow", "0");
		for (Object ad : liveAds("startPage")) {
			if (((JSONObject) ad).getString("adId").equals(call.param("adId"))) {
				reply.put("isShow", "1");
			}
		}
		return reply;
	}

	private void serve(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			if (path.startsWith("/images/")) {
				serveFile(exchange, imagesDir, path.substring("/images/".length()), "image/png");
				return;
			}
			if (path.equals("/app/fileUpLoads.do")) {
				upload(exchange);
				return;
			}
			if (path.startsWith("/uploads/")) {
				byte[] file = uploads.get(path.substring("/uploads/".length()));
				send(exchange, file == null ? 404 : 200, "application/octet-stream", file == null ? new byte[0] : file);
				return;
			}
			if (!path.startsWith("/app/")) {
				serveFile(exchange, pagesDir, path.substring(1), "text/html; charset=UTF-8");
				return;
			}
			Map<String, String> form = parseForm(exchange.getRequestURI().getRawQuery());
			form.putAll(parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
			String route = form.containsKey("methodCode") ? form.get("methodCode") : path;
			Handler handler = handlers.get(route);
			JSONObject reply;
			synchronized (this) {
				routes.add(route);
				Call call = new Call(path, form);
				lastParams.put(route, call.params);
				reply = handler == null ? reply(404, "不支持的接口: " + route) : handler.handle(call);
			}
			send(exchange, 200, "application/json; charset=UTF-8",
					JSON.toJSONString(reply, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8));
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	/**
	 * The image upload: a multipart form of userId, fileDesc and the file "files". The file is kept
	 * in memory and served at /uploads/{id}; the reply names it in head_url.
	 */
	private void upload(HttpExchange exchange) throws IOException {
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.ISO_8859_1);
		Map<String, String> fields = new HashMap<String, String>();
		byte[] file = null;
		String boundary = "--" + type.substring(type.indexOf("boundary=") + "boundary=".length()).split(";")[0].trim();
		for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
			int end = part.indexOf("\r\n\r\n");
			int name = part.indexOf("name=\"");
			if (end < 0 || name < 0 || name > end) {
				continue;
			}
			String content = part.substring(end + 4, Math.max(end + 4, part.length() - 2));
			if (part.substring(0, end).contains("filename=")) {
				file = content.getBytes(StandardCharsets.ISO_8859_1);
			} else {
				fields.put(part.substring(name + 6, part.indexOf('"', name + 6)),
						new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
			}
		}
		JSONObject reply;
		synchronized (this) {
			routes.add(exchange.getRequestURI().getPath());
			if (file == null) {
				reply = reply(1, "没有文件");
			} else {
				JSONObject upload = add("uploads");
				upload.put("userId", fields.get("userId"));
				upload.put("fileDesc", fields.get("fileDesc"));
				upload.put("fileUrl", "/uploads/" + upload.getString("id"));
				uploads.put(upload.getString("id"), file);
				reply = reply(0, "上传成功");
				reply.put("head_url", getBaseUrl() + "uploads/" + upload.getString("id"));
			}
		}
		send(exchange, 200, "application/json; charset=UTF-8", reply.toJSONString().getBytes(StandardCharsets.UTF_8));
	}

	/** The bytes of the files uploaded so far, by upload id. */
	public synchronized byte[] uploaded(String id) {
		return uploads.get(id);
	}

	private void serveFile(HttpExchange exchange, File dir, String name, String type) throws IOException {
		File file = new File(dir, name);
		if (name.contains("..") || !file.isFile()) {
			send(exchange, 404, "text/plain", new byte[0]);
		} else {
			send(exchange, 200, type, Files.readAllBytes(file.toPath()));
		}
	}

	// ------------------------------------------------------------------ replies

	static JSONObject ok(Object data) {
		JSONObject reply = new JSONObject();
		reply.put("errorCode", 0);
		reply.put("message", "成功");
		reply.put("data", data);
		return reply;
	}

	/** A reply with no data: code 0 is success, any other an error that the app shows. */
	static JSONObject reply(int code, String message) {
		JSONObject reply = new JSONObject();
		reply.put("errorCode", code);
		reply.put("message", message);
		return reply;
	}

	/** A copy of a stored item for a reply, its image paths made absolute. */
	JSONObject out(JSONObject item) {
		JSONObject copy = (JSONObject) item.clone();
		for (String field : IMAGE_FIELDS) {
			String value = copy.getString(field);
			if (value != null && value.startsWith("/images/")) {
				copy.put(field, getBaseUrl() + value.substring(1));
			}
		}
		return copy;
	}

	/** Copies of stored items for a reply. */
	JSONArray outAll(List<JSONObject> items) {
		JSONArray out = new JSONArray();
		for (JSONObject item : items) {
			out.add(out(item));
		}
		return out;
	}

	/** An image URL that a client sends back, as the data stores it: relative to this server. */
	String in(String url) {
		return url != null && url.startsWith(getBaseUrl()) ? "/" + url.substring(getBaseUrl().length()) : url;
	}

	/** The stored items of a kind; a kind that the data file does not seed starts empty. */
	JSONArray items(String kind) {
		JSONArray items = data.getJSONArray(kind);
		if (items == null) {
			items = new JSONArray();
			data.put(kind, items);
		}
		return items;
	}

	JSONObject find(String kind, String field, String value) {
		for (Object item : items(kind)) {
			if (value != null && value.equals(((JSONObject) item).getString(field))) {
				return (JSONObject) item;
			}
		}
		return null;
	}

	/** A new item of a kind, its id one above the highest there. */
	JSONObject add(String kind) {
		int max = 0;
		for (Object item : items(kind)) {
			max = Math.max(max, Integer.parseInt(((JSONObject) item).getString("id")));
		}
		JSONObject item = new JSONObject();
		item.put("id", String.valueOf(max + 1));
		items(kind).add(item);
		return item;
	}

	/** The great-circle distance between two points, in kilometres. */
	static double kilometres(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLng = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	/** Sorts rows newest first by a time field (its "yyyy-MM-dd HH:mm:ss" text sorts as the time does). */
	static void newestFirst(List<JSONObject> rows, String time) {
		rows.sort(Comparator.comparing((JSONObject row) -> row.getString(time)).reversed());
	}

	/** A user's item of a kind (a follow, a favourite) that names a target of a type; null if there is none. */
	JSONObject markOf(String kind, String userId, String typeField, String type, String tarId) {
		for (JSONObject mark : all(kind, "userId", userId)) {
			if (mark.getString(typeField).equals(type) && mark.getString("tarId").equals(tarId)) {
				return mark;
			}
		}
		return null;
	}

	/** The items of a kind whose field holds the value. */
	List<JSONObject> all(String kind, String field, String value) {
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (Object item : items(kind)) {
			if (value == null || value.equals(((JSONObject) item).getString(field))) {
				found.add((JSONObject) item);
			}
		}
		return found;
	}

	/** The name of a region (a city or county) by its disCode or id. */
	String regionName(String code) {
		return regionName(items("regions"), code);
	}

	private static String regionName(JSONArray regions, String code) {
		for (Object item : regions) {
			JSONObject region = (JSONObject) item;
			if (code != null && (code.equals(region.getString("disCode")) || code.equals(region.getString("id")))) {
				return region.getString("disName");
			}
			if (region.getJSONArray("child") != null) {
				String name = regionName(region.getJSONArray("child"), code);
				if (name != null) {
					return name;
				}
			}
		}
		return null;
	}

	static String now(String pattern) {
		return new SimpleDateFormat(pattern).format(new Date());
	}

	// ------------------------------------------------------------------ HTTP

	private static JSONObject parseObject(String json) {
		JSONObject object = json == null || json.isEmpty() ? null : JSON.parseObject(json);
		return object == null ? new JSONObject() : object;
	}

	private static Map<String, String> parseForm(String encoded) throws IOException {
		Map<String, String> form = new HashMap<String, String>();
		if (encoded == null || encoded.isEmpty()) {
			return form;
		}
		for (String pair : encoded.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return form;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) > 0) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
