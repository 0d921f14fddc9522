package stubserver;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/** ExpertService: the experts' services (expert_services). */
public class ExpertService extends Service {

	/** The services an expert offers: {expertId} */
	public JSONObject getExpertMentalServiceList(JSONObject p) throws JSONException {
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject s : store.rows("expert_services")) {
			if (s.optString("expert_id").equals(p.optString("expertId"))) {
				rows.add(s);
			}
		}
		return page(p, rows, "expert_mental_service_list", "expert_mental_service");
	}
}
