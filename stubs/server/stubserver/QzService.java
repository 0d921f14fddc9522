package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * QzService: circles (qz_groups, members in qz_group_users), invitations to join one
 * (qz_invitations, be_user_id is the invited user; deal_flag 0 open, 1 accepted, 2 refused) and the
 * circle chat log (qz_chat_infos).
 */
public class QzService extends Service {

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

	/** imGroupId "g1_g2" -> the circles with those chat group ids */
	public JSONObject getGroupDetailByGroupId(JSONObject p) throws JSONException {
		List<String> ids = Arrays.asList(p.optString("imGroupId").split("_"));
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject g : store.rows("qz_groups")) {
			if (ids.contains(g.optString("im_group_id"))) {
				rows.add(g);
			}
		}
		return page(new JSONObject().put("lastIndex", rows.size()), rows, "group_list", "qz_group");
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
