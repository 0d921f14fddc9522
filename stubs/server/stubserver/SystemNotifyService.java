package stubserver;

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
}
