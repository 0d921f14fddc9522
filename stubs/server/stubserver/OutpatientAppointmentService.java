package stubserver;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/** OutpatientAppointmentService: clinic appointments for an expert's service (table outpatient_appointments). */
public class OutpatientAppointmentService extends Service {

	/** {age, gender, description, expertMentalServiceId, pics}: paid from the wallet at the service's price. */
	public JSONObject add(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		if (u == null) {
			return needLogin();
		}
		JSONObject s = store.find("expert_services", "id", p.optString("expertMentalServiceId"));
		if (s == null) {
			return fail(2, "服务不存在");
		}
		JSONObject unpaid = Wallet.pay(store, u, s.optDouble("original_price"), "门诊预约");
		if (unpaid != null) {
			return unpaid;
		}
		store.insert("outpatient_appointments", new JSONObject().put("user_id", u.optLong("id"))
				.put("expert_id", s.optLong("expert_id")).put("expert_mental_service_id", s.optLong("id"))
				.put("age", p.optString("age")).put("gender", p.optInt("gender", 1)).put("description", p.optString("description"))
				.put("pics", p.optString("pics")).put("expire_time", "").put("create_time", UserService.now()));
		return ok("预约成功");
	}

	/** My clinic appointments, newest first, with their expert. */
	public JSONObject getMyOutpatientAppointment(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		if (u == null) {
			return needLogin();
		}
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject a : store.rows("outpatient_appointments")) {
			JSONObject e = store.find("experts", "id", a.optString("expert_id"));
			if (a.optString("user_id").equals(u.optString("id")) && e != null) {
				rows.add(0, new JSONObject(a.toString()).put("expert_real_name", e.optString("real_name"))
						.put("expert_hearder_img", e.optString("header_img")).put("speciality", e.optString("speciality"))
						.put("expert_birthday", e.optString("birthday")).put("expert_gender", e.optInt("gender")));
			}
		}
		return page(p, rows, "outpatient_appointment_list", "outpatient_appointment");
	}
}
