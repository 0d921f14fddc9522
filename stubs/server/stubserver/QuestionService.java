package stubserver;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/** QuestionService: questions (table questions) and who follows them (question_follows). */
public class QuestionService extends Service {

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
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
				.put("reward", 0).put("attention_count", 0).put("create_time", now()));
		return ok("提问成功").put("quesitonId", q.optLong("id"));
	}
}
