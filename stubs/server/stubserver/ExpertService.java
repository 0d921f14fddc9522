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

	/**
	 * {keyWord, isRecommend, mentalTypeId, expertType, sortType, sortValue, firstIndex, lastIndex}
	 * -> expert_list. sortType (the sort menu): 1 the region sortValue ("省 市" or "市"), 2 praise
	 * rate, 3 certificate grade, 4-7 the price of service 1-4 (picture/text, phone, visit, advisor);
	 * 2-7 in sortValue order ("desc").
	 */
	public JSONObject getExpertList(JSONObject p) throws JSONException {
		String key = p.optString("keyWord");
		String[] region = p.optString("sortValue").split(" ");
		int sort = p.optInt("sortType");
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject e : store.rows("experts")) {
			if (("1".equals(p.optString("isRecommend")) && e.optInt("is_recommend") != 1)
					|| !hasType(e, p.optString("mentalTypeId"))
					|| (!p.optString("expertType").isEmpty() && !p.optString("expertType").equals(e.optString("expert_type")))
					|| !(e.optString("real_name") + e.optString("speciality")).contains(key)
					|| (sort == 1 && !e.optString("city").equals(region[region.length - 1]))) {
				continue;
			}
			rows.add(expert(e));
		}
		if (sort >= 2 && sort <= 7) {
			int sign = "asc".equals(p.optString("sortValue")) ? 1 : -1;
			rows.sort((a, b) -> sign * Double.compare(sortKey(a, sort), sortKey(b, sort)));
		}
		return page(p, rows, "expert_list", "expert");
	}

	/** What sortType 2-7 orders by; a service the expert does not offer counts as -1. */
	private double sortKey(JSONObject e, int sort) {
		String c = e.optString("certificate_name");
		if (sort == 2) {
			return e.optDouble("praise_rate", 0);
		} else if (sort == 3) {
			return c.contains("一级") ? 3 : c.contains("二级") ? 2 : c.contains("三级") ? 1 : 0;
		}
		for (JSONObject s : store.rows("expert_services")) {
			if (s.optString("expert_id").equals(e.optString("id")) && s.optInt("service_id") == sort - 3) {
				return s.optDouble("original_price", 0);
			}
		}
		return -1;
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

	/** The filter dialog: {recommend, certification, mentalTypeId}; "0" means no filter either. */
	public JSONObject getExpertListByCondition(JSONObject p) throws JSONException {
		String type = p.optString("mentalTypeId");
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject e : store.rows("experts")) {
			if ((!p.optString("recommend").equals("1") || e.optString("is_recommend").equals("1"))
					&& (!p.optString("certification").equals("1") || e.optString("is_certification").equals("1"))
					&& hasType(e, type.equals("0") || type.equals("-1") ? "" : type)) {
				rows.add(expert(e));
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
		JSONObject info = expert(e).put("headerImg", e.optString("header_img")).put("prizeCount", e.optString("prize_count"))
				.put("listener_id", e.optInt("listener") == 1 ? e.optInt("id") : 0).put("is_online", e.optInt("is_online"))
				.put("listener_price", e.optString("price", "0"));
		return ok().put("expertInfo", info);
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
