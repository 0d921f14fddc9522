package stubserver;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SystemNotifyService: system notices. A notice with user_id 0 goes to everyone; notice_reads
 * rows {user_id, notify_id} mark the ones a user has read.
 */
public class SystemNotifyService extends Service {

	static boolean isFor(JSONObject notice, JSONObject user) {
		long to = notice.optLong("user_id");
		return to == 0 || to == user.optLong("id");
	}

	boolean isRead(JSONObject notice, JSONObject user) {
		for (JSONObject r : store.rows("notice_reads")) {
			if (r.optLong("user_id") == user.optLong("id") && r.optLong("notify_id") == notice.optLong("id")) {
				return true;
			}
		}
		return false;
	}

	public JSONObject userGetNotifyNotReadCount(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		if (u == null) {
			return needLogin();
		}
		int n = 0;
		for (JSONObject notice : store.rows("notices")) {
			if (isFor(notice, u) && !isRead(notice, u)) {
				n++;
			}
		}
		return ok().put("not_read_count", n);
	}

	/** The user's notices, newest first, each with notify_type, b_type and b_id (0 when unset). */
	List<JSONObject> listFor(JSONObject u) throws JSONException {
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject n : store.rows("notices")) {
			if (isFor(n, u)) {
				list.add(new JSONObject(n.toString()).put("notify_type", n.optInt("notify_type", 1))
						.put("user_id", n.optInt("user_id")).put("b_type", n.optInt("b_type")).put("b_id", n.optInt("b_id")));
			}
		}
		list.sort((a, b) -> b.optString("createTime").compareTo(a.optString("createTime")));
		return list;
	}

	/** Notices for the conversation list's header: the newest first; code 1 when there are none. */
	public JSONObject getNotifyList(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		if (u == null) {
			return needLogin();
		}
		List<JSONObject> list = listFor(u);
		return list.isEmpty() ? fail(1, "暂无系统通知") : page(p, list, "notify_list", "notify");
	}

	public JSONObject getNotifyList_V160(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		return u == null ? needLogin().put("is_end", true) : page(p, listFor(u), "notify_list", "notify");
	}

	/** Marks all of the user's notices read. */
	public JSONObject userSetNotifyRead(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		if (u == null) {
			return needLogin();
		}
		for (JSONObject n : store.rows("notices")) {
			if (isFor(n, u) && !isRead(n, u)) {
				store.insert("notice_reads", new JSONObject().put("user_id", u.optLong("id")).put("notify_id", n.optLong("id")));
			}
		}
		return ok();
	}
}
