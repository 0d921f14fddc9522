package stubserver;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/** BookingAppointmentService: in-person visits (table door_bookings) at an expert's places (booking_addrs). */
public class BookingAppointmentService extends Service {

	/** Whether no visit with the expert is booked at that day and slot. */
	static boolean free(Store store, long expertId, String day, String slot) {
		for (JSONObject b : store.rows("door_bookings")) {
			if (b.optLong("expert_id") == expertId && b.optString("day").equals(day)
					&& ("," + b.optString("times") + ",").contains("," + slot + ",")) {
				return false;
			}
		}
		return true;
	}

	/** addr_type 1: the user picks one of the expert's places; 2: the user types an address. */
	public JSONObject getExpertBookingAddrType(JSONObject p) throws JSONException {
		JSONObject e = store.find("experts", "id", p.optString("expertId"));
		return e == null ? fail(1, "专家不存在") : ok().put("addr_type", e.optInt("addr_type", 1));
	}

	public JSONObject listExpertBookingAddr(JSONObject p) throws JSONException {
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject a : store.rows("booking_addrs")) {
			if (a.optString("expert_id").equals(p.optString("expertId"))) {
				rows.add(a);
			}
		}
		return page(p.put("lastIndex", rows.size()), rows, "booking_addr_list", "booking_addr");
	}

	/** {expertMentalServiceId, day, times (a,b,...), addr, mobile, description}: paid per slot. */
	public JSONObject add(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		if (u == null) {
			return needLogin();
		}
		JSONObject s = store.find("expert_services", "id", p.optString("expertMentalServiceId"));
		String[] slots = p.optString("times").split(",");
		if (s == null || p.optString("times").isEmpty() || p.optString("addr").isEmpty()) {
			return fail(2, "预约信息不完整");
		}
		for (String t : slots) {
			if (!free(store, s.optLong("expert_id"), p.optString("day"), t.trim())) {
				return fail(3, t + " 已被预约");
			}
		}
		JSONObject unpaid = Wallet.pay(store, u, s.optDouble("original_price") * slots.length, "线下面询");
		if (unpaid != null) {
			return unpaid;
		}
		s.put("buy_count", s.optInt("buy_count") + 1);
		store.insert("door_bookings", new JSONObject().put("user_id", u.optLong("id")).put("expert_id", s.optLong("expert_id"))
				.put("expert_mental_service_id", s.optLong("id")).put("day", p.optString("day")).put("times", p.optString("times"))
				.put("addr", p.optString("addr")).put("mobile", p.optString("mobile")).put("description", p.optString("description"))
				.put("business_state", 1).put("create_time", UserService.now()));
		return ok("预约成功");
	}

	static final String[] STATES = { "", "已创建，等待预约开始", "正在服务中", "我要投诉", "交易完成", "交易失效" };

	/** A visit as my list and its detail send it: with its expert, my profile, price and state (business_state 1..5). */
	private JSONObject visit(JSONObject b) throws JSONException {
		JSONObject e = store.find("experts", "id", b.optString("expert_id"));
		JSONObject u = store.find("users", "id", b.optString("user_id"));
		JSONObject s = store.find("expert_services", "id", b.optString("expert_mental_service_id"));
		int st = Math.max(1, Math.min(5, b.optInt("business_state", 1)));
		int slots = b.optString("times").isEmpty() ? 0 : b.optString("times").split(",").length;
		JSONObject r = new JSONObject(b.toString()).put("state", st).put("stateStr", st == 3 && b.has("complaint_id") ? "已投诉，等待客服处理" : STATES[st])
				.put("amount", String.valueOf(s == null ? 0 : s.optDouble("original_price") * slots))
				.put("book_time", b.optString("day") + " " + b.optString("times"))
				.put("gender", u == null ? 1 : u.optInt("gender")).put("username", u == null ? "" : u.optString("username"))
				.put("nickname", u == null ? "" : u.optString("nickname"))
				.put("user_hearder_img", u == null ? "" : u.optString("headerImg"))
				.put("expert_real_name", e == null ? "" : e.optString("real_name"))
				.put("expert_header_img", e == null ? "" : e.optString("header_img"))
				.put("expert_hearder_img", e == null ? "" : e.optString("header_img"))
				.put("expert_birthday", e == null ? "" : e.optString("birthday"))
				.put("speciality", e == null ? "" : e.optString("speciality"))
				.put("expert_speciality", e == null ? "" : e.optString("speciality"))
				.put("can_evaluation", st == 4 ? "1" : "0");
		String[][] rest = { { "age", "" }, { "description", "" }, { "expire_time", "" }, { "mobile", "" }, { "addr", "" },
				{ "day", "" }, { "times", "" }, { "evaluation_id", "0" }, { "flow_num", "D" + b.optString("id") },
				{ "accpet_time", "" }, { "mark", "" }, { "pics", "" }, { "expert_ensure_time", "" },
				{ "user_ensure_time", "" }, { "close_time", "" } };
		for (String[] kv : rest) {
			if (!r.has(kv[0])) {
				r.put(kv[0], kv[1]);
			}
		}
		return r;
	}

	/** My visits {businessState: 0 all, else that state}, newest first, with the count in each state. */
	public JSONObject getMyBookingAppointmentByBusinessState(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		if (u == null) {
			return needLogin();
		}
		int[] n = new int[6];
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject b : store.rows("door_bookings")) {
			if (b.optString("user_id").equals(u.optString("id"))) {
				JSONObject v = visit(b);
				n[v.optInt("state")]++;
				if (p.optInt("businessState") == 0 || p.optInt("businessState") == v.optInt("state")) {
					rows.add(0, v);
				}
			}
		}
		return page(p, rows, "booking_appointment_list", "booking_appointment").put("createCount", n[1])
				.put("waitConfirmCount", n[2] + n[3]).put("completeCount", n[4]).put("missTimeCount", n[5]);
	}

	/** {bookingAppointmentId} -> booking_appointment (the app sends no auth_id here). */
	public JSONObject userGetBookingAppointmentById(JSONObject p) throws JSONException {
		JSONObject b = store.find("door_bookings", "id", p.optString("bookingAppointmentId"));
		return b == null ? fail(1, "预约不存在") : ok().put("booking_appointment", visit(b));
	}

	/** Rates my finished visit {expertId: the visit's id, grade, content, tags} once. */
	public JSONObject evaluationBookingAppointment(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		if (u == null) {
			return needLogin();
		}
		JSONObject b = store.find("door_bookings", "id", p.optString("expertId"));
		if (b == null || !b.optString("user_id").equals(u.optString("id")) || b.optInt("business_state") != 4) {
			return fail(2, "该预约尚未完成").put("evaluationId", "0");
		}
		return EvaluationService.rate(store, u, b, p, 3);
	}
}
