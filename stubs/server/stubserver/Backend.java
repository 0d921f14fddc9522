package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the app's backend (which cannot be had): an in-process HTTP server on 127.0.0.1.
 * POST {root}api with {"actionName":"com.xlspa.service.mc.Service$method","parameters":{...}}
 * runs stubserver.Service.method(parameters) and answers {"data": ...}; a multipart POST there is
 * an upload; GET {root}path (or a page's form POST) serves uploads, generated images, the update
 * packages that app_versions names and the web pages the app opens.
 */
public class Backend {

	private static Backend instance;

	public final Store store = new Store();
	private final HttpServer server;
	private final String root;

	/** Starts the server once per class loader and points "heartspa.server" at it. */
	public static synchronized Backend start() {
		if (instance == null) {
			try {
				instance = new Backend();
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		System.setProperty("heartspa.server", instance.root);
		return instance;
	}

	private Backend() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		root = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		store.root = root;
		store.load();
		server.createContext("/", this::handle);
		server.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "stubserver");
			t.setDaemon(true);
			return t;
		}));
		server.start();
		System.out.println("[stubserver] listening at " + root);
	}

	public String root() {
		return root;
	}

	/** Drops all state (sessions, codes, uploads, changes) and reloads the seed file. */
	public void reset() {
		store.load();
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
			byte[] body = ex.getRequestBody().readAllBytes();
			if ("POST".equals(ex.getRequestMethod()) && path.equals("api")) {
				String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
				JSONObject data = type.toLowerCase(Locale.ROOT).startsWith("multipart/form-data")
						? upload(type, body) : call(new JSONObject(new String(body, StandardCharsets.UTF_8)));
				send(ex, 200, "application/json; charset=utf-8",
						new JSONObject().put("data", data).toString().getBytes(StandardCharsets.UTF_8));
			} else {
				// a page's form post (application/x-www-form-urlencoded) reads as its query
				get(ex, path, body.length > 0 ? new String(body, StandardCharsets.UTF_8) : ex.getRequestURI().getRawQuery());
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	/** Finds the handler class named after the service and runs the method on the parameters. */
	JSONObject call(JSONObject request) throws Exception {
		String action = request.optString("actionName").trim();
		JSONObject p = request.optJSONObject("parameters");
		if (p == null) {
			p = new JSONObject();
		}
		String name = action.substring(action.lastIndexOf('.') + 1);
		int d = name.indexOf('$');
		System.out.println("[stubserver] " + name + " " + p);
		if (d <= 0) {
			return Service.fail(-1, "no such method");
		}
		try {
			Class<?> c = Class.forName("stubserver." + name.substring(0, d));
			Method m = c.getMethod(name.substring(d + 1), JSONObject.class);
			if (m.getDeclaringClass() != c || !Service.class.isAssignableFrom(c)) {
				return Service.fail(-1, "no such method");
			}
			Service s = (Service) c.getDeclaredConstructor().newInstance();
			s.store = store;
			synchronized (store) {
				return (JSONObject) m.invoke(s, p);
			}
		} catch (ClassNotFoundException | NoSuchMethodException e) {
			return Service.fail(-1, "no such method");
		} catch (InvocationTargetException e) {
			throw (Exception) e.getCause();
		}
	}

	/** multipart/form-data: the part named "file" is kept; the other fields are only logged. */
	private JSONObject upload(String type, byte[] body) throws JSONException {
		byte[] sep = ("--" + type.replaceFirst("(?i).*boundary=\"?([^\";]+)\"?.*", "$1"))
				.getBytes(StandardCharsets.ISO_8859_1);
		JSONObject fields = new JSONObject();
		byte[] file = null;
		String fileName = "";
		for (int at = indexOf(body, sep, 0); at >= 0;) {
			int start = at + sep.length + 2;
			int next = indexOf(body, sep, start);
			int head = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			if (next < 0 || head < 0 || head > next) {
				break;
			}
			String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
			byte[] value = Arrays.copyOfRange(body, head + 4, next - 2);
			String partName = headers.replaceFirst("(?s).*[^e]name=\"([^\"]*)\".*", "$1");
			if (partName.equals("file")) {
				file = value;
				fileName = headers.matches("(?s).*filename=\"[^\"]*\".*")
						? headers.replaceFirst("(?s).*filename=\"([^\"]*)\".*", "$1") : "";
			} else {
				fields.put(partName, new String(value, StandardCharsets.UTF_8));
			}
			at = next;
		}
		System.out.println("[stubserver] upload " + fileName + " " + fields);
		if (file == null) {
			return Service.fail(1, "no file");
		}
		synchronized (store) {
			return Service.ok("ok").put("file_id", store.addUpload(fileName, file));
		}
	}

	private static int indexOf(byte[] a, byte[] b, int from) {
		outer: for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
			for (int j = 0; j < b.length; j++) {
				if (a[i + j] != b[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	private void get(HttpExchange ex, String path, String query) throws Exception {
		path = URLDecoder.decode(path, StandardCharsets.UTF_8);
		byte[] up;
		JSONObject version;
		synchronized (store) {
			up = store.uploads.get(path);
			version = store.find("app_versions", "app_url", path);
		}
		if (up != null) {
			send(ex, 200, Store.mime(path), up);
		} else if (path.matches("(?i).*\\.(png|jpe?g|gif|bmp|webp)")) {
			send(ex, 200, "image/png", png(path));
		} else if (version != null) {
			send(ex, 200, "application/vnd.android.package-archive", apk(version));
		} else if (path.startsWith("admin/") || path.startsWith("app_article/")) {
			String html;
			synchronized (store) {
				html = Pages.page(store, path, query);
			}
			send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
		} else {
			send(ex, 404, "text/plain; charset=utf-8", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
		}
	}

	/** A small solid square; the colour comes from the name, light enough for dark text on it. */
	static byte[] png(String name) throws IOException {
		int h = name.hashCode();
		int rgb = 0x808080 | (h & 0x7f7f7f);
		BufferedImage img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < 32; y++) {
			for (int x = 0; x < 32; x++) {
				img.setRGB(x, y, rgb);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	/** The package an app_versions row names: a zip holding its version and description. */
	static byte[] apk(JSONObject version) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(out)) {
			zip.putNextEntry(new ZipEntry("version.txt"));
			zip.write((version.optString("version") + "\n" + version.optString("description")).getBytes(StandardCharsets.UTF_8));
		}
		return out.toByteArray();
	}

	private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}
}
