package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/** QuestionService: questions (table questions) answered by experts (table experts). */
public class QuestionService extends Service {

	/** A question with its asker's and its expert's fields, as TeacherResponse reads it. */
	JSONObject question(JSONObject q) throws JSONException {
		JSONObject u = store.find("users", "id", q.opt("user_id"));
		JSONObject e = store.find("experts", "id", q.opt("expert_id"));
		u = u == null ? new JSONObject() : u;
		e = e == null ? new JSONObject() : e;
		int answered = 0;
		for (JSONObject o : store.rows("questions")) {
			answered += o.optString("expert_id").equals(e.optString("id")) ? 1 : 0;
		}
		return new JSONObject(q.toString()).put("username", u.optString("username")).put("nickname", u.optString("nickname"))
				.put("header_img", u.optString("headerImg")).put("expert_username", e.optString("username"))
				.put("expert_real_name", e.optString("real_name")).put("expert_hearder_img", e.optString("header_img"))
				.put("speciality", e.optString("speciality")).put("expert_birthday", e.optString("birthday"))
				.put("expert_gender", e.optString("gender")).put("accpet_question_count", answered + "")
				.put("expert_certification", e.optString("certification", "null"))
				.put("expert_recommend", e.optString("recommend", "null"));
	}

	/**
	 * {keyWords or keyWord, expertId, mentalTypeId, attentionCountSort ("desc": most followed
	 * first, else newest first), firstIndex, lastIndex}
	 */
	public JSONObject queryQuestionList(JSONObject p) throws JSONException {
		String key = p.optString("keyWords", p.optString("keyWord"));
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject q : store.rows("questions")) {
			if (q.optString("description").contains(key)
					&& (p.optString("expertId").isEmpty() || q.optString("expert_id").equals(p.optString("expertId")))
					&& (p.optString("mentalTypeId").isEmpty() || q.optString("mental_type_id").equals(p.optString("mentalTypeId")))) {
				rows.add(question(q));
			}
		}
		Comparator<JSONObject> order = "desc".equals(p.optString("attentionCountSort"))
				? Comparator.comparingInt(q -> -q.optInt("attention_count")) : Comparator.comparingInt(q -> 0);
		rows.sort(order.thenComparing(q -> q.optString("create_time"), Comparator.reverseOrder()));
		return page(p, rows, "question_list", "question");
	}
}
