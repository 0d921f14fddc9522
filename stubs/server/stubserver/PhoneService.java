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
		store.insert("phone_bookings", new JSONObject().put("user_id", u.optLong("id")).put("expert_id", p.optLong("expertId"))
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
}
