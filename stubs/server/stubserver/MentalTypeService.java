package stubserver;

import org.json.JSONException;
import org.json.JSONObject;

/** MentalTypeService: the problem categories (mental_types). */
public class MentalTypeService extends Service {

	public JSONObject getMentalTypeList(JSONObject p) throws JSONException {
		return page(p, store.rows("mental_types"), "mental_type_list", "mentalType");
	}
}
