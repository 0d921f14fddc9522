package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ListenerService: experts who take calls (experts rows with listener 1, price per minute),
 * call-backs (im_callings) and the talk requests made to a listener (apply_talkings).
 */
public class ListenerService extends Service {

	/**
	 * The expert listeners: {gender, listenerType (2 experts; 1, listening users, has none here),
	 * priceSort (asc/desc), timesSort (desc), keyWord, firstIndex, lastIndex} -> listener_list,
	 * online ones first unless sorted
	 */
	public JSONObject getExpertListenerListByCondition(JSONObject p) throws JSONException {
		ExpertService experts = new ExpertService();
		experts.store = store;
		String type = p.optString("listenerType");
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject e : store.rows("experts")) {
			if (e.optInt("listener") == 1 && !type.equals("1")) {
				rows.add(experts.expert(e).put("listener_id", e.optInt("id")).put("price", e.optString("price", "0"))
						.put("is_online", e.optInt("is_online")).put("times", e.optString("times", "0")));
			}
		}
		String key = p.optString("keyWord");
		rows.removeIf(r -> (!p.optString("gender").isEmpty() && !p.optString("gender").equals(r.optString("gender")))
				|| !(r.optString("real_name") + r.optString("speciality") + r.optString("introduction")).contains(key));
		rows.sort((a, b) -> b.optInt("is_online") - a.optInt("is_online"));
		if ("desc".equals(p.optString("timesSort"))) {
			rows.sort((a, b) -> Double.compare(b.optDouble("times", 0), a.optDouble("times", 0)));
		}
		if (!p.optString("priceSort").isEmpty()) {
			int sign = "desc".equals(p.optString("priceSort")) ? -1 : 1;
			rows.sort((a, b) -> sign * Double.compare(a.optDouble("price", 0), b.optDouble("price", 0)));
		}
		return page(p, rows, "listener_list", "listener");
	}

	/**
	 * The 400-number call-back to a listener: {auth_id, listenerId}. A priced listener needs at
	 * least one minute's price in the wallet (code -10 otherwise).
	 */
	public JSONObject startIMCalling_New_v157(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		if (u == null) {
			return needLogin();
		}
		JSONObject l = store.find("experts", "id", p.optString("listenerId"));
		JSONObject lu = store.find("users", "listener_id", p.optString("listenerId")); // a user who listens
		if (lu != null && "1".equals(lu.optString("listener_service"))) {
			l = new JSONObject().put("listener", 1).put("price", lu.optString("listener_price")).put("id", p.optString("listenerId"));
		}
		if (l == null || l.optInt("listener") != 1) {
			return fail(2, "该倾听者不存在");
		}
		double price = l.optDouble("price", 0);
		if (u.optDouble("account_balance") < price) {
			return fail(-10, "余额不足，请先充值");
		}
		return ok("正在连接").put("imAccount", u.optString("im_username")).put("is_400", "1")
				.put("imCalling", calling(u, l.optString("id"), price));
	}

	private JSONObject calling(JSONObject u, String listenerId, double price) throws JSONException {
		return store.insert("im_callings", new JSONObject().put("amount", "0").put("price", String.valueOf(price))
				.put("listener_id", listenerId).put("isFree", price == 0 ? "1" : "0")
				.put("callFrom", u.optString("id")).put("callFromType", "1").put("callTo", listenerId)
				.put("callToType", "2").put("callTime", "0")
				.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
	}

	/**
	 * What a bare listener id names: 1 a listening user, 2 an expert taking calls, 0 neither. The
	 * app sends user ids (ChatPopActivity) and expert ids (PourActvity) under the same name, so user
	 * and expert ids never meet (the seeded experts start at 11).
	 */
	private int listening(String id) {
		JSONObject u = store.find("users", "id", id);
		if (u != null && "1".equals(u.optString("listener_service"))) {
			return 1;
		}
		JSONObject e = store.find("experts", "id", id);
		return e != null && e.optInt("listener") == 1 ? 2 : 0;
	}

	/**
	 * Calls the listener of my accepted talk request {applyTalkingId}; a priced listener needs a
	 * minute's price in the wallet. The app reads imCalling {isFree, price, id} from every reply.
	 */
	public JSONObject startIMCalling(JSONObject p) throws JSONException {
		JSONObject none = new JSONObject().put("isFree", 0).put("price", "0").put("id", 0);
		JSONObject u = user(p);
		JSONObject r = store.find("apply_talking", "id", p.optString("applyTalkingId"));
		if (u == null) {
			return needLogin().put("imCalling", none);
		}
		if (r == null || !r.optString("apply_from").equals(u.optString("id"))) {
			return fail(2, "申请不存在").put("imCalling", none);
		}
		if (r.optInt("status") != 1) {
			return fail(3, "对方尚未接受申请").put("imCalling", none);
		}
		String to = r.optString("apply_to");
		double price = r.optInt("apply_to_type", 1) == 2 ? store.find("experts", "id", to).optDouble("price", 0)
				: store.find("users", "id", to).optDouble("listener_price", 0);
		if (u.optDouble("account_balance") < price) {
			return fail(-10, "余额不足，请先充值").put("imCalling", none);
		}
		return ok("正在连接").put("imCalling", calling(u, to, price));
	}

	/** Talk requests to the signed-in listener: {auth_id, status, firstIndex, lastIndex} */
	public JSONObject getMyApplyTalkingList(JSONObject p) throws JSONException {
		return requests(p, true);
	}


	static final double SMS_PRICE = 1;

	/** A user's profile under the snake_case names the list replies carry. */
	JSONObject profile(String userId) throws JSONException {
		JSONObject u = store.find("users", "id", userId);
		u = u == null ? new JSONObject() : u;
		return new JSONObject().put("nickname", u.optString("nickname")).put("header_img", u.optString("headerImg"))
				.put("gender", u.optString("gender", "1")).put("birthday", u.optString("birthday"))
				.put("signature", u.optString("signature")).put("tag", u.optString("tag"))
				.put("marryed", u.optInt("marryed", 2)).put("mobile", u.optString("mobile"))
				.put("username", u.optString("username")).put("real_name", u.optString("realName"))
				.put("voice_note", u.optString("voiceNote")).put("photo_wall", u.optString("photoWall"))
				.put("occupation", u.optString("occupation")).put("attention_topic", u.optString("attentionTopic"))
				.put("conversation_time", u.optString("conversationTime", "0")).put("price", u.optString("listener_price", "0"))
				.put("is_online", 0);
	}

	private JSONObject merged(JSONObject row, String userId) throws JSONException {
		JSONObject r = profile(userId);
		for (java.util.Iterator<String> it = row.keys(); it.hasNext();) {
			String k = it.next();
			r.put(k, row.get(k));
		}
		return r;
	}

	/** Opens the signed-in user's listener service at {price}. */
	public JSONObject openListenerService(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		if (u == null) {
			return needLogin();
		}
		if (u.optString("nickname").isEmpty() || u.optString("headerImg").isEmpty()) {
			return fail(2, "请先完善个人资料");
		}
		u.put("listener_service", "1");
		return updateListenerPrice(p);
	}

	/** Sets the listener's price per minute {price}. */
	public JSONObject updateListenerPrice(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		if (u == null) {
			return needLogin();
		}
		if (!"1".equals(u.optString("listener_service"))) {
			return fail(3, "尚未开通倾诉服务");
		}
		double price = p.optDouble("price", 0);
		if (price <= 0) {
			return fail(4, "价格有误");
		}
		u.put("listener_price", p.optString("price"));
		return ok().put("listener", new JSONObject().put("price", price).put("listener_id", u.optString("id")));
	}

	private JSONObject requests(JSONObject p, boolean received) throws JSONException {
		JSONObject u = user(p);
		if (u == null) {
			return needLogin();
		}
		// status "4" (the sent list) is every status; listenerType 1 users, 2 experts
		String status = p.optString("status", "").replace("4", "");
		String type = p.optString("listenerType", "");
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject r : store.rows("apply_talking")) {
			String mine = r.optString(received ? "apply_to" : "apply_from");
			if (mine.equals(u.optString("id")) && (!received || r.optInt("apply_to_type", 1) == 1)
					&& (status.isEmpty() || status.equals(r.optString("status")))
					&& (type.isEmpty() || type.equals(r.optString("listenerType", "1")))) {
				rows.add(0, merged(r, r.optString(received ? "apply_from" : "apply_to")));
			}
		}
		return page(p, rows, "apply_talking_list", "apply_talking");
	}

	/** Talk requests I sent. */
	public JSONObject getMyApplyTalkingToOthersList(JSONObject p) throws JSONException {
		return requests(p, false);
	}

	private JSONObject answer(JSONObject p, int status) throws JSONException {
		JSONObject u = user(p);
		if (u == null) {
			return needLogin();
		}
		JSONObject r = store.find("apply_talking", "id", p.optString("applyTalkingId"));
		if (r == null || !r.optString("apply_to").equals(u.optString("id"))) {
			return fail(2, "申请不存在");
		}
		if (r.optInt("status") != 0) {
			return fail(3, r.optInt("status") == 1 ? "该申请已接受" : "该申请已拒绝");
		}
		r.put("status", status);
		return ok();
	}

	/** Accepts a waiting request {applyTalkingId}. */
	public JSONObject acceptTalking(JSONObject p) throws JSONException {
		return answer(p, 1);
	}

	/** Refuses a waiting request {applyTalkingId}. */
	public JSONObject refuseTalking(JSONObject p) throws JSONException {
		return answer(p, 3);
	}

	/** Price of the SMS reminder. */
	public JSONObject getSmsPrice(JSONObject p) throws JSONException {
		return ok().put("price", String.valueOf(SMS_PRICE));
	}

	/** Sends the listener an SMS reminder about my request {applyId}, paid from the balance. */
	public JSONObject sendNotifySms(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		if (u == null) {
			return needLogin();
		}
		JSONObject r = store.find("apply_talking", "id", p.optString("applyId"));
		if (r == null || !r.optString("apply_from").equals(u.optString("id"))) {
			return fail(2, "申请不存在");
		}
		if (u.optDouble("account_balance", 0) < SMS_PRICE) {
			return fail(-10, "余额不足").put("price", String.valueOf(SMS_PRICE));
		}
		UserService.move(store, u, -SMS_PRICE, "短信提醒");
		r.put("sms_count", r.optInt("sms_count") + 1);
		System.out.println("[stubserver] SMS to user " + r.optString("apply_to") + ": 您有新的倾诉申请");
		return ok("短信已发送");
	}

	/** My calls {callType: 1 made, 2 received}, with the other side's profile. */
	public JSONObject userGetMyCallRecord(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		if (u == null) {
			return needLogin();
		}
		boolean made = p.optInt("callType", 1) == 1;
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject r : store.rows("im_calling")) {
			if (r.optString(made ? "call_from" : "call_to").equals(u.optString("id"))) {
				String other = r.optString(made ? "call_to" : "call_from");
				JSONObject row = merged(r, other).put("listener_id", r.optString("call_to"));
				row.put("is_black", blocked(u.optString("id"), other) ? "1" : "0");
				rows.add(0, row);
			}
		}
		return page(p, rows, "icr_list", "icr");
	}

	private boolean blocked(String listener, String userId) {
		for (JSONObject b : store.rows("blacklist")) {
			if (b.optString("listener_id").equals(listener) && b.optString("user_id").equals(userId)) {
				return true;
			}
		}
		return false;
	}

	/** Puts a caller on my blacklist {userId, cycle (days), applyId}. */
	public JSONObject userSetBlackList(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		if (u == null) {
			return needLogin();
		}
		String other = p.optString("userId");
		if (store.find("users", "id", other) == null) {
			return fail(2, "用户不存在");
		}
		if (!blocked(u.optString("id"), other)) {
			store.insert("blacklist", new JSONObject().put("listener_id", u.optString("id")).put("user_id", other)
					.put("cycle", p.optInt("cycle")).put("create_time", UserService.now())
					.put("expire_time", "").put("apply_talking_message", ""));
		}
		return ok("已加入黑名单");
	}

	/** Takes a user off my blacklist {userId}. */
	public JSONObject userSetOffBlackList(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		if (u == null) {
			return needLogin();
		}
		String other = p.optString("userId");
		int n = store.removeIf("blacklist",
				b -> b.optString("listener_id").equals(u.optString("id")) && b.optString("user_id").equals(other));
		return n == 0 ? fail(2, "不在黑名单中") : ok("已移出黑名单");
	}

	/** My blacklist with each user's profile. */
	public JSONObject userGetBlackList(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		if (u == null) {
			return needLogin();
		}
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject b : store.rows("blacklist")) {
			if (b.optString("listener_id").equals(u.optString("id"))) {
				rows.add(0, merged(b, b.optString("user_id")));
			}
		}
		return page(p, rows, "black_list", "black");
	}

	/** The user's latest talk request to {applyToId}: applyTalking {status (0 none/waiting), applyTo, id} */
	public JSONObject getTalkingStatus(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		if (u == null) {
			return needLogin();
		}
		JSONObject last = null;
		for (JSONObject r : store.rows("apply_talking")) {
			if (r.optString("apply_from").equals(u.optString("id")) && r.optString("apply_to").equals(p.optString("applyToId"))
					&& r.optInt("apply_to_type", 1) == listening(p.optString("applyToId"))) {
				last = r;
			}
		}
		return last == null ? fail(2, "没有申请")
				: ok().put("applyTalking", new JSONObject().put("status", last.optInt("status"))
						.put("applyTo", last.optInt("apply_to")).put("id", last.optInt("id")));
	}

	/** Asks listener {applyToId} (a user or an expert, see listening) to talk, with {applyTalkingMessage}; waits for an answer (status 0). */
	public JSONObject applyTalking(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		if (u == null) {
			return needLogin();
		}
		int kind = listening(p.optString("applyToId"));
		if (kind == 0) {
			return fail(2, "对方未开通倾诉服务");
		}
		store.insert("apply_talking", new JSONObject().put("apply_from", u.optLong("id")).put("apply_to", p.optLong("applyToId"))
				.put("apply_to_type", kind).put("listenerType", 1).put("status", 0).put("apply_talking_message", p.optString("applyTalkingMessage"))
				.put("create_time", UserService.now()).put("sms_count", 0));
		return ok("申请已发送");
	}

	/** A listener's service state {listenerId}: code 0 while the user's listener service is open. */
	public JSONObject getListenerInfo(JSONObject p) throws JSONException {
		JSONObject l = store.find("users", "id", p.optString("listenerId"));
		return l != null && "1".equals(l.optString("listener_service")) ? ok() : fail(2, "倾诉服务未开通");
	}
}
