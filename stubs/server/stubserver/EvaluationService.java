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
}
