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
		String own = ownPage(store, path, q);
		if (own != null) {
			return own;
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

	/** Article page (with its comments) and the self-test pages, from the tables; null for others. */
	private static String ownPage(Store store, String path, java.util.Map<String, String> q) {
		StringBuilder b = new StringBuilder();
		if (path.equals("app_article/view.action")) {
			org.json.JSONObject a = store.find("articles", "id", q.get("id"));
			if (a == null) {
				return html("文章不存在", "");
			}
			b.append("<p>").append(esc(a.optString("content"))).append("</p><h2>评论</h2><ul>");
			for (org.json.JSONObject r : store.rows("article_replys")) {
				if (r.optString("article_id").equals(a.optString("id"))) {
					org.json.JSONObject u = store.find("users", "id", r.optString("user_id"));
					b.append("<li>").append(esc(u == null ? "" : u.optString("nickname"))).append(": ")
							.append(esc(r.optString("content"))).append("</li>");
				}
			}
			return html(a.optString("title"), b.append("</ul>").toString());
		} else if (path.equals("admin/cp/goto_cptestlist")) {
			for (org.json.JSONObject t : store.rows("cp_types")) {
				String call = "{\"functionType\":0,\"typeTitle\":\"" + t.optString("title") + "\",\"typeId\":\""
						+ t.optString("id") + "\"}";
				b.append("<li><a href=\"#\" onclick='wst.startFunction(").append(esc(org.json.JSONObject.quote(call)))
						.append(")'>").append(esc(t.optString("title"))).append("</a> ")
						.append(esc(t.optString("des"))).append("</li>");
			}
			return html("心理自测", "<ul>" + b + "</ul>");
		}
		org.json.JSONObject t = store.find("cp_types", "id", q.get("typeId"));
		if (t != null && path.equals("admin/cp/goto_testmain")) {
			String call = "{\"functionType\":1,\"typeId\":\"" + t.optString("id") + "\",\"isChild\":\""
					+ t.optString("is_child", "0") + "\"}";
			return html(t.optString("title"), "<p>" + esc(t.optString("des")) + "</p><button onclick='wst.startFunction("
					+ esc(org.json.JSONObject.quote(call)) + ")'>开始测试</button>");
		} else if (t != null && path.equals("admin/cp/goto_cptest")) {
			// each question with its scale's answers; the page's values go back with the answers
			org.json.JSONArray a = store.find("cp_answer_sets", "type_id", t.optString("id")).optJSONArray("answers");
			for (org.json.JSONObject x : store.rows("cp_questions")) {
				if (x.optString("type_id").equals(t.optString("id"))
						&& (!x.has("is_child") || x.optString("is_child").equals(q.getOrDefault("isChild", "0")))) {
					b.append("<li>").append(esc(x.optString("question")));
					for (int i = 0; i < a.length(); i++) {
						b.append("<label><input type=\"radio\" name=\"").append(x.optInt("id")).append("\" value=\"")
								.append(a.optJSONArray(i).optInt(1)).append("\">").append(esc(a.optJSONArray(i).optString(0))).append("</label>");
					}
					b.append("</li>");
				}
			}
			b.append("</ol>");
			for (java.util.Map.Entry<String, String> e : q.entrySet()) {
				b.append("<input type=\"hidden\" name=\"").append(esc(e.getKey())).append("\" value=\"").append(esc(e.getValue())).append("\">");
			}
			return html(t.optString("title"), "<form method=\"post\" action=\"submit_cptest\"><ol>" + b
					+ "<button type=\"submit\">提交</button></form>");
		} else if (t != null && path.equals("admin/cp/submit_cptest")) {
			return html(t.optString("title"), CpService.submitPage(store, q));
		}
		return null;
	}

	private static String html(String title, String body) {
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
				+ esc(title) + "</h1>" + body + "</body></html>";
	}

	private static String dec(String s) {
		return URLDecoder.decode(s, StandardCharsets.UTF_8);
	}

	static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
