package stubserver;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ChatService: who is behind a chat account (users and experts carry im_username), the right to
 * chat with an expert (im_privileges {user_im, expert_im, status, expert_id, b_type, b_id,
 * question}) and the chat log (chat_infos).
 */
public class ChatService extends Service {

	/** {name, headImg} of the user or expert with this chat account, or null. */
	JSONObject person(String im) throws JSONException {
		JSONObject u = store.find("users", "im_username", im);
		if (u != null) {
			return new JSONObject().put("name", u.optString("nickname")).put("headImg", u.optString("headerImg"));
		}
		JSONObject e = store.find("experts", "im_username", im);
		return e == null ? null : new JSONObject().put("name", e.optString("real_name")).put("headImg", e.optString("header_img"));
	}

	public JSONObject getNameAndHeadImgByImAccount(JSONObject p) throws JSONException {
		JSONObject who = person(p.optString("imAccount"));
		return who == null ? fail(1, "账号不存在").put("name", "").put("headImg", "") : ok().put("name", who.get("name")).put("headImg", who.get("headImg"));
	}

	/** imAccounts "a,b" -> infos {a: {name, headImg}, b: ...}; unknown accounts get empty values. */
	public JSONObject getNameAndHeadImgByImAccountBat(JSONObject p) throws JSONException {
		JSONObject infos = new JSONObject();
		for (String im : p.optString("imAccounts").split(",", -1)) {
			JSONObject who = person(im);
			infos.put(im, who == null ? new JSONObject().put("name", "").put("headImg", "") : who);
		}
		return ok().put("infos", infos);
	}

	/** May fromImAccount chat with toImAccount (either way round)? */
	public JSONObject getImPrivilege(JSONObject p) throws JSONException {
		String from = p.optString("fromImAccount"), to = p.optString("toImAccount");
		for (JSONObject r : store.rows("im_privileges")) {
			String user = r.optString("user_im"), expert = r.optString("expert_im");
			if (user.equals(from) && expert.equals(to) || user.equals(to) && expert.equals(from)) {
				JSONObject e = store.find("experts", "id", r.optString("expert_id"));
				return ok().put("question", r.optString("question"))
						.put("im_privilege", new JSONObject().put("status", r.optString("status"))
								.put("expertId", r.optString("expert_id")).put("bType", r.optString("b_type"))
								.put("bId", r.optString("b_id")).put("expert_username", e == null ? "" : e.optString("username")));
			}
		}
		return fail(2, "没有咨询服务");
	}

	/** Logs a one-to-one chat message: {questionId, chatType (1 text, 2 picture), content, fromType, bType} */
	public JSONObject uploadChatInfo(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		if (u == null) {
			return needLogin();
		}
		store.insert("chat_infos", new JSONObject().put("user_id", u.optLong("id")).put("question_id", p.optString("questionId"))
				.put("chat_type", p.optString("chatType")).put("content", p.optString("content"))
				.put("from_type", p.optString("fromType")).put("b_type", p.optString("bType")));
		return ok();
	}

	/** A question's thread {questionId}, oldest first: whoSpeak 1 the expert (fromType 1), 2 the asker. */
	public JSONObject queryChatInfo(JSONObject p) throws JSONException {
		java.util.List<JSONObject> rows = new java.util.ArrayList<>();
		for (JSONObject c : store.rows("chat_infos")) {
			if (c.optString("question_id").equals(p.optString("questionId"))) {
				rows.add(new JSONObject().put("chatType", c.optString("chat_type")).put("content", c.optString("content"))
						.put("createTime", c.optString("create_time")).put("whoSpeak", "1".equals(c.optString("from_type")) ? 1 : 2));
			}
		}
		return page(p, rows, "chat_list", "chat");
	}
}
