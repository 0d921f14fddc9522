package stubserver;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/** ListenerService: listeners are the experts with a listener_id (table experts). */
public class ListenerService extends Service {

	/** {gender ("" any), firstIndex, lastIndex} */
	public JSONObject getExpertListenerListByCondition(JSONObject p) throws JSONException {
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject e : store.rows("experts")) {
			if (e.optInt("listener_id") > 0 && ExpertService.same(p, "gender", e, "gender")) {
				rows.add(e);
			}
		}
		return page(p, rows, "listener_list", "listener");
	}
}
