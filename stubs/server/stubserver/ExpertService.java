package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/** ExpertService: the experts table, as the expert lists read it. */
public class ExpertService extends Service {

	/** Fields the expert replies carry; those a row lacks go out as "null" (the app maps it to ""). */
	static final String[] FIELDS = { "tags", "birthday", "create_time", "attention_count", "is_certification",
			"accpet_question_count", "speciality", "header_img", "expert_type", "prize_count", "original_price",
			"city", "id", "username", "gender", "real_name", "gold", "is_recommend", "introduction", "mobile",
			"praise_rate", "expert_mental_service_id", "address", "honor", "certificate_name", "active_name", "work",
			"profession_auth", "school", "major", "degree", "pic_url" };

	/** A row as sent: every field present, counts from the tables, is_love/is_active as ints. */
	JSONObject expert(JSONObject row) throws JSONException {
		JSONObject e = new JSONObject(row.toString());
		for (String f : FIELDS) {
			if (!e.has(f)) {
				e.put(f, "null");
			}
		}
		long id = row.optLong("id");
		int answered = 0;
		for (JSONObject q : store.rows("questions")) {
			answered += q.optLong("expert_id") == id ? 1 : 0;
		}
		return e.put("accpet_question_count", answered).put("is_love", row.optInt("is_love"))
				.put("is_active", row.optInt("is_active"));
	}

	static boolean hasType(JSONObject expert, String mentalTypeId) {
		return mentalTypeId.isEmpty()
				|| Arrays.asList(expert.optString("mental_type_ids").split(",")).contains(mentalTypeId);
	}

	/** {keyWord, isRecommend, mentalTypeId, expertType, firstIndex, lastIndex} -> expert_list */
	public JSONObject getExpertList(JSONObject p) throws JSONException {
		String key = p.optString("keyWord");
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject e : store.rows("experts")) {
			if (("1".equals(p.optString("isRecommend")) && e.optInt("is_recommend") != 1)
					|| !hasType(e, p.optString("mentalTypeId"))
					|| (!p.optString("expertType").isEmpty() && !p.optString("expertType").equals(e.optString("expert_type")))
					|| !(e.optString("real_name") + e.optString("speciality")).contains(key)) {
				continue;
			}
			rows.add(expert(e));
		}
		return page(p, rows, "expert_list", "expert");
	}


	/** The services an expert offers: {expertId} */
	public JSONObject getExpertMentalServiceList(JSONObject p) throws JSONException {
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject s : store.rows("expert_services")) {
			if (s.optString("expert_id").equals(p.optString("expertId"))) {
				rows.add(s);
			}
		}
		return page(p, rows, "expert_mental_service_list", "expert_mental_service");
	}
}
