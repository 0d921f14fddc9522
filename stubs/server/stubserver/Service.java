package stubserver;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the handler classes (one per server service, named after it). Each public method
 * name(JSONObject parameters) answers the "data" object of the reply.
 */
public abstract class Service {

	/** The shared state; set by Backend before each call. */
	protected Store store;

	/** Server root, as Datas.ImageUrl sees it. */
	protected String root() {
		return store.root;
	}

	static JSONObject ok(String msg) {
		return fail(0, msg);
	}

	static JSONObject fail(int code, String msg) {
		try {
			return new JSONObject().put("code", code).put("msg", msg);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	protected static JSONObject ok() {
		return ok("成功");
	}

	/** Reply for calls that need a signed-in user but got no valid auth_id. */
	protected static JSONObject needLogin() {
		return fail(1, "请先登录");
	}

	/** The signed-in user named by parameters.auth_id, or null. */
	protected JSONObject user(JSONObject p) {
		return store.userByAuth(p.optString("auth_id", null));
	}

	/**
	 * One page of rows, as the list replies carry them: firstIndex..lastIndex (1-based, both
	 * included) under listKey, each row wrapped as {wrapKey: row} unless wrapKey is null, with
	 * is_end and total_record.
	 */
	protected JSONObject page(JSONObject p, List<JSONObject> rows, String listKey, String wrapKey)
			throws JSONException {
		int first = Math.max(p.optInt("firstIndex", 1), 1);
		int last = Math.max(p.optInt("lastIndex", first + 9), first - 1);
		JSONArray list = new JSONArray();
		for (int i = first - 1; i < last && i < rows.size(); i++) {
			list.put(wrapKey == null ? rows.get(i) : new JSONObject().put(wrapKey, rows.get(i)));
		}
		return ok().put(listKey, list).put("is_end", last >= rows.size()).put("total_record", rows.size());
	}

	/** A copy of a row without the given keys (e.g. passwords). */
	protected static JSONObject without(JSONObject row, String... keys) throws JSONException {
		JSONObject copy = new JSONObject(row.toString());
		for (String k : keys) {
			copy.remove(k);
		}
		return copy;
	}
}
