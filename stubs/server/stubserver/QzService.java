package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * QzService: circles (qz_groups), their members (qz_group_users {group_id, user_id, user_type 1 user
 * (the default) / 2 expert, msg_type}), invitations to join one (qz_invitations, be_user_id is the
 * invited user; deal_flag 0 open, 1 accepted, 2 refused) and the circle chat log (qz_chat_infos).
 * The counts and the caller's is_join and msg_type are worked out from the members.
 */
public class QzService extends Service {

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	List<JSONObject> members(long groupId, int userType) {
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject m : store.rows("qz_group_users")) {
			if (m.optLong("group_id") == groupId && m.optInt("user_type", 1) == userType) {
				list.add(m);
			}
		}
		return list;
	}

	JSONObject member(long groupId, JSONObject u) {
		for (JSONObject m : members(groupId, 1)) {
			if (u != null && m.optLong("user_id") == u.optLong("id")) {
				return m;
			}
		}
		return null;
	}

	/** A group row as the replies carry it, seen by user u (may be null). */
	JSONObject group(JSONObject g, JSONObject u) throws JSONException {
		JSONObject m = member(g.optLong("id"), u);
		int experts = members(g.optLong("id"), 2).size(), users = members(g.optLong("id"), 1).size();
		return new JSONObject(g.toString()).put("expert_count", experts).put("user_count", users)
				.put("now_count", experts + users).put("is_join", m == null ? 0 : 1)
				.put("msg_type", m == null ? 1 : m.optInt("msg_type", 1));
	}

	List<JSONObject> groups(Predicate<JSONObject> keep, JSONObject u) throws JSONException {
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject g : store.rows("qz_groups")) {
			if (keep.test(g)) {
				list.add(group(g, u));
			}
		}
		return list;
	}

	/** The category's featured (hot) circle: qz_group */
	public JSONObject getGroupByMentalTypeId(JSONObject p) throws JSONException {
		for (JSONObject g : groups(g -> g.optInt("mental_type_id") == p.optInt("mentalTypeId"), user(p))) {
			if (g.optInt("is_hot") == 1) {
				return ok().put("qz_group", g);
			}
		}
		return fail(1, "该分类暂无圈子");
	}

	/** The category's other circles: group_list[].group */
	public JSONObject getExpertGroupList(JSONObject p) throws JSONException {
		return page(p, groups(g -> g.optInt("mental_type_id") == p.optInt("mentalTypeId") && g.optInt("is_hot") == 0,
				user(p)), "group_list", "group");
	}

	/** Circles of the category whose name, description or number holds keyWord. */
	public JSONObject queryGroup(JSONObject p) throws JSONException {
		String k = p.optString("keyWord");
		return page(p, groups(g -> g.optInt("mental_type_id") == p.optInt("mentalTypeId")
				&& (g.optString("group_name").contains(k) || g.optString("des").contains(k)
						|| g.optString("group_num").equals(k)), user(p)), "group_list", "group");
	}

	public JSONObject getGroupDetail(JSONObject p) throws JSONException {
		JSONObject g = store.find("qz_groups", "id", p.optString("groupId"));
		return g == null ? fail(1, "圈子不存在") : ok().put("qz_group", group(g, user(p)));
	}

	/** imGroupId "g1_g2" -> the circles with those chat group ids: group_list[].qz_group */
	public JSONObject getGroupDetailByGroupId(JSONObject p) throws JSONException {
		List<String> ids = Arrays.asList(p.optString("imGroupId").split("_"));
		List<JSONObject> rows = groups(g -> ids.contains(g.optString("im_group_id")), user(p));
		return page(new JSONObject().put("lastIndex", rows.size()), rows, "group_list", "qz_group");
	}

	JSONObject person(JSONObject m) throws JSONException {
		boolean expert = m.optInt("user_type") == 2;
		JSONObject who = store.find(expert ? "experts" : "users", "id", m.optString("user_id"));
		JSONObject r = new JSONObject().put("id", m.optLong("id")).put("group_id", m.optLong("group_id"))
				.put("user_id", m.optLong("user_id")).put("user_type", m.optInt("user_type"))
				.put("create_time", m.optString("create_time")).put("birthday", who.optString("birthday"))
				.put("gender", who.optInt("gender")).put("im_account", who.optString("im_username"));
		if (expert) {
			return r.put("header_img", who.optString("header_img")).put("real_name", who.optString("real_name"))
					.put("expert_username", who.optString("username"));
		}
		return r.put("header_img", who.optString("headerImg")).put("nickname", who.optString("nickname"))
				.put("real_name", who.optString("realName"));
	}

	JSONObject people(JSONObject p, int type, String listKey, String wrapKey) throws JSONException {
		JSONArray list = new JSONArray();
		for (JSONObject m : members(p.optLong("groupId"), type)) {
			list.put(new JSONObject().put(wrapKey, person(m)));
		}
		return ok().put(listKey, list).put("is_end", true).put("current_index", list.length());
	}

	public JSONObject getGroupExpertList(JSONObject p) throws JSONException {
		return people(p, 2, "group_expert_list", "group_expert");
	}

	public JSONObject getGroupUserList(JSONObject p) throws JSONException {
		return people(p, 1, "group_user_list", "group_user");
	}

	public JSONObject getExpertPersonalInfoById(JSONObject p) throws JSONException {
		JSONObject e = store.find("experts", "id", p.optString("expertId"));
		return e == null ? fail(1, "咨询师不存在") : ok().put("expertInfo", expert(e));
	}

	public JSONObject userAddToGroup(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		JSONObject g = store.find("qz_groups", "id", p.optString("groupId"));
		if (u == null) {
			return needLogin();
		}
		if (g == null) {
			return fail(2, "圈子不存在");
		}
		JSONObject shown = group(g, u);
		if (shown.optInt("is_join") == 1) {
			return fail(3, "您已在该圈子中");
		}
		if (shown.optInt("now_count") >= g.optInt("max_count")) {
			return fail(4, "圈子人数已满");
		}
		store.insert("qz_group_users", new JSONObject().put("group_id", g.optLong("id")).put("user_id", u.optLong("id"))
				.put("user_type", 1).put("msg_type", 1).put("create_time", now()));
		return ok("加入成功");
	}

	public JSONObject userSignoutGroup(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		if (u == null) {
			return needLogin();
		}
		JSONObject m = member(p.optLong("groupId"), u);
		if (m == null) {
			return fail(2, "您不在该圈子中");
		}
		store.removeIf("qz_group_users", r -> r == m);
		return ok("退出成功");
	}

	/** msgType 1 receive and notify, 2 receive quietly, 3 block */
	public JSONObject userSetMsgType(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		JSONObject m = member(p.optLong("groupId"), u);
		if (m == null) {
			return u == null ? needLogin() : fail(2, "您不在该圈子中");
		}
		m.put("msg_type", p.optInt("msgType"));
		return ok(p.optInt("msgType") == 3 ? "设置屏蔽群消息成功" : "设置接收群消息成功");
	}

	boolean inGroup(JSONObject p, int type, String id) {
		for (JSONObject m : members(p.optLong("groupId"), type)) {
			if (m.optString("user_id").equals(id)) {
				return true;
			}
		}
		return false;
	}

	/** An expert row as the expert replies carry it, with the two names the profile reads. */
	JSONObject expert(JSONObject e) throws JSONException {
		ExpertService s = new ExpertService();
		s.store = store;
		JSONObject r = s.expert(e);
		return r.put("prizeCount", r.optString("prize_count")).put("certificateName", r.optString("certificate_name"));
	}

	/** Experts not yet in the circle: expert_list[].expert */
	public JSONObject getAllExpertList(JSONObject p) throws JSONException {
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject e : store.rows("experts")) {
			if (!inGroup(p, 2, e.optString("id"))) {
				list.add(expert(e));
			}
		}
		return page(p, list, "expert_list", "expert");
	}

	/** Experts the user follows (expert_attentions {user_id, expert_id}) not yet in the circle. */
	public JSONObject userGetMyAttentionExpertList(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		if (u == null) {
			return needLogin();
		}
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject a : store.rows("expert_attentions")) {
			if (a.optLong("user_id") == u.optLong("id") && !inGroup(p, 2, a.optString("expert_id"))) {
				list.add(expert(store.find("experts", "id", a.optString("expert_id"))));
			}
		}
		return page(p, list, "expert_list", "expert");
	}

	/** Other users not yet in the circle: user_info_list[].user_info */
	public JSONObject getUserList(JSONObject p) throws JSONException {
		JSONObject me = user(p);
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject u : store.rows("users")) {
			if ((me == null || u.optLong("id") != me.optLong("id")) && !inGroup(p, 1, u.optString("id"))) {
				list.add(new JSONObject().put("id", u.optLong("id")).put("username", u.optString("username"))
						.put("nickname", u.optString("nickname")).put("gender", u.optInt("gender"))
						.put("header_img", u.optString("headerImg")).put("signature", u.optString("signature"))
						.put("birthday", u.optString("birthday")).put("marryed", u.optInt("marryed"))
						.put("photo_wall", u.optString("photoWall")).put("voice_note", u.optString("voiceNote"))
						.put("tag", u.optString("tag")).put("occupation", u.optString("occupation"))
						.put("attention_topic", u.optString("attentionTopic"))
						.put("conversation_time", u.optString("conversationTime")));
			}
		}
		return page(p, list, "user_info_list", "user_info");
	}

	/** Users the caller follows (user_attentions {user_id, be_user_id}): attention_list[].expert_attention */
	public JSONObject getMyAttentionUser(JSONObject p) throws JSONException {
		JSONObject me = user(p);
		if (me == null) {
			return needLogin();
		}
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject a : store.rows("user_attentions")) {
			JSONObject u = store.find("users", "id", a.optString("be_user_id"));
			if (a.optLong("user_id") == me.optLong("id") && u != null && !inGroup(p, 1, u.optString("id"))) {
				list.add(new JSONObject().put("ua_id", u.optLong("id")).put("nickname", u.optString("nickname"))
						.put("gender", u.optInt("gender")).put("user_header_img", u.optString("headerImg"))
						.put("birthday", u.optString("birthday")).put("tag", u.optString("tag"))
						.put("username", u.optString("username")));
			}
		}
		return page(p, list, "attention_list", "expert_attention");
	}

	JSONObject invite(JSONObject p, int beUserType) throws JSONException {
		JSONObject u = user(p);
		if (u == null) {
			return needLogin();
		}
		JSONObject g = store.find("qz_groups", "id", p.optString("groupId"));
		if (g == null) {
			return fail(2, "圈子不存在");
		}
		String ids = p.optString("beUserIds");
		if (ids.isEmpty()) {
			return fail(3, "请选择要邀请的人");
		}
		JSONObject shown = group(g, u);
		for (String id : ids.split("_")) {
			store.insert("qz_invitations", new JSONObject().put("group_id", g.optString("id"))
					.put("user_id", u.optString("id")).put("user_type", "1").put("username", u.optString("username"))
					.put("nickname", u.optString("nickname")).put("real_name", u.optString("realName"))
					.put("gender", u.optString("gender")).put("user_header_img", u.optString("headerImg"))
					.put("be_user_id", id).put("be_user_type", String.valueOf(beUserType))
					.put("group_name", g.optString("group_name")).put("group_num", g.optString("group_num"))
					.put("header_img", g.optString("header_img")).put("des", g.optString("des"))
					.put("user_count", shown.optString("user_count")).put("invitation_count", String.valueOf(ids.split("_").length))
					.put("red_packets", p.optString("redPackets", "0")).put("message", p.optString("message"))
					.put("deal_flag", "0").put("deal_time", "").put("create_time", now()));
		}
		return ok("邀请已发送");
	}

	public JSONObject userInvitationExpert(JSONObject p) throws JSONException {
		return invite(p, 2);
	}

	public JSONObject userInvitationUser(JSONObject p) throws JSONException {
		return invite(p, 1);
	}

	/** The signed-in user's invitations, newest first; dealFlag (when 0 or more) filters them. */
	public JSONObject userGetMyInvitationList(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		if (u == null) {
			return needLogin();
		}
		int flag = p.optInt("dealFlag", -1);
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject r : store.rows("qz_invitations")) {
			if (r.optString("be_user_id").equals(u.optString("id")) && (flag < 0 || r.optInt("deal_flag") == flag)) {
				rows.add(0, r);
			}
		}
		return page(p, rows, "invitation_list", "invitation");
	}

	public JSONObject userAccpetInvitation(JSONObject p) throws JSONException {
		return deal(p, "1");
	}

	public JSONObject userRefuseInvitation(JSONObject p) throws JSONException {
		return deal(p, "2");
	}

	private JSONObject deal(JSONObject p, String flag) throws JSONException {
		JSONObject u = user(p);
		if (u == null) {
			return needLogin();
		}
		JSONObject inv = store.find("qz_invitations", "id", p.optString("invitationId"));
		if (inv == null || !inv.optString("be_user_id").equals(u.optString("id"))) {
			return fail(2, "邀请不存在");
		}
		if (!inv.optString("deal_flag").equals("0")) {
			return fail(3, "该邀请已处理");
		}
		inv.put("deal_flag", flag).put("deal_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		if (flag.equals("1")) {
			store.insert("qz_group_users", new JSONObject().put("group_id", inv.optLong("group_id")).put("user_id", u.optLong("id")));
			JSONObject g = store.find("qz_groups", "id", inv.optString("group_id"));
			if (g != null) {
				g.put("user_count", String.valueOf(g.optInt("user_count") + 1));
			}
			return ok("已加入圈子");
		}
		return ok("已拒绝邀请");
	}

	/** Logs a circle chat message: {groupId, chatType (1 text, 2 picture), content} */
	public JSONObject userUploadChatInfo(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		if (u == null) {
			return needLogin();
		}
		store.insert("qz_chat_infos", new JSONObject().put("user_id", u.optLong("id")).put("group_id", p.optString("groupId"))
				.put("chat_type", p.optString("chatType")).put("content", p.optString("content")));
		return ok();
	}
}
