package stubserver;

import org.json.JSONException;
import org.json.JSONObject;

/** CjService: lottery chances (cj_chances {user_id, count}). */
public class CjService extends Service {

	/** A share gives one more chance: {shareType} */
	public JSONObject updateMyChanceAfterShare(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		if (u == null) {
			return needLogin();
		}
		JSONObject c = store.find("cj_chances", "user_id", u.optString("id"));
		if (c == null) {
			c = store.insert("cj_chances", new JSONObject().put("user_id", u.optLong("id")).put("count", 0));
		}
		c.put("count", c.optInt("count") + 1);
		return ok("抽奖机会+1");
	}
}
