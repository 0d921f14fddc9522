package stubserver;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The stand-in backend's in-memory state. Tables are the arrays of the seed file (users,
 * app_versions, notices, ...), kept and changed as JSONObjects; a table not in the seed starts
 * empty. Sessions, SMS codes and uploads live only here.
 */
public class Store {

	/** Seed file, relative to the working directory (the project root in Maven runs). */
	public static final String SEED = "stubs/server/stubserver/seed.json";

	String root = "";
	final Map<String, JSONArray> tables = new HashMap<>();
	/** auth_id -> user id */
	final Map<String, String> sessions = new HashMap<>();
	/** uuid -> {phone, code} */
	final Map<String, String[]> smsCodes = new java.util.LinkedHashMap<>();
	/** path (file_id) -> bytes */
	final Map<String, byte[]> uploads = new HashMap<>();
	final Random random = new Random();

	synchronized void load() {
		tables.clear();
		sessions.clear();
		smsCodes.clear();
		uploads.clear();
		try {
			JSONObject seed = new JSONObject(Files.readString(Path.of(SEED), StandardCharsets.UTF_8));
			for (Iterator<String> it = seed.keys(); it.hasNext();) {
				String name = it.next();
				tables.put(name, seed.getJSONArray(name));
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		} catch (JSONException e) {
			throw new IllegalStateException(SEED + ": " + e.getMessage(), e);
		}
	}

	/** The rows of a table (created empty when missing). Adding to the list does not add rows. */
	public synchronized List<JSONObject> rows(String table) {
		JSONArray a = table(table);
		List<JSONObject> list = new ArrayList<>();
		for (int i = 0; i < a.length(); i++) {
			list.add(a.optJSONObject(i));
		}
		return list;
	}

	public synchronized JSONArray table(String table) {
		return tables.computeIfAbsent(table, k -> new JSONArray());
	}

	/** First row whose field equals value (compared as text), or null. */
	public synchronized JSONObject find(String table, String field, Object value) {
		for (JSONObject row : rows(table)) {
			if (row.has(field) && row.optString(field).equals(String.valueOf(value))) {
				return row;
			}
		}
		return null;
	}

	/** Adds a row, giving it the next numeric id when it has none. */
	public synchronized JSONObject insert(String table, JSONObject row) throws JSONException {
		if (!row.has("id")) {
			long max = 0;
			for (JSONObject r : rows(table)) {
				max = Math.max(max, r.optLong("id"));
			}
			row.put("id", max + 1);
		}
		table(table).put(row);
		return row;
	}

	/** Removes the rows for which drop is true; returns how many went. */
	public synchronized int removeIf(String table, Predicate<JSONObject> drop) {
		JSONArray kept = new JSONArray();
		int n = 0;
		for (JSONObject row : rows(table)) {
			if (drop.test(row)) {
				n++;
			} else {
				kept.put(row);
			}
		}
		tables.put(table, kept);
		return n;
	}

	/** The last SMS code sent to a number (country code + number), or null. */
	public synchronized String smsCode(String phone) {
		String code = null;
		for (String[] sent : smsCodes.values()) {
			code = sent[0].equals(phone) ? sent[1] : code;
		}
		return code;
	}

	public JSONObject userByAuth(String authId) {
		String id = authId == null ? null : sessions.get(authId);
		return id == null ? null : find("users", "id", id);
	}

	public String newSession(JSONObject user) {
		String auth = UUID.randomUUID().toString().replace("-", "");
		sessions.put(auth, user.optString("id"));
		return auth;
	}

	String addUpload(String fileName, byte[] bytes) {
		String ext = fileName.matches(".*\\.[A-Za-z0-9]{1,5}") ? fileName.substring(fileName.lastIndexOf('.')) : "";
		String id = "upload/" + (uploads.size() + 1) + ext.toLowerCase();
		uploads.put(id, bytes);
		return id;
	}

	static String mime(String path) {
		String p = path.toLowerCase();
		if (p.endsWith(".png")) {
			return "image/png";
		} else if (p.endsWith(".jpg") || p.endsWith(".jpeg")) {
			return "image/jpeg";
		} else if (p.endsWith(".amr")) {
			return "audio/amr";
		} else if (p.endsWith(".mp3")) {
			return "audio/mpeg";
		}
		return "application/octet-stream";
	}
}
