package stubserver;

import org.json.JSONException;
import org.json.JSONObject;

/** AboutService: the about text and contacts, the statement, and users' feedback. */
public class AboutService extends Service {

	/** The "about" row: content, telephone, email, qq. */
	public JSONObject getAboutInfo(JSONObject p) throws JSONException {
		JSONObject a = store.find("about", "id", 1);
		return a == null ? fail(1, "暂无信息") : ok().put("about", a);
	}

	/** The statement (declaration) text. */
	public JSONObject declaration(JSONObject p) throws JSONException {
		JSONObject a = store.find("about", "id", 1);
		return a == null ? fail(1, "暂无信息") : ok().put("declaration", new JSONObject().put("content", a.optString("declaration")));
	}

	/** Stores a signed-in user's feedback {content}. */
	public JSONObject feedback(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		if (u == null) {
			return needLogin();
		}
		String content = p.optString("content").trim();
		if (content.isEmpty()) {
			return fail(2, "反馈内容不能为空");
		}
		store.insert("feedbacks", new JSONObject().put("user_id", u.optString("id")).put("content", content)
				.put("create_time", UserService.now()));
		return ok("感谢您的反馈");
	}
}
