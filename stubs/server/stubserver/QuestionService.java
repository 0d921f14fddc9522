package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import java.util.function.Predicate;

/**
 * QuestionService: questions (asked by users, answered by experts). A reward is paid from the
 * wallet; when the balance is short the answer is code -10 with an unpaid order (pay_orders).
 */
public class QuestionService extends Service {

	/** A question row as the lists send it, joined with its asker, expert and category. */
	JSONObject question(JSONObject q) throws JSONException {
		JSONObject u = store.find("users", "id", q.optString("user_id"));
		JSONObject e = store.find("experts", "id", q.optString("expert_id"));
		JSONObject t = store.find("mental_types", "id", q.optString("mental_type_id"));
		JSONObject r = new JSONObject();
		for (String k : new String[] { "id", "user_id", "description", "suggest", "reward", "create_time", "case_info",
				"age" }) {
			r.put(k, q.optString(k));
		}
		int chats = 0;
		for (JSONObject c : store.rows("chat_infos")) {
			chats += c.optString("question_id").equals(q.optString("id")) ? 1 : 0;
		}
		return r.put("gender", q.optInt("gender")).put("attention_count", q.optInt("attention_count"))
				.put("expert_id", e == null ? "null" : e.optString("id"))
				.put("header_img", u == null ? "" : u.optString("headerImg"))
				.put("username", u == null ? "" : u.optString("username"))
				.put("nickname", u == null ? "null" : u.optString("nickname"))
				.put("expert_real_name", e == null ? "null" : e.optString("real_name"))
				.put("speciality", e == null ? "null" : e.optString("speciality"))
				.put("expert_birthday", e == null ? "null" : e.optString("birthday"))
				.put("expert_gender", e == null ? "null" : e.optString("gender"))
				.put("accpet_question_count", e == null ? "0" : String.valueOf(answered(e)))
				.put("expert_certification", e == null ? "null" : e.optString("is_certification", "1"))
				.put("expert_recommend", e == null ? "null" : e.optString("is_recommend", "0"))
				.put("expert_username", e == null ? "null" : e.optString("username"))
				.put("expert_hearder_img", e == null ? "null" : e.optString("header_img"))
				.put("chat_count", String.valueOf(chats)).put("type_name", t == null ? "" : t.optString("type_name"));
	}

	private int answered(JSONObject expert) {
		int n = 0;
		for (JSONObject q : store.rows("questions")) {
			n += q.optString("expert_id").equals(expert.optString("id")) ? 1 : 0;
		}
		return n;
	}

	/** {keyWord|keyWords, expertId, mentalTypeId, attentionCountSort, firstIndex, lastIndex}: newest first */
	public JSONObject queryQuestionList(JSONObject p) throws JSONException {
		String key = p.optString("keyWord", p.optString("keyWords"));
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject q : store.rows("questions")) {
			if (q.optString("description").contains(key)
					&& (p.optString("expertId").isEmpty() || p.optString("expertId").equals(q.optString("expert_id")))
					&& (p.optString("mentalTypeId").isEmpty()
							|| p.optString("mentalTypeId").equals(q.optString("mental_type_id")))) {
				rows.add(0, q);
			}
		}
		if ("desc".equals(p.optString("attentionCountSort"))) {
			rows.sort((a, b) -> b.optInt("attention_count") - a.optInt("attention_count"));
		}
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject q : rows) {
			out.add(question(q));
		}
		return page(p, out, "question_list", "question");
	}

	/**
	 * Asks a question to all experts: {auth_id, description, reward?, mentalTypeId, toExpertType,
	 * forWho, age?, gender?}. For someone in my_cares (forWho) their age and gender go with it.
	 */
	public JSONObject rewardQuestion(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		if (u == null) {
			return needLogin();
		}
		if (p.optString("description").isEmpty()) {
			return fail(2, "请输入问题描述");
		}
		int reward;
		try {
			reward = p.optString("reward").isEmpty() ? 0 : Integer.parseInt(p.optString("reward"));
		} catch (NumberFormatException e) {
			return fail(3, "悬赏金额有误");
		}
		double balance = u.optDouble("account_balance", 0);
		if (reward > balance) {
			String trade = "Q" + System.currentTimeMillis() + store.random.nextInt(1000);
			store.insert("pay_orders", new JSONObject().put("out_trade_no", trade).put("user_id", u.optLong("id"))
					.put("amount", reward).put("state", "unpaid").put("what", "rewardQuestion"));
			return fail(-10, "余额不足，请支付").put("totalFee", String.valueOf(reward)).put("outTradeNo", trade);
		}
		JSONObject care = store.find("my_cares", "id", p.optString("forWho"));
		u.put("account_balance", balance - reward);
		String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		JSONObject q = store.insert("questions", new JSONObject().put("user_id", u.optLong("id"))
				.put("description", p.optString("description")).put("reward", String.valueOf(reward))
				.put("mental_type_id", p.optString("mentalTypeId")).put("to_expert_type", p.optString("toExpertType"))
				.put("for_who", p.optString("forWho"))
				.put("age", care != null ? care.optString("age") : p.optString("age"))
				.put("gender", care != null ? care.optInt("gender") : p.optInt("gender", u.optInt("gender")))
				.put("attention_count", 0).put("suggest", "").put("case_info", "").put("create_time", now));
		if (reward > 0) {
			store.insert("dynamic_orders", new JSONObject().put("amount", reward)
					.put("des", u.optString("nickname") + " 悬赏提问了一个问题"));
		}
		return ok("提问成功").put("quesitonId", q.optString("id"));
	}


	/** Raises the reward of my question {questionId, reward}, paid from the wallet. */
	public JSONObject addRewardMoney(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		if (u == null) {
			return needLogin();
		}
		JSONObject q = store.find("questions", "id", p.optString("questionId"));
		if (q == null || !q.optString("user_id").equals(u.optString("id"))) {
			return fail(2, "问题不存在");
		}
		double more = p.optDouble("reward", 0);
		if (!(more > 0)) {
			return fail(3, "悬赏金额有误");
		}
		JSONObject unpaid = Wallet.pay(store, u, more, "追加悬赏");
		if (unpaid != null) {
			return unpaid;
		}
		java.math.BigDecimal reward = new java.math.BigDecimal(q.optString("reward", "0")).add(java.math.BigDecimal.valueOf(more));
		q.put("reward", reward.stripTrailingZeros().toPlainString());
		return ok("追加悬赏成功");
	}

	private JSONObject mine(JSONObject p, Predicate<JSONObject> which) throws JSONException {
		JSONObject u = user(p);
		if (u == null) {
			return needLogin();
		}
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject q : store.rows("questions")) {
			if (q.optString("user_id").equals(u.optString("id")) && which.test(q)) {
				JSONObject r = question(q).put("state", q.optInt("state")).put("mental_type_id", q.optString("mental_type_id"));
				for (String k : new String[] { "pics", "im_start_time", "last_im_time" }) {
					r.put(k, q.optString(k));
				}
				for (String k : new String[] { "complaint_id", "evaluation_id" }) {
					r.put(k, q.optString(k, "0"));
				}
				// "1" a free question; one with a reward or bought from an expert's service is not
				r.put("question_type", q.optDouble("reward", 0) > 0 || q.has("expert_mental_service_id") ? "2" : "1");
				rows.add(0, r);
			}
		}
		return page(p, rows, "question_list", "question");
	}

	private static boolean talking(JSONObject q) {
		return q.optInt("state") == 2 && !q.optString("last_im_time").isEmpty();
	}

	public JSONObject getMyAllQuestionList(JSONObject p) throws JSONException {
		return mine(p, q -> true);
	}

	public JSONObject getMyWaitToReplyQuestionList(JSONObject p) throws JSONException {
		return mine(p, q -> q.optInt("state") == 0 || (q.optInt("state") == 2 && !talking(q)));
	}

	public JSONObject getMyCommunicationQuestionList(JSONObject p) throws JSONException {
		return mine(p, QuestionService::talking);
	}

	public JSONObject getMyIsEndQuestionList(JSONObject p) throws JSONException {
		return mine(p, q -> q.optInt("state") == 1);
	}

	/** A picture/text consultation bought from an expert's service, paid from the wallet. */
	public JSONObject askQuestionToExpert(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		if (u == null) {
			return needLogin();
		}
		if (p.optString("description").isEmpty()) {
			return fail(2, "请输入问题内容");
		}
		double fee = Wallet.price(store, p.optString("expertMentalServiceId"));
		JSONObject unpaid = Wallet.pay(store, u, fee, "图文咨询");
		if (unpaid != null) {
			return unpaid;
		}
		JSONObject q = store.insert("questions", new JSONObject().put("user_id", u.optLong("id"))
				.put("expert_id", p.optLong("expertId")).put("description", p.optString("description"))
				.put("age", p.optString("age")).put("gender", p.optString("gender")).put("pics", p.optString("pics"))
				.put("mental_type_id", p.optString("mentalTypeId")).put("expert_mental_service_id", p.optString("expertMentalServiceId"))
				.put("reward", 0).put("attention_count", 0).put("state", 0).put("create_time", UserService.now()));
		return ok("提问成功").put("quesitonId", q.optLong("id"));
	}

	/** {questionId} -> is_attention 1 when the signed-in user follows it (question_attentions). */
	public JSONObject isAttentionQuestion(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		if (u == null) {
			return needLogin();
		}
		return ok().put("is_attention", following(u, p.optString("questionId")) ? 1 : 0);
	}

	private boolean following(JSONObject u, String questionId) {
		for (JSONObject r : store.rows("question_attentions")) {
			if (r.optString("user_id").equals(u.optString("id")) && r.optString("question_id").equals(questionId)) {
				return true;
			}
		}
		return false;
	}

	private JSONObject follow(JSONObject p, boolean on) throws JSONException {
		JSONObject u = user(p);
		if (u == null) {
			return needLogin();
		}
		String id = p.optString("questionId");
		JSONObject q = store.find("questions", "id", id);
		if (q == null) {
			return fail(2, "问题不存在");
		}
		if (following(u, id) == on) {
			return fail(3, on ? "已关注" : "未关注");
		}
		if (on) {
			store.insert("question_attentions", new JSONObject().put("user_id", u.optLong("id")).put("question_id", q.optLong("id")));
		} else {
			store.removeIf("question_attentions", r -> r.optString("user_id").equals(u.optString("id"))
					&& r.optString("question_id").equals(id));
		}
		q.put("attention_count", q.optInt("attention_count") + (on ? 1 : -1));
		return ok(on ? "关注成功" : "已取消关注");
	}

	public JSONObject attentionQuestion(JSONObject p) throws JSONException {
		return follow(p, true);
	}

	public JSONObject cancelAttentionQuestion(JSONObject p) throws JSONException {
		return follow(p, false);
	}

	/** An expert's questions in a state {expertId, state (1 answered)}: newest first */
	public JSONObject queryExpertQuestionList(JSONObject p) throws JSONException {
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject q : store.rows("questions")) {
			if (q.optString("expert_id").equals(p.optString("expertId")) && q.optString("state").equals(p.optString("state"))) {
				rows.add(0, question(q));
			}
		}
		return page(p, rows, "question_list", "question");
	}

	/** Rates the user's finished question {expertId: the question's id, grade, content, tags} once. */
	public JSONObject evaluationQuestion(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		if (u == null) {
			return needLogin();
		}
		JSONObject q = store.find("questions", "id", p.optString("expertId"));
		if (q == null || !q.optString("user_id").equals(u.optString("id")) || q.optInt("state") != 1) {
			return fail(2, "该咨询尚未结束");
		}
		if (!q.optString("evaluation_id", "0").equals("0")) {
			return fail(3, "已评价");
		}
		JSONObject e = store.insert("evaluations", new JSONObject().put("expert_id", q.optLong("expert_id"))
				.put("expert_mental_service_id", q.optString("expert_mental_service_id")).put("user_id", u.optLong("id"))
				.put("content", p.optString("content")).put("tags", p.optString("tags")).put("level", p.optInt("grade"))
				.put("service_type", 1).put("create_time", new JSONObject().put("time", System.currentTimeMillis())));
		q.put("evaluation_id", e.optString("id"));
		return ok("评价成功").put("evaluationId", e.optString("id"));
	}

	/** Questions I follow (question_attentions), newest follow first. */
	public JSONObject getMyAttentionQuestion(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		if (u == null) {
			return needLogin();
		}
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject a : store.rows("question_attentions")) {
			JSONObject q = store.find("questions", "id", a.optString("question_id"));
			if (a.optString("user_id").equals(u.optString("id")) && q != null) {
				rows.add(0, question(q));
			}
		}
		return page(p, rows, "question_list", "question");
	}
}
