package stubserver;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/** MentalServiceService: reviews of experts (table evaluations), filtered by stars (level, -1 all). */
public class MentalServiceService extends Service {

	private JSONObject reviews(JSONObject p, String key, String field) throws JSONException {
		List<JSONObject> rows = new ArrayList<>();
		int level = p.optInt("level", -1);
		for (JSONObject r : store.rows("evaluations")) {
			if (r.optString(field).equals(p.optString(key)) && (level < 0 || r.optInt("level") == level)) {
				JSONObject u = store.find("users", "id", r.optString("user_id"));
				rows.add(0, new JSONObject(r.toString()).put("username", u == null ? "" : u.optString("username"))
						.put("nickname", u == null ? "" : u.optString("nickname"))
						.put("user_header_img", u == null ? "" : u.optString("headerImg")));
			}
		}
		return rows.isEmpty() ? fail(-4, "暂无评价") : page(p, rows, "evaluation_list", "evaluation");
	}

	/** All reviews of an expert: {expertId, level} */
	public JSONObject getAllEvaluationList(JSONObject p) throws JSONException {
		return reviews(p, "expertId", "expert_id");
	}

	/** Reviews of one service of an expert: {expertMentalServiceId, level} */
	public JSONObject getMentalServiceEvaluationList(JSONObject p) throws JSONException {
		return reviews(p, "expertMentalServiceId", "expert_mental_service_id");
	}
}
