package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ListenerService: experts who take calls (experts rows with listener 1, price per minute),
 * call-backs (im_callings) and the talk requests made to a listener (apply_talkings).
 */
public class ListenerService extends Service {

	/** {gender, firstIndex, lastIndex} -> listener_list, online ones first */
	public JSONObject getExpertListenerListByCondition(JSONObject p) throws JSONException {
		ExpertService experts = new ExpertService();
		experts.store = store;
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject e : store.rows("experts")) {
			if (e.optInt("listener") == 1
					&& (p.optString("gender").isEmpty() || p.optString("gender").equals(e.optString("gender")))) {
				rows.add(experts.expert(e).put("listener_id", e.optInt("id")).put("price", e.optString("price", "0"))
						.put("is_online", e.optInt("is_online")).put("times", e.optString("times", "0")));
			}
		}
		rows.sort((a, b) -> b.optInt("is_online") - a.optInt("is_online"));
		return page(p, rows, "listener_list", "listener");
	}

	/**
	 * The 400-number call-back to a listener: {auth_id, listenerId}. A priced listener needs at
	 * least one minute's price in the wallet (code -10 otherwise).
	 */
	public JSONObject startIMCalling_New_v157(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		if (u == null) {
			return needLogin();
		}
		JSONObject l = store.find("experts", "id", p.optString("listenerId"));
		if (l == null || l.optInt("listener") != 1) {
			return fail(2, "该倾听者不存在");
		}
		double price = l.optDouble("price", 0);
		if (u.optDouble("account_balance") < price) {
			return fail(-10, "余额不足，请先充值");
		}
		JSONObject call = store.insert("im_callings", new JSONObject().put("amount", "0").put("price", price)
				.put("listener_id", l.optString("id")).put("isFree", price == 0 ? "1" : "0")
				.put("callFrom", u.optString("id")).put("callFromType", "1").put("callTo", l.optString("id"))
				.put("callToType", "2").put("callTime", "0")
				.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
		return ok("正在连接").put("imAccount", u.optString("im_username")).put("is_400", "1").put("imCalling", call);
	}

	/** Talk requests to the signed-in listener: {auth_id, status, firstIndex, lastIndex} */
	public JSONObject getMyApplyTalkingList(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		if (u == null) {
			return needLogin();
		}
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject a : store.rows("apply_talkings")) {
			JSONObject from = store.find("users", "id", a.optString("user_id"));
			if (a.optString("listener_user_id").equals(u.optString("id")) && from != null
					&& (!p.has("status") || p.optString("status").equals(a.optString("status", "0")))) {
				rows.add(new JSONObject().put("id", a.optString("id")).put("header_img", from.optString("headerImg"))
						.put("nickname", from.optString("nickname")).put("gender", from.optString("gender"))
						.put("birthday", from.optString("birthday")).put("signature", from.optString("signature"))
						.put("apply_talking_message", a.optString("message")).put("tag", from.optString("tag"))
						.put("apply_from", a.optString("apply_from", "1")).put("create_time", a.optString("create_time"))
						.put("mobile", from.optString("mobile")).put("marryed", from.optInt("marryed"))
						.put("status", a.optInt("status")));
			}
		}
		return page(p, rows, "apply_talking_list", "apply_talking");
	}
}
