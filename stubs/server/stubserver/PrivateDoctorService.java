package stubserver;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * PrivateDoctorService: advisors (private counsellors) bought for a time (table private_doctors,
 * one row per purchase holding the advisor's card fields; expire_time in milliseconds), their
 * status, subscribing from the wallet (which also gives the right to chat, im_privileges), ratings
 * and call-backs (table call_backs).
 */
public class PrivateDoctorService extends Service {

	private JSONObject mine(JSONObject p, boolean current) throws JSONException {
		JSONObject u = user(p);
		if (u == null) {
			return needLogin();
		}
		long now = System.currentTimeMillis();
		List<JSONObject> in = new ArrayList<>(), out = new ArrayList<>();
		for (JSONObject r : store.rows("private_doctors")) {
			if (r.optString("user_id").equals(u.optString("id"))) {
				boolean on = r.optLong("expire_time") > now;
				(on ? in : out).add(0, r.put("service_status", on ? 1 : 2)); // 1 待咨询, 2 已到期
			}
		}
		return page(p, current ? in : out, "patient_list", "privateDoctor")
				.put("serviceInCount", "" + in.size()).put("serviceOutCount", "" + out.size());
	}

	/** Advisors whose time has not run out. */
	public JSONObject getMyPrivateDoctorList(JSONObject p) throws JSONException {
		return mine(p, true);
	}

	/** Advisors whose time has run out. */
	public JSONObject getMyPastPrivateDoctorList(JSONObject p) throws JSONException {
		return mine(p, false);
	}

	/** The signed-in user's running subscription to an expert, or null. */
	private JSONObject current(String userId, String expertId) {
		for (JSONObject r : store.rows("private_doctors")) {
			if (r.optString("user_id").equals(userId) && r.optString("expert_id").equals(expertId)
					&& r.optLong("expire_time") > System.currentTimeMillis()) {
				return r;
			}
		}
		return null;
	}

	/** {expertId} -> privateDoctor {id, serviceStatus, expire_time} while the user's time runs. */
	public JSONObject getMyPrivateDoctorStatus(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		if (u == null) {
			return needLogin();
		}
		JSONObject r = current(u.optString("id"), p.optString("expertId"));
		if (r == null) {
			return fail(1, "尚未购买");
		}
		return ok().put("privateDoctor", new JSONObject().put("id", r.optString("id"))
				.put("serviceStatus", r.optString("service_status")).put("expire_time", r.optString("expireDate")));
	}

	/** How many users' subscriptions to {expertId} are running. */
	public JSONObject getServiceingCount(JSONObject p) throws JSONException {
		int n = 0;
		for (JSONObject r : store.rows("private_doctors")) {
			n += r.optString("expert_id").equals(p.optString("expertId"))
					&& r.optLong("expire_time") > System.currentTimeMillis() ? 1 : 0;
		}
		return ok().put("count", String.valueOf(n));
	}

	/** Subscribes for one cycle (30 days) to {expertMentalServiceId}, paid from the wallet. */
	public JSONObject payPrivateDoctor(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		if (u == null) {
			return needLogin();
		}
		JSONObject s = store.find("expert_services", "id", p.optString("expertMentalServiceId"));
		if (s == null || s.optInt("service_id") != 4) {
			return fail(2, "服务不存在");
		}
		JSONObject unpaid = Wallet.pay(store, u, s.optDouble("original_price"), "私人顾问");
		if (unpaid != null) {
			return unpaid;
		}
		s.put("buy_count", s.optInt("buy_count") + 1);
		JSONObject e = store.find("experts", "id", s.optString("expert_id"));
		JSONObject r = new JSONObject();
		for (String k : new String[] { "real_name", "gender", "birthday", "header_img", "speciality", "username",
				"certificate_name", "active_name", "attention_count", "is_certification", "praise_rate", "city" }) {
			r.put(k, e.optString(k));
		}
		long expire = System.currentTimeMillis() + 30 * 86400000L;
		store.insert("private_doctors", r.put("user_id", u.optLong("id")).put("expert_id", e.optString("id"))
				.put("evaluation_id", "0").put("private_doctor_praise_rate", e.optString("praise_rate"))
				.put("buy_count", s.optString("buy_count")).put("expert_mental_service_id", s.optString("id"))
				.put("price", s.optString("original_price")).put("original_price", s.optString("original_price"))
				.put("cycle", "30").put("flow_num", "PD" + System.currentTimeMillis()).put("comment_status", 1)
				.put("service_status", 1).put("expire_time", expire)
				.put("expireDate", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(expire)))
				.put("create_time", UserService.now()));
		// chat with the expert under this subscription (b_type 4, as complaints name it)
		store.insert("im_privileges", new JSONObject().put("user_im", u.optString("im_username"))
				.put("expert_im", e.optString("im_username")).put("status", "1").put("expert_id", e.optString("id"))
				.put("b_type", "4").put("b_id", r.optString("id")).put("question", ""));
		return ok("购买成功");
	}

	/** Rates my ended subscription {expertId: its id, grade, content, tags} once. */
	public JSONObject addMyPrivateDoctorComment(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		if (u == null) {
			return needLogin();
		}
		JSONObject d = store.find("private_doctors", "id", p.optString("expertId"));
		if (d == null || !d.optString("user_id").equals(u.optString("id")) || d.optLong("expire_time") > System.currentTimeMillis()) {
			return fail(2, "服务尚未结束").put("evaluationId", "0");
		}
		JSONObject r = EvaluationService.rate(store, u, d, p, 4);
		if (r.optInt("code") == 0) {
			d.put("comment_status", 2);
		}
		return r;
	}

	/** The services a subscription {privateDoctorId} includes: the expert's other services. */
	public JSONObject getPrivateDoctorServiceByPrivateDoctorId(JSONObject p) throws JSONException {
		JSONObject d = store.find("private_doctors", "id", p.optString("privateDoctorId"));
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject s : store.rows("expert_services")) {
			if (d != null && s.optString("expert_id").equals(d.optString("expert_id")) && s.optInt("service_id") != 4) {
				rows.add(new JSONObject().put("service_id", s.optString("service_id")).put("id", s.optString("id"))
						.put("private_doctor_id", d.optString("id")).put("create_time", d.optString("create_time"))
						.put("expert_id", d.optString("expert_id")).put("user_id", d.optString("user_id"))
						.put("service_name", s.optString("service_name")));
			}
		}
		return page(new JSONObject().put("lastIndex", rows.size()), rows, "service_item_list", "service_item");
	}

	private JSONObject callBack(JSONObject u, JSONObject e, String what) throws JSONException {
		store.insert("call_backs", new JSONObject().put("user_id", u.optLong("id")).put("expert_id", e.optString("id"))
				.put("phone", u.optString("mobile")).put("what", what).put("create_time", UserService.now()));
		return ok("已提交，专家将回拨您的电话");
	}

	/** Asks {expertId} to call the user back about the service. */
	public JSONObject userCallExpertForInfo(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		if (u == null) {
			return needLogin();
		}
		JSONObject e = store.find("experts", "id", p.optString("expertId"));
		return e == null ? fail(2, "专家不存在") : callBack(u, e, "咨询服务");
	}

	/** A phone call-back within a running subscription {privateDoctorId}. */
	public JSONObject userCallBackExpert(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		if (u == null) {
			return needLogin();
		}
		JSONObject d = store.find("private_doctors", "id", p.optString("privateDoctorId"));
		if (d == null || !d.optString("user_id").equals(u.optString("id")) || d.optLong("expire_time") < System.currentTimeMillis()) {
			return fail(2, "服务已过期");
		}
		return callBack(u, store.find("experts", "id", d.optString("expert_id")), "私人顾问");
	}
}
