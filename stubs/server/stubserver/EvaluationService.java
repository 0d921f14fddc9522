package stubserver;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/** EvaluationService: one rating of a service (table evaluations). */
public class EvaluationService extends Service {

	/** {evaluationId} -> service_evaluation {createTime, content, tags, serviceType, level} */
	public JSONObject getEvaluation(JSONObject p) throws JSONException {
		JSONObject e = store.find("evaluations", "id", p.optString("evaluationId"));
		if (e == null) {
			return fail(2, "评价不存在");
		}
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
				.format(new Date(e.getJSONObject("create_time").optLong("time")));
		return ok().put("service_evaluation", new JSONObject().put("createTime", time).put("content", e.optString("content"))
				.put("tags", e.optString("tags")).put("serviceType", e.optInt("service_type", 1)).put("level", e.optInt("level")));
	}

	/** Rates a finished booking of the user {grade, content, tags} once: stores the rating and marks the booking. */
	static JSONObject rate(Store store, JSONObject u, JSONObject b, JSONObject p, int serviceType) throws JSONException {
		if (!b.optString("evaluation_id", "0").equals("0")) {
			return fail(3, "已评价").put("evaluationId", b.optString("evaluation_id"));
		}
		JSONObject e = store.insert("evaluations", new JSONObject().put("expert_id", b.optLong("expert_id"))
				.put("expert_mental_service_id", b.optString("expert_mental_service_id")).put("user_id", u.optLong("id"))
				.put("content", p.optString("content")).put("tags", p.optString("tags")).put("level", p.optInt("grade"))
				.put("service_type", serviceType).put("create_time", new JSONObject().put("time", System.currentTimeMillis())));
		b.put("evaluation_id", e.optString("id"));
		return ok("评价成功").put("evaluationId", e.optString("id"));
	}
}
