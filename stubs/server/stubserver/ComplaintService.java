package stubserver;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/** ComplaintService: complaints about a question (bType 1), a phone booking (2), a visit (3) or another service (advisor 4...). */
public class ComplaintService extends Service {

	/** {auth_id, bType, bId, content, reason_id} -> complaint_id; the complained question or booking keeps complaint_id; a question gets state -5. */
	public JSONObject complaint(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		if (u == null) {
			return needLogin();
		}
		if (p.optString("content").trim().isEmpty()) {
			return fail(2, "请填写投诉内容");
		}
		JSONObject c = store.insert("complaints", new JSONObject().put("user_id", u.optString("id"))
				.put("b_type", p.optString("bType")).put("b_id", p.optString("bId")).put("content", p.optString("content"))
				.put("reason_id", p.optString("reason_id")).put("state", "0")
				.put("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
		String[] tables = { "", "questions", "phone_bookings", "door_bookings" };
		int t = p.optInt("bType");
		JSONObject b = t >= 1 && t <= 3 ? store.find(tables[t], "id", p.optString("bId")) : null;
		if (b != null) {
			b.put("complaint_id", c.optString("id"));
		}
		if (b != null && t == 1) {
			b.put("state", -5);
		}
		return ok("投诉成功").put("complaint_id", c.optString("id"));
	}

	/** {complaintId} -> complaint {reason_id, content, create_time, state} */
	public JSONObject getComplaintDetail(JSONObject p) throws JSONException {
		JSONObject c = store.find("complaints", "id", p.optString("complaintId"));
		return c == null ? fail(1, "投诉不存在") : ok().put("complaint", c);
	}
}
