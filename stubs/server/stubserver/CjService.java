package stubserver;

import org.json.JSONException;
import org.json.JSONObject;

/** CjService: lottery chances (won by completing every scale of a test item) and the lottery page. */
public class CjService extends Service {

	public JSONObject getMyChance(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		if (u == null) {
			return needLogin();
		}
		JSONObject c = store.find("cj_chances", "user_id", u.optString("id"));
		return ok().put("chanceCount", c == null ? 0 : c.optInt("count"));
	}

	/** The lottery page; the app appends "client=android&userId=...". */
	public JSONObject getIndexUrl(JSONObject p) throws JSONException {
		return ok().put("url", root() + "admin/cj/index?");
	}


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
