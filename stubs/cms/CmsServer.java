package cms;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the insurer's CMS server, which can't be had here. It serves the articles and
 * pages of stubs/cms.json and the images under stubs/www on 127.0.0.1:80; stubs/hosts points the
 * names that the app calls at it. The __secret__ and lang parameters are not checked.
 */
public class CmsServer {
	private static final File ROOT = new File("stubs");

	/**
	 * Starts the server once per JVM: Robolectric may load this class in more than one class
	 * loader, so the running server is kept in the system properties.
	 */
	public static void start() throws Exception {
		synchronized (System.class) {
			if (System.getProperties().get("cms.server") != null)
				return;
			final JSONObject data = new JSONObject(new String(Files.readAllBytes(new File(ROOT, "cms.json").toPath()), "UTF-8"));
			HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
			server.createContext("/", exchange -> {
				try {
					handle(exchange, data);
				} catch (Exception e) {
					e.printStackTrace();
					send(exchange, 500, "text/plain", e.toString().getBytes("UTF-8"));
				}
			});
			server.setExecutor(Executors.newCachedThreadPool());
			server.start();
			System.getProperties().put("cms.server", server);
		}
	}

	/** Stops the server, as when the CMS can't be reached; start serves again. */
	public static void stop() {
		synchronized (System.class) {
			((HttpServer) System.getProperties().remove("cms.server")).stop(0);
		}
	}

	private static void handle(HttpExchange exchange, JSONObject data) throws Exception {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
		if (path.equals("/mobile/get-articles/")) {
			send(exchange, 200, "application/json; charset=utf-8", articles(data.getJSONArray("articles"), query).toString().getBytes("UTF-8"));
		} else if (path.equals("/mobile/get-page/")) {
			JSONObject page = data.getJSONObject("pages").optJSONObject(String.valueOf(query.get("code")));
			if (page == null)
				send(exchange, 404, "text/plain", "no such page".getBytes("UTF-8"));
			else
				send(exchange, 200, "application/json; charset=utf-8", page.toString().getBytes("UTF-8"));
		} else if (path.equals("/thumb/")) {
			BufferedImage image = ImageIO.read(new File(ROOT, "www" + query.get("path")));
			int w = Integer.parseInt(query.get("w"));
			int h = Integer.parseInt(query.get("h"));
			BufferedImage thumb = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
			thumb.createGraphics().drawImage(image, 0, 0, w, h, null);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(thumb, "jpg", out);
			send(exchange, 200, "image/jpeg", out.toByteArray());
		} else {
			File file = new File(ROOT, "www" + path);
			if (file.isFile())
				send(exchange, 200, "image/jpeg", Files.readAllBytes(file.toPath()));
			else
				send(exchange, 404, "text/plain", "not found".getBytes("UTF-8"));
		}
	}

	/**
	 * The articles filed under the category code, newest first, at most limit of them.
	 */
	private static JSONArray articles(JSONArray all, Map<String, String> query) throws Exception {
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (int i = 0; i < all.length(); i++) {
			if (all.getJSONObject(i).getString("category").equals(query.get("category")))
				found.add(all.getJSONObject(i));
		}
		found.sort((a, b) -> b.optString("date").compareTo(a.optString("date")));
		int limit = query.containsKey("limit") ? Integer.parseInt(query.get("limit")) : found.size();
		return new JSONArray(found.subList(0, Math.min(limit, found.size())));
	}

	private static Map<String, String> query(String raw) throws Exception {
		Map<String, String> query = new HashMap<String, String>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0)
					query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return query;
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
