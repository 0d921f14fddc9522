package stubserver;

import org.json.JSONException;
import org.json.JSONObject;

/** PhoneService: phone consultations booked with experts (table phone_bookings). */
public class PhoneService extends Service {

	/** {expertId, phone, userMessage}: paid from the wallet at the price of the expert's service 2. */
	public JSONObject bookingPhone_new(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		if (u == null) {
			return needLogin();
		}
		JSONObject service = null;
		for (JSONObject s : store.rows("expert_services")) {
			if (s.optString("expert_id").equals(p.optString("expertId")) && s.optInt("service_id") == 2) {
				service = s;
			}
		}
		if (service == null) {
			return fail(2, "该专家未开通电话咨询");
		}
		JSONObject unpaid = Wallet.pay(store, u, service.optDouble("original_price"), "电话咨询");
		if (unpaid != null) {
			return unpaid;
		}
		service.put("buy_count", service.optInt("buy_count") + 1);
		// the service bought gives the call time (limit_time, seconds) and how long the booking
		// stays open (rest_time, hours)
		String expire = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
				.format(new java.util.Date(System.currentTimeMillis() + service.optLong("rest_time") * 3600000L));
		store.insert("phone_bookings", new JSONObject().put("user_id", u.optLong("id")).put("expert_id", p.optLong("expertId"))
				.put("limit_time", service.optLong("limit_time")).put("expire_time", expire)
				.put("expert_mental_service_id", service.optLong("id")).put("phone", p.optString("phone"))
				.put("user_message", p.optString("userMessage")).put("business_state", 1).put("create_time", UserService.now()));
		return ok("预约成功");
	}

	/** The free slots of an expert on a day (yyyyMMdd): the expert's work_times less those booked. */
	public JSONObject getExpertPhoneWorkTime(JSONObject p) throws JSONException {
		JSONObject e = store.find("experts", "id", p.optString("expertId"));
		if (e == null) {
			return fail(1, "专家不存在");
		}
		String day = p.optString("day");
		StringBuilder free = new StringBuilder();
		for (String t : e.optString("work_times").split(",")) {
			if (!t.isEmpty() && BookingAppointmentService.free(store, e.optLong("id"), day, t)) {
				free.append(free.length() > 0 ? "," : "").append(t);
			}
		}
		return ok().put("work_times", free.toString()).put("day", day);
	}

	/** A booking as my lists and its detail send it: with its expert, my profile, price and state. */
	private JSONObject booking(JSONObject b) throws JSONException {
		JSONObject e = store.find("experts", "id", b.optString("expert_id"));
		JSONObject u = store.find("users", "id", b.optString("user_id"));
		JSONObject s = store.find("expert_services", "id", b.optString("expert_mental_service_id"));
		int st = b.optInt("business_state", 1);
		JSONObject r = new JSONObject(b.toString()).put("state", st)
				.put("stateStr", st == 1 ? "拨打电话" : st == 2 ? "交易完成" : "交易失效")
				.put("amount", s == null ? "0" : s.optString("original_price"))
				.put("expert_real_name", e == null ? "" : e.optString("real_name"))
				.put("expert_hearder_img", e == null ? "" : e.optString("header_img"))
				.put("expert_birthday", e == null ? "" : e.optString("birthday"))
				.put("expert_gender", e == null ? "" : e.optString("gender"))
				.put("speciality", e == null ? "" : e.optString("speciality"))
				.put("accpet_question_count", e == null ? "0" : e.optString("accpet_question_count", "0"))
				.put("expert_tags", e == null ? "" : e.optString("tags"))
				.put("expert_mobile", e == null ? "" : e.optString("mobile"))
				.put("nickname", u == null ? "" : u.optString("nickname"))
				.put("header_img", u == null ? "" : u.optString("headerImg"))
				.put("username", u == null ? "" : u.optString("username"))
				.put("can_evaluation", st == 2 && b.optString("evaluation_id", "0").equals("0") ? "1" : "0");
		String[][] rest = { { "day", "" }, { "times", "" }, { "evaluation_id", "0" }, { "expire_time", "" },
				{ "close_time", "" }, { "user_message", "" }, { "flow_num", "P" + b.optString("id") }, { "limit_time", "0" },
				{ "evaluation_content", "" }, { "evaluation_create_time", "" }, { "complaint_id", "0" },
				{ "invalid_reason", "" }, { "phone_times", "0" }, { "expert_ensure_time", "" }, { "user_ensure_time", "" } };
		for (String[] kv : rest) {
			if (!r.has(kv[0])) {
				r.put(kv[0], kv[1]);
			}
		}
		return r;
	}

	/** My phone bookings in one state {businessState: 1 to call, 2 done, 3 lapsed}, newest first. */
	public JSONObject getMyBookingPhoneListByBusinessState_new(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		if (u == null) {
			return needLogin();
		}
		java.util.List<JSONObject> rows = new java.util.ArrayList<>();
		for (JSONObject b : store.rows("phone_bookings")) {
			if (b.optString("user_id").equals(u.optString("id")) && b.optString("business_state").equals(p.optString("businessState"))) {
				rows.add(0, booking(b));
			}
		}
		return page(p, rows, "booking_phone_list", "booking_phone");
	}

	/** {bookingPhoneId} -> bookingPhone (the app sends no auth_id here). */
	public JSONObject userGetBookingPhoneDetail(JSONObject p) throws JSONException {
		JSONObject b = store.find("phone_bookings", "id", p.optString("bookingPhoneId"));
		return b == null ? fail(1, "预约不存在") : ok().put("bookingPhone", booking(b));
	}

	/** My booking {bookingPhoneId} if it is mine and in that state, else null. */
	private JSONObject mine(JSONObject u, JSONObject p, int state) {
		JSONObject b = store.find("phone_bookings", "id", p.optString("bookingPhoneId", p.optString("expertId")));
		return b != null && b.optString("user_id").equals(u.optString("id")) && b.optInt("business_state", 1) == state ? b : null;
	}

	/** The user asks for the call of a booking still to be made {bookingPhoneId}: the call is queued (call_backs). */
	public JSONObject userCallBackExpert_new(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		if (u == null) {
			return needLogin();
		}
		JSONObject b = mine(u, p, 1);
		if (b == null) {
			return fail(2, "该预约不能通话");
		}
		store.insert("call_backs", new JSONObject().put("user_id", u.optLong("id")).put("expert_id", b.optString("expert_id"))
				.put("phone", b.optString("phone")).put("what", "电话预约").put("create_time", UserService.now()));
		b.put("phone_times", b.optInt("phone_times") + 1);
		return ok("正在连接");
	}

	/** Rates my finished booking {expertId: the booking's id, grade, content, tags} once. */
	public JSONObject evaluationPhoneBooking(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		if (u == null) {
			return needLogin();
		}
		JSONObject b = mine(u, p, 2);
		return b == null ? fail(2, "该预约尚未完成").put("evaluationId", "0") : EvaluationService.rate(store, u, b, p, 2);
	}
}
