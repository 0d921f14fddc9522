package stubserver;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/** MessageService: voice messages experts leave for a user (table expert_messages {user_id, expert_id, url}). */
public class MessageService extends Service {

	/** {userId, expertId, firstIndex, lastIndex} -> expert_message_list */
	public JSONObject userGetMessagesByExpertId(JSONObject p) throws JSONException {
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject m : store.rows("expert_messages")) {
			if (m.optString("user_id").equals(p.optString("userId")) && m.optString("expert_id").equals(p.optString("expertId"))) {
				rows.add(m);
			}
		}
		return page(p, rows, "expert_message_list", "expert_message");
	}

	/** Deletes one of the signed-in user's messages {expertMessageId}. */
	public JSONObject userDeleteMessageById(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		if (u == null) {
			return needLogin();
		}
		int n = store.removeIf("expert_messages", m -> m.optString("id").equals(p.optString("expertMessageId"))
				&& m.optString("user_id").equals(u.optString("id")));
		return n == 0 ? fail(2, "留言不存在") : ok("删除成功");
	}
}
