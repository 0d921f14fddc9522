package stubserver;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/** ExpertService: the experts (table experts), their services (expert_services) and places. */
public class ExpertService extends Service {

	/** A filter value: "" or absent means any. */
	static boolean any(JSONObject p, String key) {
		String v = p.optString(key, "");
		return v.isEmpty() || v.equals("-1");
	}

	static boolean same(JSONObject p, String key, JSONObject row, String field) {
		return any(p, key) || p.optString(key).equals(row.optString(field));
	}

	/** {keyWord, isRecommend, mentalTypeId, expertType, firstIndex, lastIndex} */
	public JSONObject getExpertList(JSONObject p) throws JSONException {
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject e : store.rows("experts")) {
			if (e.optString("real_name").contains(p.optString("keyWord")) && same(p, "isRecommend", e, "is_recommend")
					&& same(p, "mentalTypeId", e, "mental_type_id") && same(p, "expertType", e, "expert_type")) {
				rows.add(e);
			}
		}
		return page(p, rows, "expert_list", "expert");
	}

	/** The filter dialog: {recommend, certification, mentalTypeId}; "0" means no filter either. */
	public JSONObject getExpertListByCondition(JSONObject p) throws JSONException {
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject e : store.rows("experts")) {
			if ((!p.optString("recommend").equals("1") || e.optString("is_recommend").equals("1"))
					&& (!p.optString("certification").equals("1") || e.optString("is_certification").equals("1"))
					&& same(p, "mentalTypeId", e, "mental_type_id")) {
				rows.add(e);
			}
		}
		return page(p, rows, "expert_list", "expert");
	}

	/** {username} -> expertInfo, with the keys named as this reply names them */
	public JSONObject getExpertPersonalInfo(JSONObject p) throws JSONException {
		JSONObject e = store.find("experts", "username", p.optString("username"));
		if (e == null) {
			return fail(1, "专家不存在");
		}
		JSONObject info = new JSONObject(e.toString()).put("headerImg", e.optString("header_img"))
				.put("prizeCount", e.optString("prize_count"));
		return ok().put("expertInfo", info);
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

	/** {expertId} -> expert_location {lng, lat, addr} */
	public JSONObject getExpertLocation(JSONObject p) throws JSONException {
		JSONObject e = store.find("experts", "id", p.optString("expertId"));
		if (e == null) {
			return fail(1, "专家不存在").put("expert_location", new JSONObject().put("lng", "").put("lat", "").put("addr", ""));
		}
		return ok().put("expert_location", new JSONObject().put("lng", e.optString("lng")).put("lat", e.optString("lat"))
				.put("addr", e.optString("address")));
	}
}
