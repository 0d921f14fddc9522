package stubserver;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/**
 * The web pages the app opens under the server root (admin/cp/...): plain HTML naming the page
 * and the values it was opened with. Later areas fill pages from their tables.
 */
class Pages {

	static String page(Store store, String path, String rawQuery) {
		String name = path.substring(path.lastIndexOf('/') + 1);
		java.util.Map<String, String> q = new java.util.LinkedHashMap<>();
		for (String kv : rawQuery == null ? new String[0] : rawQuery.split("&")) {
			String[] p = kv.split("=", 2);
			q.put(dec(p[0]), p.length > 1 ? dec(p[1]) : "");
		}
		StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
				.append(esc(name)).append("</title></head><body><h1>").append(esc(name)).append("</h1><ul>");
		if (rawQuery != null) {
			for (String kv : rawQuery.split("&")) {
				String[] p = kv.split("=", 2);
				b.append("<li>").append(esc(dec(p[0]))).append(": ").append(p.length > 1 ? esc(dec(p[1])) : "")
						.append("</li>");
			}
		}
		return b.append("</ul>").append(name.equals("goto_cpmsg") ? CpService.report(store, q) : "")
				.append("</body></html>").toString();
	}

	private static String dec(String s) {
		return URLDecoder.decode(s, StandardCharsets.UTF_8);
	}

	static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
