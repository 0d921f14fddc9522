package stubserver;

import org.json.JSONException;
import org.json.JSONObject;

/** MentalTypeService: the kinds of trouble experts treat (table mental_types). */
public class MentalTypeService extends Service {

	public JSONObject getMentalTypeList(JSONObject p) throws JSONException {
		return page(p, store.rows("mental_types"), "mental_type_list", "mentalType");
	}
}
