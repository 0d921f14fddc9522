package stubserver;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * PrivateDoctorService (the My tab's part): my advisors bought for a time (table private_doctors,
 * one row per purchase holding the advisor's card fields; expire_time in milliseconds).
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
				(r.optLong("expire_time") > now ? in : out).add(0, r);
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
}
