package stubserver;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/** UserService: accounts, sessions, profile and IM account. */
public class UserService extends Service {

	/** Profile fields a user row holds, with the value a new user starts with. */
	static final Object[][] PROFILE = {
			{ "userState", "1" }, { "userType", "1" }, { "nickname", "" }, { "gender", 1 },
			{ "headerImg", "" }, { "gold", 0 }, { "score", "0" }, { "account_balance", 0 },
			{ "nation", "" }, { "birthday", "" }, { "marryed", 2 }, { "occupation", "" },
			{ "voiceNote", "" }, { "photoWall", "" }, { "signature", "" }, { "tag", "" },
			{ "conversationTime", "0" }, { "area", "" }, { "attentionTopic", "" },
			{ "realName", "" } };

	/** Fields the user may change through updateUserInfo. */
	static final String[] EDITABLE = { "nickname", "mobile", "gender", "headerImg", "nation", "birthday", "marryed",
			"occupation", "voiceNote", "photoWall", "signature", "tag", "area", "attentionTopic" };

	/** Not sent inside userPersonalInfo (the listener pair goes beside it). */
	static final String[] HIDDEN = { "password", "im_pwd", "im_username", "listener_service", "listener_price" };

	private JSONObject byPhone(String phone) {
		JSONObject u = store.find("users", "username", phone);
		return u != null ? u : store.find("users", "mobile", phone);
	}

	/** {username, password} -> auth_id */
	public JSONObject login(JSONObject p) throws JSONException {
		JSONObject u = byPhone(p.optString("username"));
		if (u == null) {
			return fail(1, "该手机号未注册");
		}
		if (!u.optString("password").equals(p.optString("password"))) {
			return fail(2, "密码错误");
		}
		return ok("登录成功").put("auth_id", store.newSession(u)).put("user_id", u.optString("id"));
	}

	/** Whether a phone number has an account: {username} -> is_register */
	public JSONObject isRegister(JSONObject p) throws JSONException {
		return ok().put("is_register", byPhone(p.optString("username")) != null);
	}

	/** {username, password, mobile, invitationCode} -> a new user, signed in (auth_id) */
	public JSONObject register(JSONObject p) throws JSONException {
		String phone = p.optString("username");
		String pwd = p.optString("password");
		if (phone.isEmpty() || pwd.isEmpty()) {
			return fail(1, "手机号和密码不能为空");
		}
		if (byPhone(phone) != null) {
			return fail(2, "该手机号已注册");
		}
		JSONObject u = new JSONObject();
		for (Object[] f : PROFILE) {
			u.put((String) f[0], f[1]);
		}
		u.put("username", phone).put("mobile", p.optString("mobile", phone)).put("password", pwd)
				.put("listener_service", "0").put("listener_price", "0").put("invitationCode", p.optString("invitationCode"))
				.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		store.insert("users", u);
		// im_username is set after insert because it uses the id that insert assigns. With user
		// ids 1 to 3 in the table and no id in u, the new id is 4, so im_username is hs4.
		u.put("im_username", "hs" + u.optString("id")).put("im_pwd", Long.toHexString(store.random.nextLong()));
		System.out.println("[stubserver] registered " + phone + " as user " + u.optString("id"));
		return ok("注册成功").put("auth_id", store.newSession(u)).put("user_id", u.optString("id"));
	}

	/**
	 * A profile as IndividualResponse (own: auth_id, else username) and HeIndividualResponse
	 * (someone else's: userId) read it; fields a row lacks are sent with their starting value, and
	 * job (职业) is the occupation.
	 */
	public JSONObject getUserPersonalInfo(JSONObject p) throws JSONException {
		JSONObject u = p.has("userId") ? store.find("users", "id", p.optString("userId")) : user(p);
		if (u == null && !p.has("userId")) {
			u = byPhone(p.optString("username"));
		}
		if (u == null) {
			return fail(1, "用户不存在").put("listener_service", "0").put("listener_price", "0");
		}
		JSONObject info = without(u, HIDDEN);
		for (Object[] f : PROFILE) {
			if (!info.has((String) f[0])) {
				info.put((String) f[0], f[1]);
			}
		}
		return ok().put("listener_service", u.optString("listener_service", "0"))
				.put("listener_price", u.optString("listener_price", "0"))
				.put("listener_id", u.optString("listener_id", u.optString("id")))
				.put("userPersonalInfo", info.put("job", info.optString("occupation")));
	}

	/** The signed-in user's chat account: im_account {username, pwd} */
	public JSONObject getMyImAccount(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		if (u == null) {
			return needLogin();
		}
		return ok().put("im_account", new JSONObject().put("username", u.optString("im_username"))
				.put("pwd", u.optString("im_pwd")));
	}

	/** An expert's chat account {id: the expert's id or username}: im_account {username} */
	public JSONObject getExpertImAccount(JSONObject p) throws JSONException {
		if (user(p) == null) {
			return needLogin();
		}
		JSONObject e = store.find("experts", "id", p.optString("id"));
		e = e != null ? e : store.find("experts", "username", p.optString("id"));
		if (e == null || e.optString("im_username").isEmpty()) {
			return fail(2, "专家不存在");
		}
		return ok().put("im_account", new JSONObject().put("username", e.optString("im_username")));
	}

	/** A user's chat account {id}: im_account {username} */
	public JSONObject getUserImAccount(JSONObject p) throws JSONException {
		JSONObject u = store.find("users", "id", p.optString("id"));
		return u == null ? fail(2, "用户不存在") : ok().put("im_account", new JSONObject().put("username", u.optString("im_username")));
	}

	/** Follows of users (user_attentions {user_id, be_user_id}). */
	private boolean follows(JSONObject u, String other) {
		for (JSONObject r : store.rows("user_attentions")) {
			if (r.optString("user_id").equals(u.optString("id")) && r.optString("be_user_id").equals(other)) {
				return true;
			}
		}
		return false;
	}

	public JSONObject isAttentionUser(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		return u == null ? needLogin() : ok().put("is_attention", follows(u, p.optString("userId")));
	}

	public JSONObject attentionUser(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		String other = p.optString("attention_user_id");
		if (u == null) {
			return needLogin();
		}
		if (store.find("users", "id", other) == null || follows(u, other)) {
			return fail(2, "已关注");
		}
		store.insert("user_attentions", new JSONObject().put("user_id", u.optLong("id")).put("be_user_id", Long.parseLong(other)));
		return ok("关注成功");
	}

	public JSONObject cancelAttentionUser(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		if (u == null) {
			return needLogin();
		}
		String other = p.optString("cancel_attention_user_id");
		int n = store.removeIf("user_attentions", r -> r.optString("user_id").equals(u.optString("id"))
				&& r.optString("be_user_id").equals(other));
		return n == 0 ? fail(2, "未关注") : ok("已取消关注");
	}

	/** Chat presence ping sent after each profile load; remembers when. */
	public JSONObject setImAccountHeartbeat(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		if (u == null) {
			u = store.find("users", "id", p.optString("userId"));
		}
		if (u == null) {
			return needLogin();
		}
		u.put("im_heartbeat", System.currentTimeMillis());
		return ok();
	}

	/** Forgotten password, after the SMS check: {username, new_pwd} */
	public JSONObject resetPassword(JSONObject p) throws JSONException {
		JSONObject u = byPhone(p.optString("username"));
		String pwd = p.optString("new_pwd");
		if (u == null) {
			return fail(1, "该手机号未注册");
		}
		if (pwd.isEmpty()) {
			return fail(2, "密码不能为空");
		}
		u.put("password", pwd);
		return ok("密码已重置");
	}

	/** {username, old_pwd, new_pwd} */
	public JSONObject updateUserPwd(JSONObject p) throws JSONException {
		JSONObject u = byPhone(p.optString("username"));
		if (u == null) {
			return fail(1, "用户不存在");
		}
		if (!u.optString("password").equals(p.optString("old_pwd"))) {
			return fail(2, "原密码错误");
		}
		if (p.optString("new_pwd").isEmpty()) {
			return fail(3, "新密码不能为空");
		}
		u.put("password", p.optString("new_pwd"));
		return ok("修改成功");
	}

	/** Sets whichever profile fields the parameters name (see EDITABLE) on the signed-in user. */
	public JSONObject updateUserInfo(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		if (u == null) {
			return needLogin();
		}
		int n = 0;
		for (String k : EDITABLE) {
			if (p.has(k)) {
				Object v = p.get(k);
				// A field whose stored value is numeric, such as gender or marryed, takes the
				// parameter as an int, so " 2" becomes 2. A non-number ends the call with code 3,
				// and any fields earlier in EDITABLE have already been set by then.
				if (u.opt(k) instanceof Number && !(v instanceof Number)) {
					try {
						v = Integer.valueOf(String.valueOf(v).trim());
					} catch (NumberFormatException e) {
						return fail(3, k + " 应为数字");
					}
				}
				u.put(k, v);
				n++;
			}
		}
		return n == 0 ? fail(2, "没有要修改的资料") : ok("修改成功");
	}

	/** Ends the session named by auth_id. */
	public JSONObject logout(JSONObject p) {
		return store.sessions.remove(p.optString("auth_id")) == null ? needLogin() : ok("已退出");
	}

	/** Follows of experts (table expert_attentions {user_id, expert_id}); the expert's attention_count moves. */
	private JSONObject followExpert(JSONObject p, String expertId, boolean follow) throws JSONException {
		JSONObject u = user(p);
		if (u == null) {
			return needLogin();
		}
		JSONObject e = store.find("experts", "id", expertId);
		if (e == null) {
			return fail(2, "专家不存在");
		}
		int n = store.removeIf("expert_attentions", r -> r.optString("user_id").equals(u.optString("id"))
				&& r.optString("expert_id").equals(expertId));
		if (follow) {
			store.insert("expert_attentions", new JSONObject().put("user_id", u.optLong("id")).put("expert_id", e.optLong("id")));
		}
		// removeIf runs before the insert, so a follow never leaves a duplicate row, and n tells
		// whether a row existed. Following when n > 0, or unfollowing when n == 0, gives code 3
		// and leaves attention_count unchanged. Example: on a first follow n is 0, the row is
		// added and the count goes from 4 to 5.
		if (follow == (n > 0)) {
			return fail(3, follow ? "已关注" : "未关注");
		}
		e.put("attention_count", e.optInt("attention_count") + (follow ? 1 : -1));
		return ok(follow ? "关注成功" : "已取消关注");
	}

	public JSONObject isAttentionExpert(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		if (u == null) {
			return needLogin();
		}
		for (JSONObject r : store.rows("expert_attentions")) {
			if (r.optString("user_id").equals(u.optString("id")) && r.optString("expert_id").equals(p.optString("expertId"))) {
				return ok().put("is_attention", 1);
			}
		}
		return ok().put("is_attention", 0);
	}

	public JSONObject attentionExpert(JSONObject p) throws JSONException {
		return followExpert(p, p.optString("attention_expert_id"), true);
	}

	public JSONObject cancelAttentionExpert(JSONObject p) throws JSONException {
		return followExpert(p, p.optString("cancel_attention_expert_id"), false);
	}

	private JSONObject signOn(JSONObject u, String day) {
		for (JSONObject r : store.rows("sign_records")) {
			if (r.optString("user_id").equals(u.optString("id")) && r.optString("create_time").startsWith(day)) {
				return r;
			}
		}
		return null;
	}

	private static String day(long offset) {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + offset));
	}

	/** Whether the signed-in user has checked in today: is_sign 1 or 0 */
	public JSONObject isSign(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		return u == null ? needLogin() : ok().put("is_sign", signOn(u, day(0)) == null ? 0 : 1);
	}

	/** Daily check-in, once a day; days counts the check-ins in a row. */
	public JSONObject sign(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		if (u == null) {
			return needLogin();
		}
		if (signOn(u, day(0)) != null) {
			return fail(2, "今天已经签到过了");
		}
		// Yesterday's record decides the streak. If a row dated yesterday holds days 3, today's
		// row gets days 4; if there is none, the count restarts at 1.
		JSONObject before = signOn(u, day(-86400000L));
		store.insert("sign_records", new JSONObject().put("user_id", u.optString("id"))
				.put("days", String.valueOf(before == null ? 1 : before.optInt("days") + 1))
				.put("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
		return ok("签到成功");
	}

	/** The signed-in user's check-ins, newest first: sign_record_list */
	public JSONObject getMySignRecord(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		if (u == null) {
			return needLogin();
		}
		java.util.List<JSONObject> mine = new java.util.ArrayList<>();
		for (JSONObject r : store.rows("sign_records")) {
			if (r.optString("user_id").equals(u.optString("id"))) {
				mine.add(0, r);
			}
		}
		return page(p, mine, "sign_record_list", "sign_record");
	}

	/** People the user asks about (my_cares): {auth_id, age, gender, relationship} */
	public JSONObject saveMyCare(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		if (u == null) {
			return needLogin();
		}
		if (p.optString("relationship").trim().isEmpty() || p.optString("age").trim().isEmpty()) {
			return fail(2, "信息不完整");
		}
		store.insert("my_cares", new JSONObject().put("userId", u.optString("id")).put("age", p.optString("age"))
				.put("gender", p.optString("gender", "0")).put("relationship", p.optString("relationship")));
		return ok("添加成功");
	}

	public JSONObject getMyCareList(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		java.util.List<JSONObject> mine = new java.util.ArrayList<>();
		for (JSONObject c : store.rows("my_cares")) {
			if (u != null && c.optString("userId").equals(u.optString("id"))) {
				mine.add(c);
			}
		}
		JSONObject all = new JSONObject().put("lastIndex", mine.size());
		return (u == null ? needLogin().put("my_care_list", new org.json.JSONArray()).put("total_record", 0)
				: page(all, mine, "my_care_list", "myCare"));
	}


	/** A share to WeChat earns 10 points (score), kept in share_records. */
	public JSONObject shareForRecord(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		if (u == null) {
			return needLogin();
		}
		store.insert("share_records", new JSONObject().put("user_id", u.optLong("id")).put("score", 10));
		u.put("score", String.valueOf(u.optInt("score") + 10));
		return ok("分享成功");
	}


	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/** Adds amount (negative: takes) to the user's balance and writes an account record. */
	static void move(Store store, JSONObject u, double amount, String description) throws JSONException {
		// The balance stays a double in the user row, while the record stores amount and balance
		// as text with two decimals. For example, taking 12.5 from 20 writes -12.50 and 7.50.
		double balance = u.optDouble("account_balance", 0) + amount;
		u.put("account_balance", balance);
		store.insert("account_records", new JSONObject().put("user_id", u.optString("id"))
				.put("username", u.optString("username")).put("money", String.format("%.2f", amount))
				.put("balance", String.format("%.2f", balance)).put("description", description).put("payt_ime", now()));
	}

	/** A recharge order {amount, description} -> outTradeNo; it stays unpaid until a payment notice. */
	public JSONObject recharge(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		if (u == null) {
			return needLogin();
		}
		String no = "R" + System.currentTimeMillis() + store.random.nextInt(1000);
		store.insert("recharges", new JSONObject().put("user_id", u.optString("id")).put("outTradeNo", no)
				.put("amount", p.optString("amount")).put("description", p.optString("description")).put("paid", false));
		return ok().put("outTradeNo", no);
	}

	/**
	 * A withdrawal request {amount, cardId, accountName, exactType}: takes it from the balance; it
	 * waits for review (status 1, as the app reads it: 2 paid out, any other refunded).
	 */
	public JSONObject userExtractCashRecord(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		if (u == null) {
			return needLogin();
		}
		double amount = p.optDouble("amount", 0);
		if (amount <= 0) {
			return fail(2, "提现金额有误");
		}
		if (amount > u.optDouble("account_balance", 0)) {
			return fail(3, "余额不足");
		}
		move(store, u, -amount, "提现");
		store.insert("extract_cash", new JSONObject().put("user_id", u.optString("id")).put("amount", p.optString("amount"))
				.put("cardId", p.optString("cardId")).put("accountName", p.optString("accountName"))
				.put("exactType", p.optString("exactType")).put("status", 1).put("createTime", now()));
		return ok("提现申请已提交");
	}

	/** My withdrawals, newest first, with the total and the amount still being paid out. */
	public JSONObject getUserExtractCashRecord(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		if (u == null) {
			return needLogin();
		}
		java.util.List<JSONObject> rows = new java.util.ArrayList<>();
		double total = 0, pending = 0;
		for (JSONObject r : store.rows("extract_cash")) {
			if (r.optString("user_id").equals(u.optString("id"))) {
				rows.add(0, r);
				total += r.optDouble("amount", 0);
				// Only rows with status 1 count as pending, while total sums every one of the
				// user's rows.
				pending += r.optInt("status") == 1 ? r.optDouble("amount", 0) : 0;
			}
		}
		return page(p, rows, "extractCashRecordList", "extractCashRecord")
				.put("totalAmount", String.format("%.2f", total)).put("extractingAmountCount", String.format("%.2f", pending));
	}

	/** My points record with the totals. */
	public JSONObject getMyScoreRecord(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		if (u == null) {
			return needLogin();
		}
		java.util.List<JSONObject> rows = new java.util.ArrayList<>();
		int all = 0, used = 0;
		for (JSONObject r : store.rows("score_records")) {
			if (r.optString("user_id").equals(u.optString("id"))) {
				rows.add(0, r);
				int s = r.optInt("score");
				// Positive scores add to all and negative ones add to used. Records of +10, +5 and
				// -3 give all 15, used 3 and available 12.
				all += Math.max(s, 0);
				used -= Math.min(s, 0);
			}
		}
		return page(p, rows, "score_record_list", "score_record").put("all_score", "" + all)
				.put("used_score", "" + used).put("available_score", "" + (all - used));
	}

	/** Experts I follow (expert_attentions) -> attention_expert_list[].expert, keys as this list reads them. */
	public JSONObject getMyAttentionExpert(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		if (u == null) {
			return needLogin();
		}
		ExpertService experts = new ExpertService();
		experts.store = store;
		java.util.List<JSONObject> rows = new java.util.ArrayList<>();
		for (JSONObject a : store.rows("expert_attentions")) {
			JSONObject e = store.find("experts", "id", a.optString("expert_id"));
			if (a.optString("user_id").equals(u.optString("id")) && e != null) {
				rows.add(0, experts.expert(e).put("headerImg", e.optString("header_img"))
						.put("prizeCount", e.optString("prize_count", "0")));
			}
		}
		return page(p, rows, "attention_expert_list", "expert");
	}

	/** Users I follow (user_attentions) -> attention_user_list[].user, each with its listener_info. */
	public JSONObject getMyAttentionUser(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		if (u == null) {
			return needLogin();
		}
		java.util.List<JSONObject> rows = new java.util.ArrayList<>();
		for (JSONObject a : store.rows("user_attentions")) {
			JSONObject o = store.find("users", "id", a.optString("be_user_id"));
			if (a.optString("user_id").equals(u.optString("id")) && o != null) {
				JSONObject info = without(o, HIDDEN);
				for (Object[] f : PROFILE) {
					if (!info.has((String) f[0])) {
						info.put((String) f[0], f[1]);
					}
				}
				rows.add(0, info.put("listener_info", new JSONObject().put("price", o.optString("listener_price", "0"))
						.put("id", o.optString("listener_id", o.optString("id")))));
			}
		}
		return page(p, rows, "attention_user_list", "user");
	}
}
