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
}
