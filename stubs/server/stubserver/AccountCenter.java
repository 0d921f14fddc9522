package stubserver;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/** AccountCenter: the signed-in user's account records (money in and out). */
public class AccountCenter extends Service {

	/** {type: 0 all, 1 income, 2 expense} newest first -> record_list[].record */
	public JSONObject getAccountRecords(JSONObject p) throws JSONException {
		JSONObject u = user(p);
		if (u == null) {
			return needLogin();
		}
		int type = p.optInt("type");
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject r : store.rows("account_records")) {
			double m = r.optDouble("money", 0);
			if (r.optString("user_id").equals(u.optString("id")) && (type == 0 || (type == 1) == (m > 0))) {
				rows.add(0, r);
			}
		}
		return page(p, rows, "record_list", "record");
	}
}
