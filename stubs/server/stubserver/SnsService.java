package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * SnsService: the rant wall. Tables tcs (posts), tc_replies {tc_id, user_id, to_user_id, content},
 * tc_praises {tc_id, user_id} and tc_reports {tc_id, user_id, reason}; counts and the related-to-me
 * feed are computed from them.
 */
public class SnsService extends Service {

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	private List<JSONObject> of(String table, String field, Object value) {
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject r : store.rows(table)) {
			if (r.optString(field).equals(String.valueOf(value))) {
				list.add(r);
			}
		}
		return list;
	}

	private JSONObject praise(String tcId, JSONObject u) {
		for (JSONObject r : of("tc_praises", "tc_id", tcId)) {
			if (u != null && r.optLong("user_id") == u.optLong("id")) {
				return r;
			}
		}
		return null;
	}

	/** The user's public fields under the given prefix (nickname, header_img, ...). */
	private JSONObject who(JSONObject row, String prefix, Object userId) throws JSONException {
		JSONObject u = store.find("users", "id", userId);
		u = u == null ? new JSONObject() : u;
		return row.put(prefix + "nickname", u.optString("nickname")).put(prefix + "header_img", u.optString("headerImg"))
				.put(prefix + "real_name", u.optString("realName")).put(prefix + "username", u.optString("username"))
				.put(prefix + "gender", u.optInt("gender"));
	}

	private JSONObject reply(JSONObject r, int floor) throws JSONException {
		JSONObject o = who(new JSONObject(r.toString()), "", r.opt("user_id")).put("floor", floor + "");
		if (r.optLong("to_user_id") > 0) {
			o.put("to_nickname", store.find("users", "id", r.opt("to_user_id")).optString("nickname"));
		}
		return o;
	}

	private List<JSONObject> replies(String tcId) throws JSONException {
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject r : of("tc_replies", "tc_id", tcId)) {
			list.add(reply(r, list.size() + 1));
		}
		return list;
	}

	/** A post as the list and detail replies show it. */
	private JSONObject tc(JSONObject t, JSONObject u) throws JSONException {
		String id = t.optString("id");
		List<JSONObject> rs = replies(id);
		JSONArray list = new JSONArray();
		for (JSONObject r : rs) {
			list.put(new JSONObject().put("reply", r));
		}
		JSONObject p = praise(id, u);
		return who(new JSONObject(t.toString()), "", t.opt("user_id")).put("reply_count", rs.size() + "")
				.put("praise_count", of("tc_praises", "tc_id", id).size() + "").put("praise_id", p == null ? 0 : p.optInt("id"))
				.put("is_praise", p == null ? 0 : 1).put("attention_count", "0").put("report_id", "0")
				.put("last_reply_time", rs.isEmpty() ? t.optString("create_time") : rs.get(rs.size() - 1).optString("create_time"))
				.put("reply_list", list);
	}

	/** {firstIndex, lastIndex, isHot, isEssence, keyWord}: pinned first, then newest (isHot: most liked). */
	public JSONObject getTcList(JSONObject p) throws JSONException {
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject t : store.rows("tcs")) {
			if (t.optString("content").contains(p.optString("keyWord"))
					&& (p.optInt("isEssence") == 0 || t.optInt("is_essence") == 1)) {
				rows.add(tc(t, user(p)));
			}
		}
		Comparator<JSONObject> order = Comparator.comparingInt(t -> -t.optInt("is_stick"));
		order = p.optInt("isHot") == 1 ? order.thenComparingInt(t -> -t.optInt("praise_count")) : order;
		rows.sort(order.thenComparingLong(t -> -t.optLong("id")));
		return page(p, rows, "tc_list", "tc");
	}

	/** {tcId} -> tc_detail; counts a view. */
	public JSONObject getTcDetail(JSONObject p) throws JSONException {
		JSONObject t = store.find("tcs", "id", p.optString("tcId"));
		if (t == null) {
			return fail(1, "吐槽不存在");
		}
		t.put("view_count", t.optInt("view_count") + 1);
		return ok().put("tc_detail", tc(t, user(p)));
	}

	/** {tcId} -> all replies, oldest first. */
	public JSONObject getReplyList(JSONObject p) throws JSONException {
		List<JSONObject> rows = replies(p.optString("tcId"));
		return page(new JSONObject().put("lastIndex", rows.size()), rows, "reply_list", "reply");
	}

	/** {tcId, firstIndex, lastIndex} -> who liked it, newest first. */
	public JSONObject getPraiseList(JSONObject p) throws JSONException {
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject r : of("tc_praises", "tc_id", p.optString("tcId"))) {
			rows.add(0, who(new JSONObject(r.toString()), "", r.opt("user_id")).put("praise_user_id", r.optInt("user_id")));
		}
		return page(p, rows, "praise_list", "praise");
	}

	public JSONObject praiseTc(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		if (u == null) {
			return needLogin();
		}
		if (store.find("tcs", "id", p.optString("tcId")) == null) {
			return fail(2, "吐槽不存在");
		}
		if (praise(p.optString("tcId"), u) != null) {
			return fail(3, "您已经赞过了");
		}
		store.insert("tc_praises", new JSONObject().put("tc_id", p.optLong("tcId")).put("user_id", u.optLong("id"))
				.put("create_time", now()));
		return ok("点赞成功");
	}

	public JSONObject cancelPraiseTc(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		if (u == null) {
			return needLogin();
		}
		JSONObject mine = praise(p.optString("tcId"), u);
		if (mine == null) {
			return fail(2, "您还没有赞过");
		}
		store.removeIf("tc_praises", r -> r == mine);
		return ok("已取消赞");
	}

	/** {tcId, content[, toUserId]} */
	public JSONObject replyTc(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		if (u == null) {
			return needLogin();
		}
		if (p.optString("content").trim().isEmpty()) {
			return fail(2, "回复内容不能为空");
		}
		if (store.find("tcs", "id", p.optString("tcId")) == null) {
			return fail(3, "吐槽不存在");
		}
		store.insert("tc_replies", new JSONObject().put("tc_id", p.optLong("tcId")).put("user_id", u.optLong("id"))
				.put("to_user_id", p.optLong("toUserId")).put("content", p.optString("content")).put("create_time", now()));
		return ok("回复成功");
	}

	public JSONObject replyTcToUser(JSONObject p) throws JSONException {
		return replyTc(p);
	}

	/** {content, pics (file ids joined by ";"), is_anonymous} */
	public JSONObject publishTc(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		if (u == null) {
			return needLogin();
		}
		String pics = p.optString("pics");
		if (p.optString("content").trim().isEmpty() && pics.isEmpty()) {
			return fail(2, "吐槽内容不能为空");
		}
		if (pics.split(";").length > 9) {
			return fail(3, "最多上传9张图片");
		}
		store.insert("tcs", new JSONObject().put("user_id", u.optLong("id")).put("content", p.optString("content"))
				.put("pics", pics).put("is_anonymous", p.optInt("is_anonymous")).put("is_hot", "0").put("is_essence", "0")
				.put("is_stick", 0).put("view_count", "0").put("create_time", now()));
		return ok("发表成功");
	}

	public JSONObject reportTc(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		if (u == null) {
			return needLogin();
		}
		store.insert("tc_reports", new JSONObject().put("tc_id", p.optLong("tcId")).put("user_id", u.optLong("id"))
				.put("reason", p.optString("reason")));
		return ok("举报成功");
	}

	/** Only the author deletes a post; its replies and likes go with it. */
	public JSONObject deleteTc(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		if (u == null) {
			return needLogin();
		}
		String id = p.optString("tcId");
		JSONObject t = store.find("tcs", "id", id);
		if (t == null || t.optLong("user_id") != u.optLong("id")) {
			return fail(2, "只能删除自己的吐槽");
		}
		store.removeIf("tcs", r -> r == t);
		store.removeIf("tc_replies", r -> r.optString("tc_id").equals(id));
		store.removeIf("tc_praises", r -> r.optString("tc_id").equals(id));
		return ok("删除成功");
	}

	public JSONObject deleteReply(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		if (u == null) {
			return needLogin();
		}
		JSONObject r = store.find("tc_replies", "id", p.optString("replyId"));
		if (r == null || r.optLong("user_id") != u.optLong("id")) {
			return fail(2, "只能删除自己的回复");
		}
		store.removeIf("tc_replies", x -> x == r);
		return ok("删除成功");
	}

	/**
	 * Likes of my posts (type 1), replies to my posts (2) and replies to me (3) by others,
	 * newest first.
	 */
	public JSONObject getRelatedList(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		if (u == null) {
			return needLogin();
		}
		long me = u.optLong("id");
		List<JSONObject> rows = new ArrayList<>();
		for (String table : new String[] { "tc_praises", "tc_replies" }) {
			for (JSONObject r : store.rows(table)) {
				JSONObject t = store.find("tcs", "id", r.opt("tc_id"));
				int type = table.equals("tc_praises") ? 1 : r.optLong("to_user_id") == me ? 3 : 2;
				if (t == null || r.optLong("user_id") == me || (type != 3 && t.optLong("user_id") != me)) {
					continue;
				}
				JSONObject o = new JSONObject().put("id", table + r.optString("id")).put("related_type", type + "")
						.put("reply_id", type == 1 ? "0" : r.optString("id")).put("content", r.optString("content"))
						.put("create_time", r.optString("create_time")).put("is_read", "0")
						.put("from_user_id", r.optString("user_id")).put("to_user_id", r.optString("to_user_id", t.optString("user_id")))
						.put("tc_id", t.optString("id")).put("tc_user_id", t.optString("user_id"))
						.put("tc_content", t.optString("content")).put("tc_pics", t.optString("pics"))
						.put("is_anonymous", t.optString("is_anonymous")).put("tc_grade_id", 0).put("tc_grade_name", "");
				who(o, "from_", r.opt("user_id"));
				who(o, "tc_", t.opt("user_id"));
				rows.add(o);
			}
		}
		rows.sort(Comparator.comparing((JSONObject o) -> o.optString("create_time")).reversed());
		return page(p, rows, "related_list", "related");
	}
}
