/*
 * Serves the evaluation area from JSON tables in the shared store: articles with reply counts,
 * scales whose questions get answer options built from the scale's answer set, and scoring of a
 * submitted "questionId_score" list by the scale's rule ("factors", "dimensions", or total times
 * multiplier), with the shown score mapped to the last band whose min it reaches and the result
 * saved in cp_results. A user joins a group test item with its token and an org of the item's
 * unit. Each successful group submission checks whether the user now has a result for every scale
 * of the item, and if so adds one lottery chance in cj_chances. Two static methods build the HTML
 * of the form-submit and report pages from query maps.
 */
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * CpService: the evaluation area. Test articles and their replies, scales (cp_types) with their
 * questions, scoring of submitted answers ("questionId_score,...") by each scale's rule, the
 * results, message walls, units (schools 1, companies 2) with test items, passwords and orgs.
 */
public class CpService extends Service {

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	private JSONObject poster(JSONObject row, String wrap) throws JSONException {
		JSONObject u = store.find("users", "id", row.optString("user_id"));
		JSONObject r = new JSONObject(row.toString());
		r.put("username", u == null ? "" : u.optString("username")).put("header_img", u == null ? "" : u.optString("headerImg"))
				.put("nickname", u == null || u.optString("nickname").isEmpty() ? JSONObject.NULL : u.optString("nickname"));
		return new JSONObject().put(wrap, r);
	}

	// ---- articles ----

	private JSONObject article(JSONObject a) throws JSONException {
		int replies = 0;
		for (JSONObject r : store.rows("cp_article_replies")) {
			replies += r.optInt("article_id") == a.optInt("id") ? 1 : 0;
		}
		return new JSONObject(a.toString()).put("reply_count", replies);
	}

	public JSONObject getArticles(JSONObject p) throws JSONException {
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject a : store.rows("cp_articles")) {
			rows.add(0, article(a));
		}
		return page(p, rows, "cp_article_list", "article");
	}

	public JSONObject getCpBanners(JSONObject p) throws JSONException {
		JSONArray list = new JSONArray();
		for (JSONObject a : store.rows("cp_articles")) {
			if ("1".equals(a.optString("is_banner_show"))) {
				list.put(new JSONObject().put("article", article(a)));
			}
		}
		return ok().put("cp_article_list", list);
	}

	public JSONObject addArticleViewCount(JSONObject p) throws JSONException {
		JSONObject a = store.find("cp_articles", "id", p.optString("articleId"));
		if (a == null) {
			return fail(1, "文章不存在");
		}
		a.put("view_count", a.optInt("view_count") + 1);
		return ok();
	}

	public JSONObject getCpArticleDetail(JSONObject p) throws JSONException {
		JSONObject a = store.find("cp_articles", "id", p.optString("articleId"));
		return a == null ? fail(1, "文章不存在") : ok().put("article", article(a));
	}

	public JSONObject getArticleReplys(JSONObject p) throws JSONException {
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject r : store.rows("cp_article_replies")) {
			if (r.optInt("article_id") == p.optInt("articleId")) {
				rows.add(0, poster(r, "reply").getJSONObject("reply"));
			}
		}
		return page(p, rows, "reply_list", "reply");
	}

	public JSONObject replyArticle(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		if (u == null) {
			return needLogin();
		}
		if (store.find("cp_articles", "id", p.optString("articleId")) == null) {
			return fail(2, "文章不存在");
		}
		store.insert("cp_article_replies", new JSONObject().put("article_id", p.optInt("articleId"))
				.put("user_id", u.optInt("id")).put("content", p.optString("content")).put("state", 1).put("create_time", now()));
		return ok("评论成功");
	}

	// ---- scales and questions ----

	private JSONObject testType(JSONObject t, JSONObject u, String itemId) throws JSONException {
		int replies = 0, tests = 0;
		for (JSONObject m : store.rows("cp_messages")) {
			replies += m.optInt("type_id") == t.optInt("id") ? 1 : 0;
		}
		boolean done = false;
		for (JSONObject r : store.rows("cp_results")) {
			if (r.optInt("type_id") == t.optInt("id")) {
				tests++;
				done |= u != null && r.optString("user_id").equals(u.optString("id")) && r.optString("test_item_id").equals(itemId);
			}
		}
		return new JSONObject().put("testType", new JSONObject(t.toString()).put("replyCount", replies)
				.put("selectCount", tests).put("testCount", tests).put("is_complete", done ? 1 : 0));
	}

	public JSONObject getCpTypeList(JSONObject p) throws JSONException {
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject t : store.rows("cp_types")) {
			rows.add(testType(t, null, "0").getJSONObject("testType"));
		}
		return page(p, rows, "test_type_list", "testType");
	}

	public JSONObject getQuestionsByTypeId(JSONObject p) throws JSONException {
		JSONArray answers = store.find("cp_answer_sets", "type_id", p.optString("typeId")) == null ? new JSONArray()
				: store.find("cp_answer_sets", "type_id", p.optString("typeId")).getJSONArray("answers");
		JSONArray list = new JSONArray();
		for (JSONObject q : store.rows("cp_questions")) {
			if (!q.optString("type_id").equals(p.optString("typeId"))
					|| q.has("is_child") && !q.optString("is_child").equals(p.optString("isChild", "0"))) {
				continue;
			}
			JSONArray a = new JSONArray();
			for (int i = 0; i < answers.length(); i++) {
				JSONArray pair = answers.getJSONArray(i);
				a.put(new JSONObject().put("id", q.optInt("id") * 10 + i).put("answer", pair.getString(0))
						.put("score", pair.getInt(1)).put("des", "").put("create_time", q.optString("create_time"))
						.put("question_id", q.optInt("id")));
			}
			list.put(new JSONObject().put("physiqueQuestion", without(q, "factor", "is_child").put("answers", a)));
		}
		return ok().put("question_list", list);
	}

	private static JSONObject band(JSONArray bands, double score) {
		JSONObject hit = bands.optJSONObject(0);
		for (int i = 0; i < bands.length(); i++) {
			if (score >= bands.optJSONObject(i).optDouble("min")) {
				hit = bands.optJSONObject(i);
			}
		}
		return hit;
	}

	/** Scores "questionId_score,..." by the scale's rule; null when an answer is unknown or missing. */
	JSONObject score(JSONObject type, String scores, String isChild) throws JSONException {
		Map<String, List<Integer>> byFactor = new LinkedHashMap<>();
		int total = 0, n = 0, positive = 0;
		List<String> given = new ArrayList<>();
		for (String s : scores.split(",")) {
			String[] qs = s.split("_");
			JSONObject q = qs.length == 2 ? store.find("cp_questions", "id", qs[0]) : null;
			if (q == null || q.optInt("type_id") != type.optInt("id") || !qs[1].matches("\\d+")) {
				return null;
			}
			int v = Integer.parseInt(qs[1]);
			given.add(qs[0]);
			byFactor.computeIfAbsent(q.optString("factor"), k -> new ArrayList<>()).add(v);
			total += v;
			n++;
			positive += v >= type.optInt("positive", Integer.MAX_VALUE) ? 1 : 0;
		}
		for (JSONObject q : store.rows("cp_questions")) {
			if (q.optInt("type_id") == type.optInt("id") && !given.contains(q.optString("id"))
					&& (!q.has("is_child") || q.optString("is_child").equals(isChild))) {
				return null;
			}
		}
		JSONObject r = new JSONObject();
		double shown;
		String rule = type.optString("rule");
		if (rule.equals("factors")) {
			StringBuilder f = new StringBuilder();
			int i = 0;
			for (Map.Entry<String, List<Integer>> e : byFactor.entrySet()) {
				f.append(f.length() > 0 ? ";" : "").append(e.getKey()).append(":").append(++i).append(" 分数:")
						.append(String.format("%.2f", e.getValue().stream().mapToInt(x -> x).average().orElse(0)));
			}
			shown = (double) total / n;
			r.put("factor_score", f.toString()).put("positive_count", String.valueOf(positive))
					.put("total_score", String.valueOf(total)).put("averag_score", String.format("%.2f", shown));
		} else if (rule.equals("dimensions")) {
			int max = 0;
			for (Map.Entry<String, List<Integer>> e : byFactor.entrySet()) {
				// a dimension's score is its share of the highest possible answers, 0..100
				int top = 0;
				JSONArray a = store.find("cp_answer_sets", "type_id", type.optString("id")).getJSONArray("answers");
				for (int i = 0; i < a.length(); i++) {
					top = Math.max(top, a.getJSONArray(i).getInt(1));
				}
				int v = (int) Math.round(100.0 * e.getValue().stream().mapToInt(x -> x).sum() / (top * e.getValue().size()));
				r.put(e.getKey() + "_score", v);
				max = Math.max(max, v);
			}
			shown = max;
		} else {
			shown = Math.round(total * type.optDouble("multiplier", 1));
			r.put("score", (int) shown);
		}
		JSONObject b = band(type.getJSONArray("bands"), shown);
		return r.put("symptom", b.optString("symptom")).put("des", b.optString("des")).put("type_id", type.optInt("id"));
	}

	private JSONObject submit(JSONObject p, JSONObject u, String itemId) throws JSONException {
		JSONObject type = store.find("cp_types", "id", p.optString("typeId"));
		if (type == null) {
			return fail(2, "量表不存在");
		}
		String isChild = "1".equals(p.optString("isChild")) ? "1" : "0";
		JSONObject r = score(type, p.optString("scores"), isChild);
		if (r == null) {
			return fail(3, "答案不完整");
		}
		r.put("user_id", u.optInt("id")).put("test_item_id", Integer.parseInt(itemId)).put("org_id", p.optString("orgId"))
				.put("scores", p.optString("scores")).put("age", p.optString("age")).put("gender", p.optString("gender"))
				.put("is_child", isChild).put("create_time", now());
		store.insert("cp_results", r);
		return ok("提交成功").put("testId", r.getInt("id")).put("test_result", r);
	}

	public JSONObject submitResultForPerson(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		return u == null ? needLogin() : submit(p, u, "0");
	}

	public JSONObject submitResultForGroup(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		return u == null ? needLogin() : submitForGroup(p, u);
	}

	private JSONObject submitForGroup(JSONObject p, JSONObject u) throws JSONException {
		JSONObject item = store.find("cp_test_items", "id", p.optString("testItemId"));
		if (item == null || joined(u, item) == null) {
			return fail(4, "您还没有加入该测试项");
		}
		JSONObject d = submit(p, u, item.optString("id"));
		if (d.optInt("code") == 0) {
			int complete = complete(u, item) ? 1 : 0;
			d.put("is_complete", complete);
			if (complete == 1) {
				JSONObject c = store.find("cj_chances", "user_id", u.optString("id"));
				if (c == null) {
					c = store.insert("cj_chances", new JSONObject().put("user_id", u.optInt("id")).put("count", 0));
				}
				c.put("count", c.optInt("count") + 1);
			}
		}
		return d;
	}

	private JSONObject latest(JSONObject u, String field, String value, String typeId) {
		JSONObject hit = null;
		for (JSONObject r : store.rows("cp_results")) {
			if (r.optString("user_id").equals(u.optString("id")) && r.optString(field).equals(value)
					&& (typeId == null || r.optString("type_id").equals(typeId))) {
				hit = r;
			}
		}
		return hit;
	}

	public JSONObject getMyPersonalTestResult(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		JSONObject r = u == null ? null : latest(u, "id", p.optString("testId"), null);
		return u == null ? needLogin() : r == null ? fail(2, "没有找到测试结果") : ok().put("test_result", r);
	}

	public JSONObject getMyUnitTestResult(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		JSONObject r = u == null ? null : latest(u, "test_item_id", p.optString("testItemId"), p.optString("typeId"));
		return u == null ? needLogin() : r == null ? fail(2, "没有找到测试结果") : ok().put("test_result", r);
	}

	public JSONObject getScl90FactorResult(JSONObject p) throws JSONException {
		JSONArray bands = new JSONArray();
		for (JSONObject f : store.rows("cp_factor_results")) {
			if (f.optString("factor").equals(p.optString("factorName"))) {
				bands.put(f);
			}
		}
		if (bands.length() == 0) {
			return fail(2, "没有该因子");
		}
		JSONObject b = band(bands, Double.parseDouble(p.optString("averageScore", "0")));
		return ok().put("factor_result", new JSONObject().put("symptom", b.optString("symptom")).put("des", b.optString("des")));
	}

	/** Experts by praise rate, highest first, as expert_list[i].expert. */
	public JSONObject getRecommandExpertListByPraiseRate(JSONObject p) throws JSONException {
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject e : store.rows("experts")) {
			rows.add(new JSONObject(e.toString()).put("is_love", 0).put("is_active", 1)
					.put("expert_mental_service_id", "0").put("address", e.optString("city")).put("honor", ""));
		}
		rows.sort((a, b) -> Double.compare(b.optDouble("praise_rate", 0), a.optDouble("praise_rate", 0)));
		JSONObject q = new JSONObject(p.toString());
		q.put("firstIndex", Math.max(p.optInt("firstIndex", 1), 1));
		return page(q, rows, "expert_list", "expert");
	}

	// ---- message wall ----

	public JSONObject getMessages(JSONObject p) throws JSONException {
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject m : store.rows("cp_messages")) {
			if (m.optInt("type_id") == p.optInt("typeId")) {
				rows.add(0, poster(m, "message").getJSONObject("message"));
			}
		}
		return page(p, rows, "message_list", "message");
	}

	public JSONObject addMessage(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		if (u == null) {
			return needLogin();
		}
		if (store.find("cp_types", "id", p.optString("typeId")) == null) {
			return fail(2, "量表不存在");
		}
		store.insert("cp_messages", new JSONObject().put("type_id", p.optInt("typeId")).put("user_id", u.optInt("id"))
				.put("content", p.optString("content")).put("create_time", now()));
		return ok("留言成功");
	}

	// ---- my evaluations ----

	/** typeId 1: personal tests taken; 2: school items joined; 3: company items joined. */
	public JSONObject getMyTestCount(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		if (u == null) {
			return needLogin();
		}
		int n = 0;
		if (p.optInt("typeId") == 1) {
			for (JSONObject r : store.rows("cp_results")) {
				n += r.optString("user_id").equals(u.optString("id")) && r.optInt("test_item_id") == 0 ? 1 : 0;
			}
		} else {
			for (JSONObject j : store.rows("cp_item_users")) {
				JSONObject item = store.find("cp_test_items", "id", j.optString("test_item_id"));
				n += j.optString("user_id").equals(u.optString("id"))
						&& unitOf(item).optInt("unit_type") == p.optInt("typeId") - 1 ? 1 : 0;
			}
		}
		return ok().put("count", n);
	}

	public JSONObject getPersonalTests(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		if (u == null) {
			return needLogin();
		}
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject r : store.rows("cp_results")) {
			if (r.optString("user_id").equals(u.optString("id")) && r.optInt("test_item_id") == 0) {
				JSONObject t = store.find("cp_types", "id", r.optString("type_id"));
				rows.add(0, new JSONObject().put("id", r.optInt("id")).put("result_id", r.optInt("id"))
						.put("user_id", r.optInt("user_id")).put("type_id", r.optInt("type_id"))
						.put("create_time", r.optString("create_time")).put("title", t.optString("title"))
						.put("summary", t.optString("summary")).put("des", t.optString("des"))
						.put("instruction", t.optString("instruction")).put("pic_url", t.optString("picUrl")));
			}
		}
		return page(p, rows, "personal_test_list", "personal_test");
	}

	// ---- units, test items, passwords ----

	private JSONObject unitOf(JSONObject item) {
		return item == null ? new JSONObject() : store.find("cp_units", "id", item.optString("unit_id"));
	}

	private JSONObject joined(JSONObject u, JSONObject item) {
		for (JSONObject j : store.rows("cp_item_users")) {
			if (j.optString("user_id").equals(u.optString("id")) && j.optString("test_item_id").equals(item.optString("id"))) {
				return j;
			}
		}
		return null;
	}

	private boolean complete(JSONObject u, JSONObject item) {
		for (String t : item.optString("type_ids").split(",")) {
			if (latest(u, "test_item_id", item.optString("id"), t) == null) {
				return false;
			}
		}
		return true;
	}

	private List<JSONObject> items(String unitId) {
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject i : store.rows("cp_test_items")) {
			if (i.optString("unit_id").equals(unitId)) {
				rows.add(i);
			}
		}
		return rows;
	}

	private int participants(JSONObject item) {
		int n = 0;
		for (JSONObject j : store.rows("cp_item_users")) {
			n += j.optString("test_item_id").equals(item.optString("id")) ? 1 : 0;
		}
		return n;
	}

	private JSONObject unit(JSONObject unit, JSONObject u) throws JSONException {
		List<JSONObject> items = items(unit.optString("id"));
		JSONObject last = items.isEmpty() ? null : items.get(items.size() - 1);
		JSONObject r = new JSONObject(unit.toString()).put("test_item_count", String.valueOf(items.size()))
				.put("last_test_item_name", last == null ? "null" : last.optString("item_name"))
				.put("last_test_item_participate_count", String.valueOf(last == null ? 0 : participants(last)));
		// going_size: the unit's items still open; in my units, my items not yet complete
		int open = 0;
		for (JSONObject i : items) {
			open += i.optString("end_time").compareTo(now()) > 0 ? 1 : 0;
		}
		r.put("going_size", String.valueOf(open));
		if (u != null) {
			int mine = 0, going = 0;
			for (JSONObject i : items) {
				if (joined(u, i) != null) {
					mine++;
					going += complete(u, i) ? 0 : 1;
				}
			}
			r.put("my_test_item_size", String.valueOf(mine)).put("going_size", String.valueOf(going));
		}
		return r;
	}

	private JSONObject units(JSONObject p, int type, String keyWords, boolean hot) throws JSONException {
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject un : store.rows("cp_units")) {
			if (un.optInt("unit_type") == type && (!hot || "1".equals(un.optString("is_hot")))
					&& un.optString("unit_name").contains(keyWords)) {
				rows.add(unit(un, null));
			}
		}
		return page(p, rows, "cp_unit_list", "cp_unit").put("msg", rows.isEmpty() ? "没有找到相关单位" : "成功");
	}

	public JSONObject getSchoolHotTestItems(JSONObject p) throws JSONException {
		return units(p, 1, "", true);
	}

	public JSONObject getCompanyHotTestItems(JSONObject p) throws JSONException {
		return units(p, 2, "", true);
	}

	public JSONObject querySchools(JSONObject p) throws JSONException {
		return units(p, 1, p.optString("keyWords"), false);
	}

	public JSONObject queryCompanys(JSONObject p) throws JSONException {
		return units(p, 2, p.optString("keyWords"), false);
	}

	private JSONObject item(JSONObject i, JSONObject u) throws JSONException {
		JSONObject unit = unitOf(i);
		JSONObject j = u == null ? null : joined(u, i);
		return new JSONObject(without(i, "token").toString()).put("token", 0)
				.put("org_count", String.valueOf(store.rows("cp_orgs").stream().filter(o -> o.optString("unit_id").equals(i.optString("unit_id"))).count()))
				.put("participate_count", String.valueOf(participants(i)))
				.put("scale_count", String.valueOf(i.optString("type_ids").split(",").length))
				.put("stateStr", i.optString("end_time").compareTo(now()) > 0 ? "进行中" : "已结束")
				.put("unit_name", unit.optString("unit_name")).put("unit_logo_url", unit.optString("unit_logo_url"))
				.put("state", u != null && complete(u, i) ? 1 : 0).put("is_end", i.optString("end_time").compareTo(now()) > 0 ? 0 : 1)
				.put("org_id", j == null ? 0 : j.optInt("org_id")).put("complete_time", completed(u, i));
	}

	/** When the user submitted the last of the item's scales, or "" while one is still to do. */
	private String completed(JSONObject u, JSONObject item) {
		String last = "";
		for (String t : item.optString("type_ids").split(",")) {
			JSONObject r = u == null ? null : latest(u, "test_item_id", item.optString("id"), t);
			if (r == null) {
				return "";
			}
			last = r.optString("create_time").compareTo(last) > 0 ? r.optString("create_time") : last;
		}
		return last;
	}

	public JSONObject queryUnitTestItems(JSONObject p) throws JSONException {
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject i : items(p.optString("unitId"))) {
			rows.add(item(i, null));
		}
		return page(p, rows, "test_item_list", "test_item").put("current_index", String.valueOf(rows.size()));
	}

	public JSONObject isUserJoinTest(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		JSONObject i = store.find("cp_test_items", "id", p.optString("testItemId"));
		if (u == null) {
			return needLogin();
		}
		if (i == null) {
			return fail(2, "测试项不存在");
		}
		JSONObject j = joined(u, i);
		JSONObject d = ok().put("is_join", j == null ? 0 : 1);
		return j == null ? d : d.put("org_id", j.optString("org_id"));
	}

	public JSONObject getCpTypsByTestItemId(JSONObject p) throws JSONException {
		JSONObject i = store.find("cp_test_items", "id", p.optString("testItemId"));
		if (i == null) {
			return fail(2, "测试项不存在");
		}
		JSONArray list = new JSONArray();
		for (String t : i.optString("type_ids").split(",")) {
			list.put(testType(store.find("cp_types", "id", t), user(p), i.optString("id")));
		}
		return ok().put("test_type_list", list);
	}

	/** Joins the signed-in user to a test item: {testItemId, token, orgId, num, realName}. */
	public JSONObject addUserToTestItem(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		JSONObject i = store.find("cp_test_items", "id", p.optString("testItemId"));
		if (u == null) {
			return needLogin();
		}
		if (i == null) {
			return fail(2, "测试项不存在");
		}
		if (!i.optString("token").equals(p.optString("token").trim())) {
			return fail(3, "测试项密码错误");
		}
		JSONObject org = store.find("cp_orgs", "id", p.optString("orgId"));
		if (org == null || !org.optString("unit_id").equals(i.optString("unit_id"))) {
			return fail(4, "请选择所在部门");
		}
		if (joined(u, i) == null) {
			store.insert("cp_item_users", new JSONObject().put("test_item_id", i.optInt("id")).put("user_id", u.optInt("id"))
					.put("org_id", org.optInt("id")).put("num", p.optString("num")).put("realName", p.optString("realName"))
					.put("create_time", now()));
		}
		return ok("加入成功");
	}

	public JSONObject getUnitByItemId(JSONObject p) throws JSONException {
		JSONObject i = store.find("cp_test_items", "id", p.optString("testItemId"));
		if (i == null) {
			return fail(2, "测试项不存在");
		}
		for (JSONObject o : store.rows("cp_orgs")) {
			if (o.optString("unit_id").equals(i.optString("unit_id")) && o.optInt("parent_id") == 0) {
				return ok().put("org_id", o.optInt("id")).put("unit_name", unitOf(i).optString("unit_name"));
			}
		}
		return fail(3, "单位没有组织");
	}

	/** The orgs under pid; code 101 when it has none (a leaf). */
	public JSONObject getOrgs(JSONObject p) throws JSONException {
		JSONArray list = new JSONArray();
		for (JSONObject o : store.rows("cp_orgs")) {
			if (o.optInt("parent_id") == p.optInt("pid")) {
				list.put(new JSONObject().put("org", o));
			}
		}
		return list.length() == 0 ? fail(101, "没有下级部门") : ok().put("org_list", list);
	}

	private JSONObject myUnits(JSONObject p, int type) throws JSONException {
		JSONObject u = user(p);
		if (u == null) {
			return needLogin();
		}
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject un : store.rows("cp_units")) {
			JSONObject r = unit(un, u);
			if (un.optInt("unit_type") == type && r.optInt("my_test_item_size") > 0) {
				rows.add(r);
			}
		}
		return page(p, rows, "unit_list", "unit");
	}

	public JSONObject getMySchoolUnits(JSONObject p) throws JSONException {
		return myUnits(p, 1);
	}

	public JSONObject getMyCompanyUnits(JSONObject p) throws JSONException {
		return myUnits(p, 2);
	}

	/** My items of a unit; state -1 all, 1 completed, 0 not yet. */
	private JSONObject myItems(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		if (u == null) {
			return needLogin();
		}
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject i : items(p.optString("unitId"))) {
			JSONObject r = item(i, u);
			if (joined(u, i) != null && (p.optInt("state", -1) == -1 || r.optInt("state") == p.optInt("state"))) {
				rows.add(r);
			}
		}
		return page(p, rows, "test_item_list", "test_item").put("current_index", rows.size());
	}

	public JSONObject getMySchoolTestItems(JSONObject p) throws JSONException {
		return myItems(p);
	}

	public JSONObject getMyCompanyTestItems(JSONObject p) throws JSONException {
		return myItems(p);
	}

	/**
	 * The self-test page's form (admin/cp/submit_cptest: its values and "questionId=score" per
	 * answer), stored as submitResultForPerson (testType 1) or submitResultForGroup store it; the
	 * answer page hands the result to the app (wst.startFunction, functionType 5).
	 */
	static String submitPage(Store store, Map<String, String> q) {
		try {
			CpService s = new CpService();
			s.store = store;
			JSONObject p = new JSONObject(q);
			StringBuilder scores = new StringBuilder();
			for (Map.Entry<String, String> e : q.entrySet()) {
				if (e.getKey().matches("\\d+")) {
					scores.append(scores.length() > 0 ? "," : "").append(e.getKey()).append("_").append(e.getValue());
				}
			}
			p.put("scores", scores.toString());
			JSONObject u = store.find("users", "id", q.get("userId"));
			JSONObject d = u == null ? needLogin() : "1".equals(q.get("testType")) ? s.submit(p, u, "0") : s.submitForGroup(p, u);
			if (d.optInt("code") != 0) {
				return "<p>" + Pages.esc(d.optString("msg")) + "</p>";
			}
			JSONObject call = new JSONObject().put("functionType", 5).put("typeTitle", store.find("cp_types", "id", q.get("typeId")).optString("title"))
					.put("typeId", q.get("typeId")).put("id", String.valueOf(d.optInt("testId"))).put("testType", q.get("testType"));
			return "<p>" + Pages.esc(d.optString("msg")) + "</p><script>wst.startFunction(" + JSONObject.quote(call.toString()) + ")</script>";
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The report page (admin/cp/goto_cpmsg) of a stored result: by result id, or by test item and scale. */
	static String report(Store store, Map<String, String> q) {
		JSONObject r = null;
		for (JSONObject x : store.rows("cp_results")) {
			if (x.optString("user_id").equals(q.get("userId")) && x.optString("type_id").equals(q.get("typeId"))
					&& (q.containsKey("id") ? x.optString("id").equals(q.get("id")) : x.optString("test_item_id").equals(q.get("testItemId")))) {
				r = x;
			}
		}
		if (r == null) {
			return "<p>没有找到测试结果</p>";
		}
		JSONObject t = store.find("cp_types", "id", r.optString("type_id"));
		StringBuilder b = new StringBuilder("<h2>").append(Pages.esc(t.optString("title"))).append("</h2><dl>");
		for (String k : new String[] { "score", "total_score", "averag_score", "positive_count", "factor_score", "pt_score",
				"et_score", "nt_score", "lt_score", "symptom", "des", "create_time" }) {
			if (r.has(k)) {
				b.append("<dt>").append(k).append("</dt><dd>").append(Pages.esc(r.optString(k))).append("</dd>");
			}
		}
		return b.append("</dl>").toString();
	}
}
